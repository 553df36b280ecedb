package app.model;

/**
 * One numbered list entry. The video lists put the file path in subtitle and the formatted
 * duration in uri.
 */
public class IndexedItem {
    public final int index;
    public final String label;
    public final String subtitle;
    public final String uri;

    public IndexedItem(int index, String label, String subtitle, String uri) {
        this.index = index;
        this.label = label;
        this.subtitle = subtitle;
        this.uri = uri;
    }
}
