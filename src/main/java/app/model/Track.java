package app.model;

/**
 * One music track: its title, its formatted duration and the file path that is played.
 */
public class Track {
    public final String title;
    /**
     * Formatted text such as 3:20, not milliseconds.
     */
    public final String duration;
    /**
     * MusicPlayerActivity parses this as a URI to play it.
     */
    public final String path;

    public Track(String title, String duration, String path) {
        this.title = title;
        this.duration = duration;
        this.path = path;
    }
}
