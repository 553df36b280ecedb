package app.javascript;

/**
 * The JavaScript engine's flags.
 */
public final class Flags {
    /** The script that each new engine runs first; empty by default. */
    public static final Flag<String> engineScript = new Flag<>("engine_script", "");
}
