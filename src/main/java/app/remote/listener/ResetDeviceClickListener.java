package app.remote.listener;

import android.content.DialogInterface;
import android.content.Intent;

import app.bluetooth.connection.GattConnectionPool;

import com.telnemex.remotecontrol.ControlActivity;
import com.telnemex.remotecontrol.MainActivity;

public class ResetDeviceClickListener implements DialogInterface.OnClickListener {

    public final ControlActivity activity;

    public ResetDeviceClickListener(ControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position must be a valid index in the pool list. The entry gets the default name,
        // autoConnect off and an empty type.
        GattConnectionPool.instance.connections.get(activity.position).displayName = "智能遥控伴侣";
        GattConnectionPool.instance.connections.get(activity.position).autoConnect = false;
        GattConnectionPool.instance.connections.get(activity.position).location = "";

        Intent intent = new Intent(activity, MainActivity.class);
        // Clearing the task leaves the main screen as the only screen, with no way back to this
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
