/*
 * Dialog button handler that finishes the remote control activity it was built with, whichever
 * button is pressed, without dismissing the dialog first.
 */
package app.remote.listener;

import android.content.DialogInterface;

import com.telnemex.remotecontrol.RemoteControlActivity;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final RemoteControlActivity activity;

    public FinishActivityClickListener(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
