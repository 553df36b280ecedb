package app.javascript;

/**
 * Gives flags their current values through flagReader.
 */
public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        /**
         * Reads the field on every call, so run-time changes show at once.
         */
        public <T> T get(Flag<T> flag) {
            return flag.value;
        }
    }
}
