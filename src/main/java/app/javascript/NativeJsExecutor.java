package app.javascript;

import android.content.Context;

import app.core.config.EngineListener;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Runs JavaScript for its initializer's dependencies; engineFuture completes with the Engine,
 * which is also kept in engine once handed over.
 */
public class NativeJsExecutor {
    public final Context context;
    public final Executor executor;
    public final JsBridge jsBridge;
    public final EngineConfig config;
    public final EngineListener listener;
    public ListenableFuture<Engine> engineFuture;
    /**
     * Stays null until the engine is handed over, and stays null if the script fails.
     */
    public Engine engine;

    /**
     * Copies the initializer's dependencies; engineFuture and engine are not set here.
     */
    public NativeJsExecutor(JsEngineInitializer initializer) {
        context = initializer.context;
        executor = initializer.executor;
        jsBridge = initializer.jsBridge;
        config = initializer.config;
        listener = initializer.listener;
    }
}
