/*
 * Relays GATT events to the pillow control screen, posting every handler body with runOnUiThread
 * because each one touches the activity's views. A received frame goes through validation into
 * PillowControlActivity.applyStatus. A disconnect marks the pool entry at position as not ready,
 * and connect events are ignored.
 */
package app.remote.control;

import android.widget.Toast;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.ExtendedCommands;
import app.bluetooth.protocol.PacketUtils;

import com.telnemex.remotecontrol.PillowControlActivity;

/**
 * The pillow screen's connection callback. A status frame (opcode 0x14 query reply or 0x15 report,
 * at least 14 bytes, valid checksum) is shown and handed to applyStatus; a report is acknowledged
 * with short21.
 */
public class DeviceStateListener implements GattConnection.GattCallback {
    public final PillowControlActivity activity;

    public DeviceStateListener(PillowControlActivity activity) {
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
                activity.resultText.setText(activity.receivedDataText + PacketUtils.toHexString(data));
                // The length test runs first, so data[2] and the last byte are read only from
                // frames of 14 bytes or more. For example, a 14-byte frame whose data[2] is 0x14
                // passes when checksumWithoutLast(data) equals data[13].
                if (data.length < 14 || (data[2] != 0x14 && data[2] != 0x15)
                        || PacketUtils.checksumWithoutLast(data) != data[data.length - 1]) {
                    return;
                }
                PillowControlActivity.applyStatus(activity, data);
                if (data[2] == 0x15) {
                    PillowControlActivity.forwardCommand(activity, ExtendedCommands.short21);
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
                // Looks up the connection by index, so position must still be a valid index in the
                // pool's list. Clearing servicesReady is the only connection state the disconnect
                // changes here.
                GattConnectionPool.instance.connections.get(activity.position).servicesReady = false;
            }
        });
    }
}
