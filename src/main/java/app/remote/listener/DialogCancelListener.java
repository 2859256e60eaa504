/*
 * Dialog button handler that only cancels the activity's permission dialog, leaving the user on
 * the current screen with nothing else changed.
 */
package app.remote.listener;

import android.content.DialogInterface;

import com.telnemex.remotecontrol.MainActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DialogCancelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.permissionDialog.cancel();
    }
}
