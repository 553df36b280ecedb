/*
 * Holds one shared Engine instance, created when this class is initialized.
 */
package app.javascript;

public final class JsEngineHolder {
    public static final Engine engine = new Engine();
}
