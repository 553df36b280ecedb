/*
 * Seek bar handler: each progress change sets the music stream's volume and shows the number in
 * the text view.
 */
package app.player;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlavex.VideoPlayerActivity;

/**
 * Volume bar handler: each change sets the music stream's volume and shows it in the text view.
 */
public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;
    public final TextView text;

    public VolumeSeekBarListener(VideoPlayerActivity activity, TextView text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used as the volume index as it is, so the bar should span 0 to the stream's
        // maximum. Programmatic changes set the volume too, and flags 0 shows no system volume
        // panel.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        text.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
