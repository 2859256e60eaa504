/*
 * Click handler for the cancel button of the pillow screen's power dialog. It holds the dialog
 * given at construction and closes it without sending anything to the device.
 */
package app.remote.control;

import android.app.Dialog;
import android.view.View;

import com.telnemex.remotecontrol.PillowControlActivity;

/**
 * Cancels the power dialog: only dismisses it.
 */
public class DialogCancelListener implements View.OnClickListener {
    public final PillowControlActivity activity;
    public final Dialog dialog;

    public DialogCancelListener(PillowControlActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
