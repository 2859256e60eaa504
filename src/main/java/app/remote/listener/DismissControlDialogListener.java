/*
 * Dialog button handler that only dismisses the dialog. The control activity passed in is neither
 * used nor stored.
 */
package app.remote.listener;

import android.content.DialogInterface;

import com.telnemex.remotecontrol.ControlActivity;

public class DismissControlDialogListener implements DialogInterface.OnClickListener {
    public DismissControlDialogListener(ControlActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
