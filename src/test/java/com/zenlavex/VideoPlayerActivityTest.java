/*
 * Robolectric tests that drive VideoPlayerActivity through its buttons, dialogs and lifecycle,
 * then read the activity's fields and its ExoPlayer to check the result. Each test gets a fresh
 * activity built by start over a shared three-item library, opened at item 1. The library has to
 * be filled before setup runs, because the player's playlist is expected to come from it. Most
 * tests click views by id through press and assert right after, since each click runs
 * synchronously.
 */
package com.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.library.ItemLibrary;
import app.model.IndexedItem;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The video player over three items, started at the second. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * JUnit builds a new test instance for every test method, so each test starts from its own
     * activity that has already been taken through setup.
     */
    ActivityController<VideoPlayerActivity> controller = start(null);
    VideoPlayerActivity activity = controller.get();

    /**
     * With a null bundle the activity is set up fresh; with a bundle, that bundle is handed to the
     * activity as saved state, which is how the restore test rebuilds it.
     */
    static ActivityController<VideoPlayerActivity> start(Bundle saved) {
        // Replaces the static library before the activity exists, so every activity built here
        // sees the same three items, including the one rebuilt from saved state.
        ItemLibrary.instance = new ItemLibrary();
        ItemLibrary.instance.items = List.of(new IndexedItem(0, "A", "/v/a.mp4", "0:01"),
                new IndexedItem(1, "B", "/v/b.mp4", "0:02"), new IndexedItem(2, "C", "/v/c.mp4", "0:03"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("video_id", 1);
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent);
        return saved == null ? controller.setup() : controller.setup(saved);
    }

    void press(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void playsTheListFromVideoId() {
        ExoPlayer player = activity.player;
        // One window per library item, with the current one taken from video_id and each item's
        // uri taken from its path.
        assertEquals(3, player.getCurrentTimeline().getWindowCount());
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals("/v/c.mp4", player.getMediaItemAt(2).localConfiguration.uri.toString());
    }

    @Test
    public void speedCyclesOneToFive() {
        // Speed starts at 1, each press raises it by one, and pressing at 5 wraps back to 1. The
        // label and the player's parameters must both follow.
        for (int speed : new int[]{2, 3, 4, 5, 1}) {
            press(R.id.tv_play_back_speed);
            assertEquals(String.valueOf(speed), activity.playbackSpeedText.getText().toString());
            assertEquals(speed, activity.player.getPlaybackParameters().speed, 0);
        }
    }

    @Test
    public void resizeButtonsCycle() {
        // Each pair is a button to press and the resize mode it should set. The pressed button
        // hides itself, leaving the next one in the cycle.
        int[][] steps = {{R.id.image_button_zoom, AspectRatioFrameLayout.RESIZE_MODE_FILL},
                {R.id.image_button_fit, AspectRatioFrameLayout.RESIZE_MODE_FIT},
                {R.id.image_button_screen16, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT},
                {R.id.image_button_screen18, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH}};
        for (int[] step : steps) {
            press(step[0]);
            assertEquals(step[1], activity.playerView.getResizeMode());
            assertEquals(View.GONE, activity.findViewById(step[0]).getVisibility());
        }
        // After the last step, the first button shows again, which closes the cycle.
        assertEquals(View.VISIBLE, activity.zoomButton.getVisibility());
    }

    @Test
    public void orientationPictureInPictureAndBack() {
        // The portrait button requests landscape, and the landscape button below requests portrait
        // and brings the portrait button back.
        press(R.id.image_button_portrait);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        press(R.id.image_button_landscape);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.portraitButton.getVisibility());
        press(R.id.image_button_pip);
        assertTrue(activity.isInPictureInPictureMode());
        press(R.id.image_button_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockHidesControlsAndUnlockShowsThem() {
        press(R.id.image_button_lock);
        assertEquals(View.GONE, activity.root.getVisibility());
        assertEquals(View.VISIBLE, activity.unlockPanel.getVisibility());
        press(R.id.image_button_unlock);
        assertEquals(View.VISIBLE, activity.root.getVisibility());
        assertEquals(View.GONE, activity.unlockPanel.getVisibility());
    }

    @Test
    public void dialogBarsSetBrightnessAndVolume() throws Exception {
        press(R.id.image_button_brightness);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.mBrightness_Seekbar)).setProgress(51);
        assertEquals(51, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals("51", ((TextView) dialog.findViewById(R.id.textview)).getText().toString());
        // The close button must dismiss each dialog.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        press(R.id.image_button_volume);
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.mvolume)).setProgress(3);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume bar writes to the music stream directly, so progress 3 becomes stream volume
        // 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void finishingPauseStaysOutOfPictureInPicture() {
        // Back leaves the activity finishing, so the pause below must not enter
        // picture-in-picture, unlike the pause and stop in the restore test.
        press(R.id.image_button_back);
        controller.pause();
        assertFalse(activity.isInPictureInPictureMode());
    }

    @Test
    public void savedStateRestoresStopPausesRestartPlaysOnDestroyReleases() {
        Bundle saved = new Bundle();
        // The bundle is filled from the live activity and then passed to a second activity, whose
        // restored window must match the current item 1.
        controller.saveInstanceState(saved);
        VideoPlayerActivity restored = start(saved).get();
        assertEquals(1, restored.resumeWindow);
        assertEquals(activity.trackSelectorParameters, restored.trackSelectorParameters);

        controller.pause().stop();
        assertTrue(activity.isInPictureInPictureMode());
        assertFalse(activity.player.getPlayWhenReady());
        // Coming back through restart, start and resume must set play-when-ready again.
        controller.restart().start().resume();
        assertTrue(activity.player.getPlayWhenReady());
        press(R.id.tv_play_back_speed);
        assertEquals(2, activity.player.getPlaybackParameters().speed, 0);
        controller.pause().stop().destroy();
        // Destroy must release the player and clear the field.
        assertNull(activity.player);
    }
}
