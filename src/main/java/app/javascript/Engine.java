package app.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * A JavaScript engine: one Rhino scope, in which scripts are evaluated in interpreted mode, as
 * Android needs.
 */
public class Engine {
    public final Scriptable scope;

    /**
     * Every Context.enter is paired with Context.exit in finally, so a throw never leaves the
     * thread entered.
     */
    public Engine() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    /** Evaluates the script in this engine's scope and returns its result. */
    public synchronized Object evaluate(String script) {
        Context cx = enter();
        try {
            return cx.evaluateString(scope, script, "script", 1, null);
        } finally {
            Context.exit();
        }
    }

    private static Context enter() {
        Context cx = Context.enter();
        // Level -1 selects Rhino's interpreter; Android cannot load the bytecode Rhino would
        // otherwise generate.
        cx.setOptimizationLevel(-1);
        return cx;
    }
}
