/*
 * Click handler for the confirm button of the demo screen's power dialog. It holds the activity
 * and dialog given at construction.
 */
package app.remote.control;

import android.app.Dialog;
import android.view.View;

import app.remote.control.protocol.CommandCode;

import com.telnemex.remotecontrol.DemoControlActivity;

/**
 * Confirms the power dialog: sends power off and dismisses the dialog.
 */
public class PowerDialogConfirmListener implements View.OnClickListener {
    public final DemoControlActivity activity;
    public final Dialog dialog;

    public PowerDialogConfirmListener(DemoControlActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The power-off bytes go through the activity's sendCommand before the dialog closes, so
        // the dialog stays open if sending throws.
        activity.sendCommand(CommandCode.POWER_OFF);
        dialog.dismiss();
    }
}
