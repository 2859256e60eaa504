/*
 * Handles the GATT connection events for the infrared fan screen, and acts only when the link
 * drops.
 */
package core.control.app;

import android.widget.Toast;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;

import com.telnemex.remotecontrol.InfraredFanControlActivity;

/**
 * The infrared fan screen's connection callback. The screen parses no replies; a disconnect
 * shows a toast and clears servicesReady, so later sends are dropped.
 */
public class InfraredFanStatusListener implements GattConnection.GattCallback {
    /**
     * Provides runOnUiThread for the toast and the position of the screen's link in the pool.
     */
    public final InfraredFanControlActivity activity;

    public InfraredFanStatusListener(InfraredFanControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailed() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDataReceived(byte[] data) {
    }

    @Override
    public void disconnect() {
        // The disconnect callback may run on a binder thread, so the work is posted to the UI
        // thread, where a toast can be shown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "连接已断开", Toast.LENGTH_SHORT).show();
                // The position must still name an entry in the pool list when this runs, or get
                // throws.
                GattConnectionPool.instance.connections.get(activity.position).servicesReady = false;
            }
        });
    }
}
