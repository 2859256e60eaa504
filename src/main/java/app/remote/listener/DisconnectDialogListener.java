/*
 * Dialog button handler that finishes the pedal control activity; the dialog and button index are
 * ignored, so any button using it exits.
 */
package app.remote.listener;

import android.content.DialogInterface;

import com.telnemex.remotecontrol.PedalControlActivity;

public class DisconnectDialogListener implements DialogInterface.OnClickListener {
    public final PedalControlActivity activity;

    public DisconnectDialogListener(PedalControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
