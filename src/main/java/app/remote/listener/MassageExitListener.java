/*
 * Dialog button handler that finishes the massage control activity; the dialog and button index
 * are ignored, so any button using it exits.
 */
package app.remote.listener;

import android.content.DialogInterface;

import com.telnemex.remotecontrol.MassageControlActivity;

public class MassageExitListener implements DialogInterface.OnClickListener {
    public final MassageControlActivity activity;

    public MassageExitListener(MassageControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
