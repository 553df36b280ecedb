package app.library;

import app.model.IndexedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the video list that the player plays, shared process-wide through instance.
 */
public class ItemLibrary {
    /**
     * Not created here; null until some caller assigns it.
     */
    public static ItemLibrary instance;

    public List<IndexedItem> items = new ArrayList<>();
}
