/*
 * Dialog button handler that opens the naming screen from the configure activity and passes along
 * that activity's current position. The button pressed is not checked.
 */
package app.remote.listener;

import android.content.DialogInterface;

import com.telnemex.remotecontrol.ConfigureActivity;
import com.telnemex.remotecontrol.NameActivity;

public class NameConfirmClickListener implements DialogInterface.OnClickListener {
    public final ConfigureActivity activity;

    public NameConfirmClickListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NameActivity.launch(activity, activity.position);
    }
}
