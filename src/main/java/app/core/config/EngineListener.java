package app.core.config;

/**
 * Listener that the JavaScript engine set-up only stores or hands on; it has no members.
 */
public interface EngineListener {
}
