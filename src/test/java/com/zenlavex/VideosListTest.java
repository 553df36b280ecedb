/*
 * One Robolectric test of VideosList: it fills fake media rows from several folders, opens the
 * list for a single folder, and checks the videos the list kept and how it numbered them.
 */
package com.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import app.model.IndexedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A folder's videos: VideosList keeps the videos under "folder_path", numbered from 0. */
@RunWith(RobolectricTestRunner.class)
public class VideosListTest {

    @Test
    public void keepsOnlyTheFoldersVideosNumberedFromZero() {
        // Permissions are granted before the rows are installed and the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Home.PERMISSIONS);
        MediaRows.install();
        MediaRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Trip", "/sdcard/DCIM/trip.mp4", 1_000);
        MediaRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Sea", "/sdcard/Movies/sea.mp4", 61_000);
        // 2_000 is expected to show as "0:02", as checked below.
        MediaRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Sky", "/sdcard/Movies/sky.mp4", 2_000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosList.class)
                .putExtra("folder_path", "/sdcard/Movies");

        VideosList list = Robolectric.buildActivity(VideosList.class, intent).setup().get();

        // The DCIM row is dropped, so only the two Movies rows remain.
        assertEquals(2, list.adapter.getItemCount());
        IndexedItem sky = list.videos.get(1);
        // Numbering counts only kept rows: Sky was added third but gets index 1, after Sea at 0.
        assertEquals(1, sky.index);
        assertEquals("Sky", sky.title);
        assertEquals("/sdcard/Movies/sky.mp4", sky.path);
        assertEquals("0:02", sky.duration);
        assertEquals(0, list.videos.get(0).index);
    }
}
