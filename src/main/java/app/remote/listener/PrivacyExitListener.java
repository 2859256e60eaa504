/*
 * Exit-button handler for the privacy dialog: it dismisses the dialog first, then finishes the
 * main activity, so declining the privacy terms closes the screen.
 */
package app.remote.listener;

import android.app.Dialog;
import android.view.View;

import com.telnemex.remotecontrol.MainActivity;

public class PrivacyExitListener implements View.OnClickListener  {
    public final MainActivity activity;
    public final Dialog dialog;
    public PrivacyExitListener(MainActivity mainActivity,Dialog dialog) {
        activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
