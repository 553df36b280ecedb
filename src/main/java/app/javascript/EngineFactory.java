/*
 * Async step that ignores its input, builds a fresh Engine, runs the script in it on the calling
 * thread, and returns that engine as an already completed future.
 */
package app.javascript;

import android.content.Context;

import app.core.config.EngineListener;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The background step of the engine's start: makes an Engine and runs the engine script in it.
 */
public class EngineFactory implements AsyncFunction<Object, Engine> {
    public final Context context;
    public final JsBridge jsBridge;
    public final EngineConfig config;
    public final EngineListener listener;
    public final String script;

    public EngineFactory(Context context, JsBridge jsBridge, EngineConfig config,
                         EngineListener listener, String script) {
        this.context = context;
        this.jsBridge = jsBridge;
        this.config = config;
        this.listener = listener;
        this.script = script;
    }

    @Override
    public ListenableFuture<Engine> apply(Object input) {
        Engine engine = new Engine();
        // If the script throws, the exception propagates out of apply and no engine is returned.
        engine.evaluate(script);
        return Futures.immediateFuture(engine);
    }
}
