package app.javascript;

/**
 * A named setting; value starts at its default and may be changed at run time.
 */
public class Flag<T> {
    public final String name;
    /**
     * Public and mutable; tests set it and restore the default.
     */
    public T value;

    public Flag(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
