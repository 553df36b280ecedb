package app.model;

/**
 * One numbered video: its title, its file path and its formatted duration.
 */
public class IndexedItem {
    public final int index;
    public final String title;
    public final String path;
    /**
     * Already formatted text such as 1:05, not milliseconds.
     */
    public final String duration;

    public IndexedItem(int index, String title, String path, String duration) {
        this.index = index;
        this.title = title;
        this.path = path;
        this.duration = duration;
    }
}
