/*
 * Dialog button handler that only dismisses the dialog. The configure activity passed in is
 * neither used nor stored.
 */
package app.remote.listener;

import android.content.DialogInterface;

import com.telnemex.remotecontrol.ConfigureActivity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public DismissDialogClickListener(ConfigureActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
