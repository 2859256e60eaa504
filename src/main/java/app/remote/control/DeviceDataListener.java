/*
 * Relays GATT events to the demo control screen, posting every handler body with runOnUiThread
 * because each one touches the activity's views. A received frame goes through validation into
 * DemoControlActivity.applyStatus. A disconnect marks the pool entry at devicePosition as not
 * ready, and connect events are ignored.
 */
package app.remote.control;

import android.widget.Toast;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.ExtendedCommands;
import app.bluetooth.protocol.PacketUtils;

import com.telnemex.remotecontrol.DemoControlActivity;

/**
 * The demo screen's connection callback. A status frame (opcode 0x14 query reply or 0x15 report,
 * at least 14 bytes, valid checksum) is shown and handed to applyStatus; a report is acknowledged
 * with short21.
 */
public class DeviceDataListener implements GattConnection.GattCallback {
    public final DemoControlActivity activity;

    public DeviceDataListener(DemoControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailed() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDataReceived(final byte[] data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The hex dump is written before any check, so malformed or unrelated frames still
                // appear on screen.
                activity.resultText.setText(activity.receivedDataLabel + PacketUtils.toHexString(data));
                // The length test runs first, so data[2] and the last byte are read only from
                // frames of 14 bytes or more. For example, a 14-byte frame whose data[2] is 0x15
                // passes when checksumWithoutLast(data) equals data[13].
                if (data.length < 14 || (data[2] != 0x14 && data[2] != 0x15)
                        || PacketUtils.checksumWithoutLast(data) != data[data.length - 1]) {
                    return;
                }
                DemoControlActivity.applyStatus(activity, data);
                if (data[2] == 0x15) {
                    DemoControlActivity.dispatchCommand(activity, ExtendedCommands.short21);
                }
            }
        });
    }

    @Override
    public void disconnect() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "连接已断开", Toast.LENGTH_SHORT).show();
                // Looks up the connection by index, so devicePosition must still be a valid index
                // in the pool's list. Clearing servicesReady is the only connection state the
                // disconnect changes here.
                GattConnectionPool.instance.connections.get(activity.devicePosition).servicesReady = false;
            }
        });
    }
}
