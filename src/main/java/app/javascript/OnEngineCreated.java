/*
 * Function run on a created Engine: it stores the engine in the executor's engine field and
 * returns it unchanged, so later steps receive the same object.
 */
package app.javascript;

import com.google.common.base.Function;

/**
 * Hands the created Engine to its executor.
 */
public class OnEngineCreated implements Function<Engine, Engine> {
    public final NativeJsExecutor jsExecutor;

    public OnEngineCreated(NativeJsExecutor jsExecutor) {
        this.jsExecutor = jsExecutor;
    }

    @Override
    public Engine apply(Engine engine) {
        jsExecutor.engine = engine;
        return engine;
    }
}
