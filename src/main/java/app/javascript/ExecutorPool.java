/*
 * Holds one process-wide cached thread pool, which starts threads as needed and reuses idle ones.
 */
package app.javascript;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors.
 */
public final class ExecutorPool {
    public static final Executor background = Executors.newCachedThreadPool();
}
