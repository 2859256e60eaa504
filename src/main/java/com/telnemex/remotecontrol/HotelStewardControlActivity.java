/*
 * Drives a Bluetooth LE device from a screen of radio groups and buttons by turning each choice
 * into a command byte array and writing it to a GATT characteristic. Three radio groups (toilet,
 * room 1, room 2) together pick one light, which is stored in lightIndex as 1–12. The on and off
 * buttons need that choice and build a four-byte command from it, while the speed buttons and the
 * two mode groups send fixed commands from HotelStewardCommands. Every send goes through
 * sendCommand, which frames the bytes with PacketUtils and writes them to the pooled connection at
 * position. onCreate must run ButterKnife.bind before attaching listeners, and it points the
 * connection's status callback at this screen.
 */
package com.telnemex.remotecontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.control.app.HotelStewardStatusListener;
import core.control.app.command.HotelStewardCommands;
import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.PacketUtils;

import java.util.Arrays;

/**
 * @Description 酒店管家控制界面
 */
public class HotelStewardControlActivity extends AppCompatActivity {
    /**
     * ButterKnife fills these five groups in onCreate. They are null before that and again after
     * the binding's unbind.
     */
    @BindView(R.id.radioGroupMode1)
    public RadioGroup radioGroupMode1;
    @BindView(R.id.radioGroupMode2)
    public RadioGroup radioGroupMode2;
    @BindView(R.id.radioGroupToilet)
    public RadioGroup radioGroupToilet;
    @BindView(R.id.radioGroupRoom1)
    public RadioGroup radioGroupRoom1;
    @BindView(R.id.radioGroupRoom2)
    public RadioGroup radioGroupRoom2;
    public String deviceAddress;
    /**
     * Index into GattConnectionPool.instance.connections, read from the launch intent. It is -1
     * when the extra is missing, and every send checks for that.
     */
    public int position;
    //灯光序号 1-12，0 表示未选择
    public int lightIndex = 0;
    /**
     * Each listener is kept in a field so that another listener can detach it while clearing its
     * group and then put the same object back.
     */
    public Mode2Listener mode2Listener;
    public Mode1Listener mode1Listener;
    public ToiletListener toiletListener;
    public Room1Listener room1Listener;
    public Room2Listener room2Listener;

    /**
     * Passes the pool index under the key "position", the same key onCreate reads. onCreate uses
     * the value directly as an index into the connection pool.
     */
    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, HotelStewardControlActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_steward_control);
        // Fills the RadioGroup fields and wires the button clicks. The setOnCheckedChangeListener
        // calls below would hit null fields if they ran before this.
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position", -1);
        mode2Listener = new Mode2Listener();
        mode1Listener = new Mode1Listener();
        toiletListener = new ToiletListener();
        room1Listener = new Room1Listener();
        room2Listener = new Room2Listener();
        // Mode2Listener watches radioGroupMode1 and Mode1Listener watches radioGroupMode2. Each
        // clears the other group, so at most one mode button stays checked across the two groups.
        radioGroupMode1.setOnCheckedChangeListener(mode2Listener);
        radioGroupMode2.setOnCheckedChangeListener(mode1Listener);
        radioGroupToilet.setOnCheckedChangeListener(toiletListener);
        radioGroupRoom1.setOnCheckedChangeListener(room1Listener);
        radioGroupRoom2.setOnCheckedChangeListener(room2Listener);
        // With no index the screen still opens, but every later send only shows this same toast.
        if (position == -1) {
            Toast.makeText(this, "未找到设备，请确认连接并重试", Toast.LENGTH_SHORT).show();
        } else {
            // Replaces whatever callback the pooled connection had with a
            // HotelStewardStatusListener built on this activity.
            GattConnectionPool.instance.connections.get(position).callback = new HotelStewardStatusListener(this);
        }
    }

    /**
     * Silences the lint warning about switching on R.id values, which are not compile-time
     * constants in every module setup.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.turnOnButton, R.id.turnOffButton, R.id.speedButton1, R.id.speedButton2, R.id.speedButton3, R.id.speedButton4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.turnOnButton:
                // lightIndex stays 0 until a light radio button is checked. The speed buttons
                // below skip this check because they send fixed constants that do not use
                // lightIndex.
                if (lightIndex == 0) {
                    Toast.makeText(this, "请先选择需要控制的灯光", Toast.LENGTH_SHORT).show();
                } else {
                    sendCommand(buildCommand(true));
                }
                break;
            case R.id.turnOffButton:
                if (lightIndex == 0) {
                    Toast.makeText(this, "请先选择需要控制的灯光", Toast.LENGTH_SHORT).show();
                } else {
                    sendCommand(buildCommand(false));
                }
                break;
            case R.id.speedButton1:
                sendCommand(HotelStewardCommands.SPEED_1);
                break;
            case R.id.speedButton2:
                sendCommand(HotelStewardCommands.SPEED_2);
                break;
            case R.id.speedButton3:
                sendCommand(HotelStewardCommands.SPEED_3);
                break;
            case R.id.speedButton4:
                sendCommand(HotelStewardCommands.SPEED_4);
                break;
        }
    }

    /**
     * Returns a new four-byte array on each call, laid out as the inner comment shows. For
     * example, lightIndex 3 with isTurnOn true traces to {0x03, 0x0E, 0x01, 0x11}.
     */
    public final byte[] buildCommand(boolean isTurnOn) {
        //[0x03,0x0E,On/off,LightID]
        byte[] command = new byte[4];
        command[0] = 0x03;
        command[1] = 0x0E;
        if (isTurnOn) {
            command[2] = 0x01;
        } else {
            command[2] = 0x00;
        }
        // This switch is the only link between a radio button's index and the light byte sent. An
        // index outside 1–12 matches no case and leaves command[3] at Java's default of 0, the
        // same byte that light 10 gets.
        switch (lightIndex) {
            case 1:
                command[3] = 0x06;
                break;
            case 2:
                command[3] = 0x05;
                break;
            case 3:
                command[3] = 0x11;
                break;
            case 4:
                command[3] = 0x13;
                break;
            case 5:
                command[3] = 0x0C;
                break;
            case 6:
                command[3] = 0x0B;
                break;
            case 7:
                command[3] = 0x14;
                break;
            case 8:
                command[3] = 0x0D;
                break;
            case 9:
                command[3] = 0x01;
                break;
            case 10:
                command[3] = 0x00;
                break;
            case 11:
                command[3] = 0x04;
                break;
            case 12:
                command[3] = 0x03;
                break;
        }
        return command;
    }

    /**
     * Looks up the connection on every call rather than caching it. The command passes through
     * PacketUtils.frame before it is written.
     */
    public final void sendCommand(byte[] command) {
        // position is -1 only when onCreate found no extra, and then each attempt repeats the
        // toast.
        if (position == -1) {
            Toast.makeText(this, "未找到设备，请确认连接并重试", Toast.LENGTH_SHORT).show();
        } else {
            // Framing happens before the connection checks, so it still runs when the write is
            // then skipped.
            byte[] sendData = PacketUtils.frame(command);
            GattConnection deviceConnection = GattConnectionPool.instance.connections.get(position);
            // If the characteristic or GATT is missing, or servicesReady is false, the command is
            // dropped without any message.
            if (deviceConnection.characteristic != null && deviceConnection.gatt != null && deviceConnection.servicesReady) {
                deviceConnection.characteristic.setValue(sendData);
                deviceConnection.gatt.writeCharacteristic(deviceConnection.characteristic);
                // Logged at error level under the tag MyDeviceAdapter as soon as the write is
                // issued, with the framed bytes printed by Arrays.toString.
                Log.e("MyDeviceAdapter", "writeCommand: 发送数据成功" + Arrays.toString(sendData));
            }
        }
    }

    /**
     * Attached to radioGroupMode1. It clears radioGroupMode2 with that group's listener detached.
     * Otherwise the clear would call Mode1Listener with -1, which would clear radioGroupMode1 and
     * undo the button just chosen. After the clear it sends the command for the checked id.
     */
    public class Mode2Listener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            radioGroupMode2.setOnCheckedChangeListener(null);
            radioGroupMode2.clearCheck();
            radioGroupMode2.setOnCheckedChangeListener(mode1Listener);
            // An id that matches no case, such as -1, sends nothing.
            switch (checkedId) {
                case R.id.radioMode2010:
                    sendCommand(HotelStewardCommands.MODE2_010);
                    break;
                case R.id.radioMode2011:
                    sendCommand(HotelStewardCommands.MODE2_011);
                    break;
                case R.id.radioMode2020:
                    sendCommand(HotelStewardCommands.MODE2_020);
                    break;
                case R.id.radioMode2021:
                    sendCommand(HotelStewardCommands.MODE2_021);
                    break;
            }
        }
    }

    /**
     * Mirrors Mode2Listener. It is attached to radioGroupMode2, clears radioGroupMode1 while its
     * listener is detached, and then sends one of the MODE1 commands.
     */
    public class Mode1Listener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            radioGroupMode1.setOnCheckedChangeListener(null);
            radioGroupMode1.clearCheck();
            radioGroupMode1.setOnCheckedChangeListener(mode2Listener);
            switch (checkedId) {
                case R.id.radioMode1000:
                    sendCommand(HotelStewardCommands.MODE1_000);
                    break;
                case R.id.radioMode1001:
                    sendCommand(HotelStewardCommands.MODE1_001);
                    break;
                case R.id.radioMode1010:
                    sendCommand(HotelStewardCommands.MODE1_010);
                    break;
                case R.id.radioMode1011:
                    sendCommand(HotelStewardCommands.MODE1_011);
                    break;
            }
        }
    }

    /**
     * The toilet group and the two room groups act as one choice of a single light. A check here
     * clears both room groups with their listeners detached and sets lightIndex to 9–12. Without
     * the detaching, clearing a room group would run that group's listener, which clears this
     * group and drops the light just picked.
     */
    public class ToiletListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            radioGroupRoom1.setOnCheckedChangeListener(null);
            radioGroupRoom2.setOnCheckedChangeListener(null);
            radioGroupRoom1.clearCheck();
            radioGroupRoom2.clearCheck();
            radioGroupRoom1.setOnCheckedChangeListener(room1Listener);
            radioGroupRoom2.setOnCheckedChangeListener(room2Listener);
            // lightIndex changes only on a matching id. Any other id leaves the previous light
            // selected.
            switch (checkedId) {
                case R.id.radioToilet1:
                    lightIndex = 9;
                    break;
                case R.id.radioToilet2:
                    lightIndex = 10;
                    break;
                case R.id.radioToilet3:
                    lightIndex = 11;
                    break;
                case R.id.radioToilet4:
                    lightIndex = 12;
                    break;
            }
        }
    }

    /**
     * Follows the same pattern for the first room. It clears the toilet and second-room groups
     * with their listeners detached, then maps its four buttons to lightIndex 1–4.
     */
    public class Room1Listener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            radioGroupToilet.setOnCheckedChangeListener(null);
            radioGroupRoom2.setOnCheckedChangeListener(null);
            radioGroupToilet.clearCheck();
            radioGroupRoom2.clearCheck();
            radioGroupToilet.setOnCheckedChangeListener(toiletListener);
            radioGroupRoom2.setOnCheckedChangeListener(room2Listener);
            switch (checkedId) {
                case R.id.radioRoom1Light1:
                    lightIndex = 1;
                    break;
                case R.id.radioRoom1Light2:
                    lightIndex = 2;
                    break;
                case R.id.radioRoom1Light3:
                    lightIndex = 3;
                    break;
                case R.id.radioRoom1Light4:
                    lightIndex = 4;
                    break;
            }
        }
    }

    /**
     * Maps the second room's buttons to lightIndex 5–8, after clearing the toilet and first-room
     * groups the same way.
     */
    public class Room2Listener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            radioGroupRoom1.setOnCheckedChangeListener(null);
            radioGroupToilet.setOnCheckedChangeListener(null);
            radioGroupRoom1.clearCheck();
            radioGroupToilet.clearCheck();
            radioGroupRoom1.setOnCheckedChangeListener(room1Listener);
            radioGroupToilet.setOnCheckedChangeListener(toiletListener);
            switch (checkedId) {
                case R.id.radioRoom2Light1:
                    lightIndex = 5;
                    break;
                case R.id.radioRoom2Light2:
                    lightIndex = 6;
                    break;
                case R.id.radioRoom2Light3:
                    lightIndex = 7;
                    break;
                case R.id.radioRoom2Light4:
                    lightIndex = 8;
                    break;
            }
        }
    }
}
