package app.model;

/**
 * A shown name and the value behind it, such as a folder's title and full path.
 */
public class NameValue {
    /**
     * Both fields are set once and never change.
     */
    public final String name;
    public final String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
