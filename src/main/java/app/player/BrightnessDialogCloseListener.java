/*
 * Click handler that dismisses the dialog it was built with, whichever view was clicked, so one
 * instance can serve any close control of that dialog.
 */
package app.player;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.VideoPlayerActivity;

/**
 * Close button of the brightness dialog: dismisses the dialog.
 */
public class BrightnessDialogCloseListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public final Dialog dialog;

    public BrightnessDialogCloseListener(VideoPlayerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
