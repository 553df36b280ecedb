package app.player;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlavex.VideoPlayerActivity;

/**
 * Brightness bar handler: each change is stored in brightness[0], written to the system setting
 * (when the WRITE_SETTINGS grant allows), applied to the window and shown in the text view.
 */
public class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;
    public final ContentResolver resolver;
    public final int[] brightness;
    public final Window window;
    public final TextView text;

    public BrightnessSeekBarListener(VideoPlayerActivity activity, ContentResolver resolver,
                                     int[] brightness, Window window, TextView text) {
        this.activity = activity;
        this.resolver = resolver;
        this.brightness = brightness;
        this.window = window;
        this.text = text;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Written through the shared array so whoever passed it in can read the last value.
        brightness[0] = progress;
        try {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, progress);
        } catch (SecurityException e) {
            // Without the WRITE_SETTINGS grant only this window's brightness changes.
            e.printStackTrace();
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Maps 0..255 onto the window's 0..1 range: 255 gives full brightness, 51 gives 0.2.
        params.screenBrightness = progress / 255f;
        // Changing the returned params alone does nothing; setAttributes applies them.
        window.setAttributes(params);
        text.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
