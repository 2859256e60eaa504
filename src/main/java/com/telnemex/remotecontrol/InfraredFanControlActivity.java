/*
 * Sends one fixed command per button to a device over a pooled GATT connection. Each of the five
 * buttons maps to one constant from InfraredFanCommands, which sendCommand frames with PacketUtils
 * and writes to the connection at position. onCreate reads that index from the launch intent and,
 * when it is present, installs an InfraredFanStatusListener for this activity as the connection's
 * callback.
 */
package com.telnemex.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import core.control.app.InfraredFanStatusListener;
import core.control.app.command.InfraredFanCommands;
import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.PacketUtils;

import java.util.Arrays;

public class InfraredFanControlActivity extends AppCompatActivity {
    public String deviceAddress;
    /**
     * Index into GattConnectionPool.instance.connections from the launch intent. It is -1 when
     * the extra is absent.
     */
    public int position;

    /**
     * Stores the pool index under the key "position", which onCreate reads back with -1 as the
     * default.
     */
    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, InfraredFanControlActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infrared_fan_control);
        // Only the @OnClick handler gets wired here, because this activity has no bound view
        // fields.
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position", -1);
        if (position == -1) {
            Toast.makeText(this, "未找到设备，请确认连接并重试", Toast.LENGTH_SHORT).show();
        } else {
            // Points the connection's callback at a listener built on this activity, replacing
            // whatever was set before.
            GattConnectionPool.instance.connections.get(position).callback = new InfraredFanStatusListener(this);
        }
    }

    /**
     * Each button sends its constant right away, with no earlier selection needed. An unlisted id
     * falls through the switch and sends nothing.
     */
    @OnClick({R.id.buttonA, R.id.buttonC, R.id.buttonD, R.id.buttonB, R.id.buttonE})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonA:
                sendCommand(InfraredFanCommands.FAN_COMMAND_A);
                break;
            case R.id.buttonC:
                sendCommand(InfraredFanCommands.FAN_COMMAND_C);
                break;
            case R.id.buttonD:
                sendCommand(InfraredFanCommands.FAN_COMMAND_D);
                break;
            case R.id.buttonB:
                sendCommand(InfraredFanCommands.FAN_COMMAND_B);
                break;
            case R.id.buttonE:
                sendCommand(InfraredFanCommands.FAN_COMMAND_E);
                break;
        }
    }

    /**
     * Looks up the connection on each send. If the characteristic or GATT is missing, or
     * servicesReady is false, the packed command is dropped silently.
     */
    public final void sendCommand(byte[] command) {
        if (position == -1) {
            Toast.makeText(this, "未找到设备，请确认连接并重试", Toast.LENGTH_SHORT).show();
        } else {
            // Framing runs before the connection is checked, so it runs even when the write is
            // then skipped.
            byte[] sendData = PacketUtils.frame(command);
            GattConnection deviceConnection = GattConnectionPool.instance.connections.get(position);
            if (deviceConnection.characteristic != null && deviceConnection.gatt != null && deviceConnection.servicesReady) {
                deviceConnection.characteristic.setValue(sendData);
                deviceConnection.gatt.writeCharacteristic(deviceConnection.characteristic);
                // Logged at error level as soon as the write is issued, with the framed bytes
                // printed by Arrays.toString.
                Log.e("MyDeviceAdapter", "writeCommand: 发送数据成功" + Arrays.toString(sendData));
            }
        }
    }
}
