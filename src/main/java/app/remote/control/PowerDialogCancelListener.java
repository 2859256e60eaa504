/*
 * Click handler for the cancel button of the demo screen's power dialog. It holds the dialog given
 * at construction and closes it without sending anything to the device.
 */
package app.remote.control;

import android.app.Dialog;
import android.view.View;

import com.telnemex.remotecontrol.DemoControlActivity;

/**
 * Cancels the power dialog: only dismisses it.
 */
public class PowerDialogCancelListener implements View.OnClickListener {
    public final DemoControlActivity activity;
    public final Dialog dialog;

    public PowerDialogCancelListener(DemoControlActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
