/*
 * Builds a NativeJsExecutor on demand: call() wraps the held dependencies in a new executor,
 * starts engine creation asynchronously and returns before the engine exists. Creation is a future
 * chain: an already-complete null future feeds EngineFactory on the background pool, whose result
 * goes to OnEngineCreated on the supplied executor. The factory's script is read from the flag
 * registry.
 */
package app.javascript;

import android.content.Context;

import app.core.config.EngineListener;
import app.core.util.FutureLogger;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class JsEngineInitializer implements Callable {
    public final Context context;
    public final Executor executor;
    public final JsBridge jsBridge;
    public final EngineConfig config;
    public final EngineListener listener;
    public final EngineLoader loader;
    public final TaskScheduler scheduler;
    public final EngineMonitor monitor;
    public final EngineClock clock;
    public final EngineLogger logger;

    @Override
    public final Object call() {
        // Each call makes a fresh executor from this initializer's fields, so calling twice starts
        // two separate engine creations.
        NativeJsExecutor jsExecutor = new NativeJsExecutor(this);
        synchronized (jsExecutor) {
            // Read anew on every call rather than stored in a field.
            String script = FlagRegistry.instance.flagReader.get(Flags.engineScript);
            // Creates the engine in the background, then hands it to the executor; failures are logged under the given tag.
            FutureLogger.logFailures(jsExecutor.engineFuture = Futures.transform(Futures.transformAsync(Futures.immediateFuture(null), new EngineFactory(jsExecutor.context, jsExecutor.jsBridge, jsExecutor.config, jsExecutor.listener, script), ExecutorPool.background), new OnEngineCreated(jsExecutor), jsExecutor.executor),
                    "NativeJavascriptExecutor.initializeEngine");
        }
        // Returned while engine creation may still be running; its outcome arrives through
        // engineFuture.
        return jsExecutor;
    }

    /**
     * Only stores the dependencies; no work starts until call().
     */
    public JsEngineInitializer(Context context,
                               Executor executor,
                               JsBridge jsBridge,
                               EngineConfig config,
                               EngineListener listener,
                               EngineLoader loader,
                               TaskScheduler scheduler,
                               EngineMonitor monitor,
                               EngineClock clock,
                               EngineLogger logger) {
        this.context = context;
        this.executor = executor;
        this.jsBridge = jsBridge;
        this.config = config;
        this.listener = listener;
        this.loader = loader;
        this.scheduler = scheduler;
        this.monitor = monitor;
        this.clock = clock;
        this.logger = logger;
    }
}
