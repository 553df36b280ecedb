package app.javascript;

/**
 * Dependency that JsEngineInitializer only stores or hands on; it has no members.
 */
public interface JsBridge {
}
