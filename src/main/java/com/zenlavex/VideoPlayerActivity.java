/*
 * Plays the items in ItemLibrary's shared list full screen, starting at the index passed as the
 * video_id extra. onCreate binds the views, routes each registered button to onClick, builds one
 * ExoPlayer over a source per list path and starts it. onClick then switches orientation, resize
 * mode, lock state and speed, and opens the brightness and volume dialogs. The lifecycle callbacks
 * pause on stop, play on restart, save window and position with the state, and release on destroy.
 * On API 26 and up, the PiP button, onPause and onUserLeaveHint request picture-in-picture, and
 * leaving it starts this activity class again in a new task.
 */
package com.zenlavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import app.player.BrightnessDialogCloseListener;
import app.player.BrightnessSeekBarListener;
import app.player.VolumeDialogCloseListener;
import app.player.VolumeSeekBarListener;
import app.model.IndexedItem;
import app.library.ItemLibrary;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The activity is the click listener for its buttons and both speed texts, so onClick dispatches
 * on the clicked view's id. Fields are filled in onCreate and read by later callbacks, which
 * therefore assume onCreate has run.
 */
public class VideoPlayerActivity extends Activity implements View.OnClickListener {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Bundle keys under which onSaveInstanceState stores the selector parameters, window index,
     * position and play-when-ready flag, and under which onCreate reads them back.
     */
    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_AUTO_PLAY = "auto_play";

    /**
     * Captured once when the instance is built, and compared against API 26 before the PiP button
     * tries picture-in-picture.
     */
    public int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Counts speed steps taken through the speed text: it starts at 1, goes up by one per step,
     * and is set to 0 when the speed returns to normal.
     */
    public int playbackSpeedIndex = 1;
    public PlayerView playerView;
    public View decorView;
    public DefaultTrackSelector trackSelector;
    public DefaultTrackSelector.Parameters trackSelectorParameters;
    public ImageButton pipButton, volumeButton, brightnessButton,
            backButton, lockButton, unlockButton, portraitButton,
            landscapeButton, zoomButton, fitButton, screen16Button,
            screen18Button, screen43Button;
    /**
     * Resume state: filled from saved state or defaults in onCreate, and refreshed from the player
     * by updateResumePosition just before saving.
     */
    public boolean autoPlay;
    public int resumeWindow;
    public long resumePosition;
    public Intent intent;
    public int uiFlags;
    /**
     * After onCreate this refers to ItemLibrary.instance.items, the list whose order defines the
     * player's window indexes.
     */
    public List<IndexedItem> videoList;
    public RelativeLayout root, controlLayout;
    public LinearLayout unlockPanel;
    public ExoPlayer player;
    public TextView playbackSpeedText, playbackSpeedSymbolText;

    /**
     * Assigned in onCreate and again each time the volume dialog opens.
     */
    public AudioManager audioManager;

    @Override
    public void onClick(View view) {

        // Each case handles one button; the two speed texts have no case here and are handled by
        // the check after the switch.
        switch (view.getId()) {
            case R.id.image_button_pip:
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    try {
                        // The requested ratio follows the player view's current size, so a 1920 by
                        // 1080 view asks for a 1920:1080 window.
                        Rational aspectRatio = new Rational(playerView.getWidth(), playerView.getHeight());
                        PictureInPictureParams params =
                                new PictureInPictureParams.Builder()
                                        .setAspectRatio(aspectRatio)
                                        .build();
                        enterPictureInPictureMode(params);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.image_button_portrait:
                // Tapping the portrait button requests landscape and hands over to the landscape
                // button, whose case below requests portrait. The pair therefore toggles
                // orientation, with only one of the two visible at a time.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                portraitButton.setVisibility(View.GONE);
                landscapeButton.setVisibility(View.VISIBLE);
                break;

            case R.id.image_button_landscape:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                portraitButton.setVisibility(View.VISIBLE);
                landscapeButton.setVisibility(View.GONE);
                break;

            case R.id.image_button_back:
                finish();
                break;


            case R.id.image_button_lock:
                // Locking hides the whole control root and shows the unlock panel; the controls
                // under root stay hidden until the unlock case brings them back.
                root.setVisibility(View.GONE);
                unlockPanel.setVisibility(View.VISIBLE);
                playerView.getControllerHideOnTouch();

                break;

            case R.id.image_button_unlock:
                root.setVisibility(View.VISIBLE);
                unlockPanel.setVisibility(View.GONE);
                break;

            case R.id.image_button_zoom:
                // Zoom, fit, screen16 and screen18 form a cycle: each sets one resize mode and
                // shows the next button. FILL, FIT, FIXED_HEIGHT and FIXED_WIDTH follow in turn,
                // and the fourth step shows the zoom button again.
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                zoomButton.setVisibility(View.GONE);
                fitButton.setVisibility(View.VISIBLE);
                break;

            case R.id.image_button_fit:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                fitButton.setVisibility(View.GONE);
                screen16Button.setVisibility(View.VISIBLE);
                break;

            case R.id.image_button_screen16:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                screen16Button.setVisibility(View.GONE);
                screen18Button.setVisibility(View.VISIBLE);
                break;

            case R.id.image_button_screen18:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                screen18Button.setVisibility(View.GONE);
                zoomButton.setVisibility(View.VISIBLE);
                break;

            case R.id.image_button_brightness:

                // A one-element array, so the same mutable holder can be handed to
                // BrightnessSeekBarListener below while this method fills in the starting value.
                int[] brightness = new int[1];

                final Dialog brightnessDialog = new Dialog(this);
                brightnessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                brightnessDialog.setContentView(R.layout.control_brightness);
                ImageView brightnessClose = (ImageView) brightnessDialog.findViewById(R.id.close);
                SeekBar seekBar = (SeekBar) brightnessDialog.findViewById(R.id.mBrightness_Seekbar);
                ContentResolver cResolver = this.getContentResolver();
                Window window = this.getWindow();
                // The bar covers 0 to 255 in steps of one, the range of the system
                // SCREEN_BRIGHTNESS value read below.
                seekBar.setMax(255);
                seekBar.setKeyProgressIncrement(1);
                TextView brightnessText = (TextView) brightnessDialog.findViewById(R.id.textview);
                Objects.requireNonNull(brightnessDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                brightnessDialog.setCancelable(true);
                // Back may close this dialog but a touch outside may not, so other closing goes
                // through the close icon's listener.
                brightnessDialog.setCanceledOnTouchOutside(false);
                brightnessDialog.show();
                brightness[0] = 0;

                brightnessClose.setOnClickListener(new BrightnessDialogCloseListener(VideoPlayerActivity.this, brightnessDialog));

                try {
                    // Switching to manual mode first stops automatic brightness from overriding
                    // the value set from the bar. Writing system settings needs the WRITE_SETTINGS
                    // grant; without it putInt throws SecurityException, which is caught here too.
                    Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    brightness[0] = Settings.System.getInt(
                            cResolver, Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException | SecurityException e) {
                    Log.e("Error", "Cannot access system brightness");
                    e.printStackTrace();
                }

                // If the brightness setting is missing or not writable, the bar starts at 0.
                seekBar.setProgress(brightness[0]);

                // Installed only after the starting progress is set, so the setProgress call above
                // does not reach this listener.
                seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(VideoPlayerActivity.this, cResolver, brightness, window, brightnessText));


                break;

            case R.id.image_button_volume:

                final Dialog volumeDialog = new Dialog(this);
                volumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                volumeDialog.setContentView(R.layout.control_volume);
                // The bar, the close icon and the label all come from the control_volume layout
                // set just above.
                SeekBar volumeSeekBar = (SeekBar) volumeDialog.findViewById(R.id.mvolume);
                ImageView volumeClose = (ImageView) volumeDialog.findViewById(R.id.close);
                TextView volumeText = (TextView) volumeDialog.findViewById(R.id.textview);
                Objects.requireNonNull(volumeDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                volumeDialog.setCancelable(true);
                volumeDialog.show();
                volumeClose.setOnClickListener(new VolumeDialogCloseListener(VideoPlayerActivity.this, volumeDialog));

                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                // The bar's range and start follow the music stream; with a maximum of 15 and a
                // current level of 7, it spans 0 to 15 and starts at 7.
                volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

                volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(VideoPlayerActivity.this, volumeText));

                // After these calls neither back nor an outside touch closes the dialog, so
                // closing is left to the close icon's listener.
                volumeDialog.setCancelable(false);
                volumeDialog.setCanceledOnTouchOutside(false);
                volumeDialog.show();
                break;
        }
        // Each tap on the speed text or its symbol moves to the next speed, 1 to 5. Any other
        // text, including "5", goes back to "1" and resets the player to the default speed. The
        // text is compared as a CharSequence with equals, so a non-String CharSequence from
        // getText would never match and would always fall to the reset branch.
        if (view.getId() == R.id.tv_play_back_speed || view.getId() == R.id.tv_play_back_speed_symbol) {
            if (playbackSpeedText.getText().equals("1")) {
                playbackSpeedIndex = playbackSpeedIndex + 1;
                // The single argument is the speed factor, so this step plays at twice normal
                // speed.
                PlaybackParameters param = new PlaybackParameters(2);
                player.setPlaybackParameters(param);
                playbackSpeedText.setText("2");
            } else if (playbackSpeedText.getText().equals("2")) {
                playbackSpeedIndex = playbackSpeedIndex + 1;
                PlaybackParameters param = new PlaybackParameters(3);
                player.setPlaybackParameters(param);
                playbackSpeedText.setText("3");
            } else if (playbackSpeedText.getText().equals("3")) {
                playbackSpeedIndex = playbackSpeedIndex + 1;
                PlaybackParameters param = new PlaybackParameters(4);
                player.setPlaybackParameters(param);
                playbackSpeedText.setText("4");
            } else if (playbackSpeedText.getText().equals("4")) {
                playbackSpeedIndex = playbackSpeedIndex + 1;
                PlaybackParameters param = new PlaybackParameters(5);
                player.setPlaybackParameters(param);
                playbackSpeedText.setText("5");
            } else {
                playbackSpeedIndex = 0;
                // DEFAULT is normal speed, factor 1.
                player.setPlaybackParameters(PlaybackParameters.DEFAULT);
                playbackSpeedText.setText("1");
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_player_activity);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any Throwable from the app-ops lookup is swallowed, so this block cannot stop
            // onCreate.
            try {
                AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName());
                if (mode == AppOpsManager.MODE_DEFAULT) {
                    checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS);
                }
            } catch (Throwable ignored) {
            }
        }
        // Makes the hardware volume keys adjust the music stream while this activity is in front,
        // the same stream the volume dialog controls.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        intent = getIntent();
        // Defaults to 0, the first list item, when the extra is absent.
        int videoId = intent.getIntExtra("video_id", 0);
        videoList = new ArrayList<>();
        // Creates the shared library when none exists yet, so the next line has an instance to
        // read from.
        if (ItemLibrary.instance == null) {
            ItemLibrary.instance = new ItemLibrary();
        }
        // The field now refers to the library's own list rather than being filled here; the empty
        // ArrayList assigned above is replaced.
        videoList = ItemLibrary.instance.items;

        pipButton = (ImageButton) findViewById(R.id.image_button_pip);
        volumeButton = (ImageButton) findViewById(R.id.image_button_volume);
        brightnessButton = (ImageButton) findViewById(R.id.image_button_brightness);
        backButton = (ImageButton) findViewById(R.id.image_button_back);
        lockButton = (ImageButton) findViewById(R.id.image_button_lock);
        unlockButton = (ImageButton) findViewById(R.id.image_button_unlock);
        portraitButton = (ImageButton) findViewById(R.id.image_button_portrait);
        landscapeButton = (ImageButton) findViewById(R.id.image_button_landscape);
        root = (RelativeLayout) findViewById(R.id.root);
        LinearLayout playPauseLayout = (LinearLayout) findViewById(R.id.linear_layout_play_pause);
        unlockPanel = (LinearLayout) findViewById(R.id.unlock_panel);
        controlLayout = (RelativeLayout) findViewById(R.id.control_layout);

        playbackSpeedText = (TextView) findViewById(R.id.tv_play_back_speed);
        playbackSpeedSymbolText = (TextView) findViewById(R.id.tv_play_back_speed_symbol);

        zoomButton = (ImageButton) findViewById(R.id.image_button_zoom);
        fitButton = (ImageButton) findViewById(R.id.image_button_fit);
        screen16Button = (ImageButton) findViewById(R.id.image_button_screen16);
        screen18Button = (ImageButton) findViewById(R.id.image_button_screen18);
        screen43Button = (ImageButton) findViewById(R.id.image_button_screen43);


        // Every listener is this activity, so all these taps end in onClick.
        backButton.setOnClickListener(this);
        pipButton.setOnClickListener(this);
        portraitButton.setOnClickListener(this);
        landscapeButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);


        playbackSpeedText.setOnClickListener(this);
        playbackSpeedSymbolText.setOnClickListener(this);

        zoomButton.setOnClickListener(this);
        screen43Button.setOnClickListener(this);
        screen18Button.setOnClickListener(this);
        screen16Button.setOnClickListener(this);
        fitButton.setOnClickListener(this);

        // Immersive flags are set once here; onPictureInPictureModeChanged sets them again when
        // PiP ends.
        hideSystemUi();
        playerView = findViewById(R.id.player);

        // One player per activity instance; it is released and nulled only in onDestroy.
        player = new ExoPlayer.Builder(this).build();

        playerView.setPlayer(player);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        // Each path is read through this factory, which tags requests with a user agent built from
        // the package name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getPackageName()));

        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
        // Builds one source per list entry, in list order, so the window index equals the
        // IndexedItem position. With exactly one item it is played directly; otherwise the sources
        // are joined in a ConcatenatingMediaSource. An empty list produces an empty one.
        MediaSource[] videoSources = new MediaSource[videoList.size()];
        for (int i = 0; i < videoSources.length; i = i + 1) {
            String path = videoList.get(i).path;
            videoSources[i] = new ProgressiveMediaSource.Factory(dataSourceFactory, defaultExtractorsFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(path)));
        }
        MediaSource mediaSource = videoSources.length == 1 ? videoSources[0]
                : new ConcatenatingMediaSource(videoSources);
        // Its parameters are what updateTrackSelectorParameters reads when the state is saved.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
        // videoId is a window index. With videoId 2, playback begins at the third list item,
        // C.TIME_UNSET picks that item's default start, and later items follow.
        player.prepare(mediaSource);
        // start at the chosen video, position unset
        player.seekTo(videoId, C.TIME_UNSET);
        // Playback starts as soon as the player is ready, with no tap on play needed.
        player.setPlayWhenReady(true);


        // Saved state is read back but not applied to the player here; playback always starts from
        // videoId.
        if (savedInstanceState != null) {

            // fromBundle reads the bundle that onSaveInstanceState stored under
            // KEY_TRACK_SELECTOR_PARAMETERS.
            trackSelectorParameters = DefaultTrackSelector.Parameters.CREATOR.fromBundle(
                    savedInstanceState.getBundle(KEY_TRACK_SELECTOR_PARAMETERS));
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
            resumeWindow = savedInstanceState.getInt(KEY_WINDOW);
            resumePosition = savedInstanceState.getLong(KEY_POSITION);

        } else {
            // the default parameters, which are immutable and so need no copy
            trackSelectorParameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
            autoPlay = true;
            // C.INDEX_UNSET and C.TIME_UNSET mark "no saved window" and "no saved position".
            resumeWindow = C.INDEX_UNSET;
            resumePosition = C.TIME_UNSET;
        }


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        Uri data = intent.getData();

        // Only ACTION_VIEW intents that carry a data Uri reach the block below; other intents end
        // after the super call.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            // The last path segment becomes the final segment of a content URI under the fixed
            // base.
            String videoId = data.getLastPathSegment();
            Uri uri = Uri.parse("content://com.recipe_app/mp4/").buildUpon().appendPath(
                    videoId).build();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both fields are refreshed from the live selector and player before saving.
        updateTrackSelectorParameters();
        updateResumePosition();
        // The four values go under the same keys that onCreate reads back.
        outState.putBundle(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters.toBundle());
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay);
        outState.putInt(KEY_WINDOW, resumeWindow);
        outState.putLong(KEY_POSITION, resumePosition);
    }

    /**
     * Copies the live selector's parameters into the field, and leaves the field unchanged when no
     * selector exists.
     */
    private void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    /**
     * Snapshots play-when-ready, the current item index and the position. Math.max keeps the
     * stored position at 0 or above, so a reading of -1 is saved as 0.
     */
    private void updateResumePosition() {
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
            resumeWindow = player.getCurrentMediaItemIndex();
            resumePosition = Math.max(0, player.getCurrentPosition());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the player. onCreate is the only place a player is created, so it is kept until
        // onDestroy, and onRestart plays on.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Plays whether or not playback was paused before the activity stopped, since no earlier
        // play state is checked.
        player.play();
    }

    /**
     * Sets immersive sticky full screen: the status and navigation bars are hidden, the layout
     * extends under them with stable insets, and a swipe brings the bars back only for a moment.
     * uiFlags keeps the last combination applied.
     */
    public final void hideSystemUi() {
        uiFlags = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiFlags);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing leads on to onDestroy, where the player is released.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and nulls it.
        if (player != null) {
            // Stops before releasing; the field is then nulled, so the later null checks skip it.
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 26+ every pause that is not finishing tries to enter picture-in-picture with
        // default params, on top of the attempt made in onUserLeaveHint. As in onClick, the
        // IllegalStateException thrown when PiP is not allowed is caught.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isFinishing()) {
            try {
                PictureInPictureParams params =
                        new PictureInPictureParams.Builder()
                                .build();
                enterPictureInPictureMode(params);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPiPMode, Configuration newConfig) {
        // In the PiP window only the video stays visible: the control layout is hidden and a toast
        // reports the mode.
        if (isInPiPMode) {
            controlLayout.setVisibility(View.GONE);
            Toast.makeText(this, "PiP Mode", Toast.LENGTH_SHORT).show();

        } else {
            controlLayout.setVisibility(View.VISIBLE);
            // Leaving PiP restores the controls and re-applies the immersive flags. It then starts
            // this activity class through the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK because it is not an activity context. The new intent carries
            // no extras.
            hideSystemUi();

            getApplication().startActivity(
                    new Intent(this, getClass())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onUserLeaveHint() {
        // Entering PiP is skipped when the activity is already in PiP, so it is not requested
        // twice; when PiP is not allowed, the IllegalStateException is caught as in onClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {
            try {
                // Same ratio rule as the PiP button: the player view's current width over its
                // height.
                Rational aspectRatio = new Rational(playerView.getWidth(), playerView.getHeight());
                PictureInPictureParams.Builder params =
                        new PictureInPictureParams.Builder();
                params.setAspectRatio(aspectRatio).build();
                enterPictureInPictureMode(params.build());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
