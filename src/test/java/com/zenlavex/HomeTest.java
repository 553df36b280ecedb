/*
 * Runs Home and its lists against MediaRows, which holds three video rows and two audio rows. It
 * checks the rows shown, the permission request, the intents started by tapping, and that the
 * music player starts at the tapped track. Each list is read by laying out the RecyclerView and
 * collecting one text per child.
 */
package com.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The start, Home, and the lists it shows, over the test's own MediaStore rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void rows() {
        // install clears rows left by earlier tests and registers the provider under the media
        // authority.
        MediaRows.install();
        // 65000 ms shows as 1:05, and 3725000 ms, over an hour, as 1:02:05. Two of the three
        // videos share the Movies folder.
        MediaRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Sea", "/sdcard/Movies/sea.mp4", 65_000);
        MediaRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Trip", "/sdcard/DCIM/trip.mp4", 3_725_000);
        MediaRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Sky", "/sdcard/Movies/sky.mp4", 5_000);
        MediaRows.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Song", "/sdcard/Music/song.mp3", 200_000);
        MediaRows.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Tune", "/sdcard/Music/tune.mp3", 90_000);
    }

    Home start() {
        // Launching through the package's launch intent makes the test also fail if Home is not
        // the launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Home.class, launch).setup().get();
    }

    static List<String> texts(Home home, int id) {
        // Runs pending main-thread work first, so the fragment's adapter and data are in place.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.videoRecycler);
        // Measuring and laying out the list creates its child views. Only laid-out children are
        // read, so the 1000 by 2000 area must hold every row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps a row's card and returns the intent it started, which must open the given activity. */
    Intent tap(Home home, int row, int card, Class<?> opened) {
        RecyclerView list = home.findViewById(R.id.videoRecycler);
        list.getChildAt(row).findViewById(card).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startsAsksForStorageAndShowsVideosOnceGranted() {
        Home home = start();
        // No permission is granted yet, so the request must name exactly Home.PERMISSIONS, and
        // MediaRows refuses the query, leaving the list empty.
        assertArrayEquals(Home.PERMISSIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertEquals(List.of(), texts(home, R.id.video_title));

        shadowOf(app).grantPermissions(Home.PERMISSIONS);
        // Calls the result method directly, since no dialog answers in the test; both results are
        // granted.
        home.onRequestPermissionsResult(1, Home.PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("Sea", "Trip", "Sky"), texts(home, R.id.video_title));
    }

    @Test
    public void videoListShowsDurationsAndTapOpensPlayer() {
        shadowOf(app).grantPermissions(Home.PERMISSIONS);
        Home home = start();
        assertEquals(List.of("1:05", "1:02:05", "0:05"), texts(home, R.id.video_duration));

        RecyclerView list = home.findViewById(R.id.videoRecycler);
        // The thumbnail must carry Glide's view target tag, which shows an image load was started
        // into it.
        assertNotNull(list.getChildAt(0).findViewById(R.id.video_thumb).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        Intent intent = tap(home, 2, R.id.video_card, VideoPlayerActivity.class);
        // video_id is the tapped row's position, 2 for Sky.
        assertEquals(2, intent.getIntExtra("video_id", -1));
    }

    @Test
    public void folderListIsDistinctSortedAndTapOpensFolder() {
        shadowOf(app).grantPermissions(Home.PERMISSIONS);
        Home home = start();
        home.findViewById(R.id.button_folders).performClick();
        // The three video paths give two distinct folders, sorted by name.
        assertEquals(List.of("DCIM", "Movies"), texts(home, R.id.folder_title));

        Intent intent = tap(home, 1, R.id.folder_card, VideosList.class);
        // folder_path is the full parent directory of the tapped row.
        assertEquals("/sdcard/Movies", intent.getStringExtra("folder_path"));
    }

    @Test
    public void musicRowOpensPlayerThatPlaysFromIt() {
        shadowOf(app).grantPermissions(Home.PERMISSIONS);
        Home home = start();
        home.findViewById(R.id.button_music).performClick();
        // 200000 ms shows as 3:20 and 90000 ms as 1:30, in query order.
        assertEquals(List.of("3:20", "1:30"), texts(home, R.id.audio_duration));

        Intent intent = tap(home, 1, R.id.audio_card, MusicPlayerActivity.class);
        // Runs the activity through pause, stop, restart and resume before checking, so the
        // assertions hold after a full stop and return.
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, intent)
                .setup().pause().stop().restart().start().resume().get();
        assertEquals("Tune", player.titleText.getText().toString());
        // Both tracks are queued and playback starts at index 1, the tapped Tune, with Song still
        // first.
        assertEquals(2, player.player.getMediaItemCount());
        assertEquals(1, player.player.getCurrentMediaItemIndex());
        assertEquals("/sdcard/Music/song.mp3", player.player.getMediaItemAt(0).localConfiguration.uri.toString());
    }

    @Test
    public void backOpensExitScreen() {
        Home home = start();
        home.onBackPressed();
        assertEquals(back.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
