/*
 * Checks the engine start through JsEngineInitializer with the script taken from
 * Flags.engineScript. The engine must appear only after the given executor runs its queued task,
 * and it must hold the script's result. A throwing script must fail engineFuture and leave one log
 * entry under TAG.
 */
package app.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JsEngineInitializerTest {
    static final String TAG = "NativeJavascriptExecutor.initializeEngine";

    static NativeJsExecutor start(java.util.concurrent.Executor executor) {
        // Passes the test application, the given executor and null for every other dependency,
        // then casts the result of call.
        return (NativeJsExecutor) new JsEngineInitializer(RuntimeEnvironment.getApplication(), executor,
                null, null, null, null, null, null, null, null).call();
    }

    @After
    public void defaultScript() {
        // engineScript is static, so it is reset to the empty default after each test to keep one
        // test's script from reaching the next.
        Flags.engineScript.value = "";
    }

    @Test
    public void callReturnsAtOnceThenHandsOverAnEngineThatRanTheScript() throws Exception {
        Flags.engineScript.value = "var answer = 6 * 7;";
        LinkedBlockingQueue<Runnable> handOver = new LinkedBlockingQueue<>();
        // This executor only queues tasks, so nothing runs until the test takes one from handOver.
        NativeJsExecutor executor = start(handOver::add);
        assertFalse(executor.engineFuture.isDone());
        assertNull(executor.engine);

        // Waits up to 10 seconds for a task; if none arrives, poll returns null and run throws.
        handOver.poll(10, TimeUnit.SECONDS).run();
        Engine engine = executor.engineFuture.get();
        assertSame(engine, executor.engine);
        // Reading 6 * 7 back as 42 shows the script ran in this engine's scope.
        assertEquals(42, ((Number) engine.evaluate("answer")).intValue());
        assertEquals("ab", JsEngineHolder.engine.evaluate("'a' + 'b'"));
    }

    @Test
    public void failingScriptFailsTheFutureAndIsLogged() throws Exception {
        Flags.engineScript.value = "throw new Error('broken')";
        NativeJsExecutor executor = start(MoreExecutors.directExecutor());
        try {
            executor.engineFuture.get(10, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
            assertTrue(expected.getCause().getMessage().contains("broken"));
        }
        // The failure is logged by a listener that may still be running on the background thread.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag(TAG).isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Exactly one entry is expected, and no engine was handed over.
        assertEquals(1, ShadowLog.getLogsForTag(TAG).size());
        assertNull(executor.engine);
    }
}
