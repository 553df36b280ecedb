/*
 * Answers MediaStore queries in tests from a static map of rows per uri; tests call install and
 * then add. Each query checks every permission in Home.PERMISSIONS, throws SecurityException at
 * the first one not granted, and otherwise returns a MatrixCursor with one row per added entry, in
 * add order and in the columns asked for.
 */
package com.zenlavex;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test stand-in for the device's MediaStore ("media" authority): without the storage permission it
 * refuses, as the device does; with it, it answers each query with the rows that the test added
 * for that uri, in the columns asked for.
 */
public class MediaRows extends ContentProvider {
    /**
     * Static, so the provider object that Robolectric creates reads the rows the test added.
     */
    static final Map<Uri, List<Map<String, Object>>> rows = new HashMap<>();

    /** Registers the provider with no rows. */
    static void install() {
        rows.clear();
        Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    static void add(Uri uri, String title, String path, long duration) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns.TITLE, title);
        row.put(MediaStore.MediaColumns.DATA, path);
        row.put(MediaStore.MediaColumns.DURATION, duration);
        // Rows for the same uri keep their add order.
        rows.computeIfAbsent(uri, u -> new ArrayList<>()).add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        for (String permission : Home.PERMISSIONS) {
            if (getContext().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException(permission);
            }
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        // A uri with no rows gives an empty cursor.
        for (Map<String, Object> row : rows.getOrDefault(uri, new ArrayList<>())) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A column the row lacks, such as _ID, comes back null.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // true reports a successful start; the write methods below change nothing.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
