package app.library;

import app.model.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the track list that the music player plays, shared process-wide through instance.
 */
public class TrackLibrary {
    /**
     * Null until first use; MusicPlayerActivity creates it when absent.
     */
    public static TrackLibrary instance;

    public List<Track> tracks = new ArrayList<>();
}
