/*
 * Lets the user control one connected Bluetooth LE device from a single screen. Taps are turned
 * into command payloads, which are framed by PacketUtils and written to the GATT characteristic of
 * the connection chosen by position in GattConnectionPool. Reply frames come back through a
 * GattCallback, are checked against their trailing checksum and are dispatched on the byte at
 * index 2. Local fields mirror the device state: power, run, massage, heat, speed, mode and
 * remaining time. Taps only send commands; these fields change when a reply frame arrives, or, for
 * the time and the run flag, when the local CountDownTimer ticks or finishes. onResume sends a
 * status query whose reply refreshes every field through setStateAndData.
 */
package com.telnemex.remotecontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.text.builder.StringBuilders;
import app.remote.listener.DisconnectDialogListener;
import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.ExtendedCommands;
import app.bluetooth.protocol.PacketUtils;

/**
 * The activity is its own click listener for the main screen and for the buttons inside the speed
 * and mode bottom dialogs, so onClick tells all of them apart by view id alone.
 */
public class PedalControlActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PedalControlActivity";

    /**
     * Index into GattConnectionPool.instance.connections, read from the launch intent; every pool
     * lookup in this class uses it.
     */
    public int position;
    public TextView titleText;

    /**
     * A single Toast is reused, so a new message replaces the shown text instead of stacking
     * another toast.
     */
    public Toast toast;
    public TextView countdownText;//定时
    /**
     * Remaining time as last reported by the device, then counted down by the timer's ticks;
     * written only on the UI thread.
     */
    public long minutes = 0, seconds = 0;//分：秒
    /**
     * At most one countdown exists: every path that starts or stops counting cancels and nulls
     * this first.
     */
    public CountDownTimer timer;
    public String timeText;//分：秒

    public TextView speedText;//速度
    /**
     * Starts at 1 and returns to 1 on power-off; the +/- buttons only send a command while it is
     * within 1..20, but the stored value is whatever the device reports.
     */
    public int speed = 1;//速度，最大20

    public ImageView startIcon;//开始暂停
    public TextView startText;//开始暂停

    public ImageView massageIcon;//按摩
    public TextView massageText;//按摩
    public LinearLayout massageLayout;
    public ImageView heatIcon;//加热
    public TextView heatText;//加热
    public LinearLayout heatLayout;

    public ImageView powerIcon;//开关机
    /**
     * These start as false, so the first tap on each toggle sends its "on" command.
     */
    public Boolean powerOn = false;//当前的状态 是开机还是关机
    public Boolean running = false;//是否正在运行
    public Boolean massageOn = false;
    public Boolean heatOn = false;

    /**
     * Zero-based mode index; setModeIcons maps 0..5 to modeButton1..modeButton6.
     */
    public int mode = 0;//模式

    /**
     * Bound only when the mode dialog is built; until then they are null and setModeIcons returns
     * early.
     */
    public TextView modeButton1;
    public TextView modeButton2;
    public TextView modeButton3;
    public TextView modeButton4;
    public TextView modeButton5;
    public TextView modeButton6;

    /**
     * Bound only when the speed dialog is built; until then setSpeedIcons updates just the speed
     * text.
     */
    public ImageView speed1Icon;//速度档位
    public ImageView speed5Icon;//速度档位
    public ImageView speed10Icon;//速度档位
    public ImageView speed15Icon;//速度档位
    public ImageView speed20Icon;//速度档位

    /**
     * Debug readouts for the last raw frame and the last decoded event; onCreate hides them, but
     * they are still written.
     */
    public TextView statusText;
    public TextView commandText;
    /**
     * onDestroy removes every callback and message queued on this handler.
     */
    public Handler handler = new Handler();


    /*************************************   页面准备  start   *********************************************/
    public static void launch(Context context, int position) {
        // The index travels as the "position" extra, which onCreate reads back to find the same
        // pool entry.
        Intent intent = new Intent(context, PedalControlActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedal_control);
        // launch supplies this extra; -1 is what is used if it is absent.
        position = getIntent().getIntExtra("position", -1);

        titleText = findViewById(R.id.handleConnect_title);
        titleText.setText(GattConnectionPool.instance.connections.get(position).displayName);

        powerIcon = findViewById(R.id.actionLongRun_startIcon);
        powerIcon.setOnClickListener(this);

        countdownText = findViewById(R.id.actionLongTimingTitle_Text);//定时
        // Draws "00:00", because minutes and seconds are still 0 at this point.
        refreshTimeText();

        speedText = findViewById(R.id.actionLongTitle_Text);
        // Shows the initial speed of 1 as text.
        speedText.setText(StringBuilders.create("").append(speed).toString());

        startIcon = findViewById(R.id.actionLongPlay_Icon);
        startText = findViewById(R.id.actionPlayTitle_Text);

        massageIcon = findViewById(R.id.actionLongmassageIcon);
        massageText = findViewById(R.id.actionLongmassage_Text);
        heatIcon = findViewById(R.id.actionLongheatIcon);
        heatText = findViewById(R.id.actionLongheat_Text);

        massageLayout = findViewById(R.id.actionLongmassageBtn);
        massageLayout.setOnClickListener(this);
        heatLayout = findViewById(R.id.actionLongheatBtn);
        heatLayout.setOnClickListener(this);

        // Every listener routes to onClick, which chooses the action by view id.
        findViewById(R.id.handleConnect_back).setOnClickListener(this);
        findViewById(R.id.actionLongplusIcon).setOnClickListener(this);
        findViewById(R.id.actionLongcutIcon).setOnClickListener(this);
        findViewById(R.id.actionLongAddIcon).setOnClickListener(this);
        findViewById(R.id.actionLongReduceIcon).setOnClickListener(this);

        findViewById(R.id.actionLongStartBtn).setOnClickListener(this);
        findViewById(R.id.actionLongModeIcon).setOnClickListener(this);

        findViewById(R.id.actionLongSpeedmax).setOnClickListener(this);

        statusText = findViewById(R.id.statusText);
        commandText = findViewById(R.id.commandText);
        statusText.setVisibility(View.GONE);
        commandText.setVisibility(View.GONE);

        // Assigning the callback below replaces any earlier one on this shared connection, so its
        // replies are now handled by this screen.
        GattConnection connection = GattConnectionPool.instance.connections.get(position);

        // 收到消息体回调
        connection.callback = new GattConnection.GattCallback() {//设置数据 接收的回调函数
            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectFailed() {
            }

            @Override
            public void onDataReceived(byte[] data) {
                // A frame whose hex text equals the previous frame's is dropped before any
                // checking, so an identical repeated status frame changes nothing.
                final String hexStr = PacketUtils.toHexString(data);
                if (lastData.equals(hexStr)) return;
                lastData = hexStr;

                // Parsing and every view or field update run on the UI thread, the same thread as
                // onClick and the timer callbacks.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //状态
                        statusText.setText(System.currentTimeMillis() + " 收到数据：" + hexStr);

                        try {
                            // The last byte is a checksum over all bytes before it. For a 10-byte
                            // frame, checksum(bytes 0..8) is compared with byte 9. An empty array
                            // makes the length -1, and the exception that follows is caught below.
                            byte[] valBytesOnly = new byte[data.length - 1];
                            System.arraycopy(data, 0, valBytesOnly, 0, data.length - 1);
                            if (PacketUtils.checksum(valBytesOnly) == data[data.length - 1]) {
                                Log.e(TAG, "校验和正确");
                            } else {
                                Log.e(TAG, "校验和错误");
                                statusText.setText("出现错误 校验和错误：" + lastData);
                                return;
                            }

                            // Byte 2 selects the reply type, labelled by each case; any other
                            // value is ignored.
                            switch (data[2]) {
                                case 14://开关机回复
                                    // Byte 4 echoes the requested power state. Only when
                                    // isResponseOk accepts the frame do the pool entry and the
                                    // local flag change.
                                    if (data[4] == 0x01) {
                                        if (PacketUtils.isResponseOk(data)) {
                                            // Power state is kept both in the shared pool entry
                                            // and here.
                                            GattConnectionPool.instance.connections.get(position).powerOn = true;
                                            powerOn = true;
                                            powerIcon.setImageResource(R.drawable.machine_open);
                                            logCommand("开机成功");
                                        } else {
                                            logCommand("开机失败");
                                            showToast("开机失败");
                                        }
                                    } else if (data[4] == 0x00) {
                                        if (PacketUtils.isResponseOk(data)) {
                                            GattConnectionPool.instance.connections.get(position).powerOn = false;
                                            powerOn = false;
                                            powerIcon.setImageResource(R.drawable.machine_close);
                                            logCommand("关机成功");
                                            // A confirmed power-off also resets every control,
                                            // including the time to 10:00.
                                            setInitialization();
                                        } else {
                                            logCommand("关机失败");
                                            showToast("关机失败");
                                        }
                                    }
                                    break;
                                case 15://按摩加热回复
                                    // Byte 3 picks massage (0x00) or heat (0x01), and byte 4 gives
                                    // on (0x01) or off (0x00).
                                    if (data[3] == 0x00) {//按摩
                                        if (data[4] == 0x01) {//开
                                            if (PacketUtils.isResponseOk(data)) {
                                                logCommand("开启按摩");
                                                massageOn = true;
                                                setMassageOn();
                                            } else {
                                                logCommand("开启按摩失败");
                                                showToast("开启按摩失败");
                                            }
                                        } else if (data[4] == 0x00) {//关
                                            if (PacketUtils.isResponseOk(data)) {
                                                logCommand("关闭按摩");
                                                massageOn = false;
                                                setMassageOff();
                                            } else {
                                                logCommand("关闭按摩失败");
                                                showToast("关闭按摩失败");
                                            }
                                        }
                                    } else if (data[3] == 0x01) {//加热
                                        if (data[4] == 0x01) {//开
                                            if (PacketUtils.isResponseOk(data)) {
                                                logCommand("开启加热");
                                                heatOn = true;
                                                setHeatOn();
                                            } else {
                                                logCommand("开启加热失败");
                                                showToast("开启加热失败");
                                            }
                                        } else if (data[4] == 0x00) {//关
                                            if (PacketUtils.isResponseOk(data)) {
                                                logCommand("关闭加热");
                                                heatOn = false;
                                                setHeatOff();
                                            } else {
                                                logCommand("关闭加热失败");
                                                showToast("关闭加热失败");
                                            }
                                        }
                                    }
                                    break;
                                case 16://开始暂停回复
                                    if (data[4] == 0x01) {
                                        if (PacketUtils.isResponseOk(data)) {
                                            logCommand("启动");
                                            running = true;
                                            startText.setText("暂停");
                                            startIcon.setImageResource(R.drawable.play_running);
                                            // Counting starts from the current minutes and
                                            // seconds; at 00:00 no timer is created.
                                            startCountdown();
                                        } else {
                                            logCommand("启动失败");
                                            showToast("启动失败");
                                        }
                                    } else if (data[4] == 0x00) {
                                        if (PacketUtils.isResponseOk(data)) {
                                            logCommand("暂停");
                                            running = false;
                                            // resetStartButton also cancels the countdown, so the
                                            // shown time freezes at its last value.
                                            resetStartButton();
                                        } else {
                                            logCommand("暂停失败");
                                            showToast("暂停失败");
                                        }
                                    }
                                    break;
                                case 18://设置模式回复
                                    if (PacketUtils.isResponseOk(data)) {
                                        // The mode decoded by bcdToInt from byte 4 of the reply,
                                        // not the value that was requested, drives the highlight.
                                        mode = PacketUtils.bcdToInt(data[4]);
                                        setModeIcons();
                                        logCommand("切换模式" + (mode));
                                    } else {
                                        logCommand("设置模式失败");
                                        showToast("设置模式失败");
                                    }
                                    break;
                                case 17://速度设置回复
                                    if (PacketUtils.isResponseOk(data)) {
                                        logCommand("设置速度成功");
                                        // Speed is read from byte 4 here, but from byte 8 in
                                        // status frames.
                                        speed = PacketUtils.bcdToInt(data[4]);
                                        setSpeedIcons();
                                    } else {
                                        logCommand("设置速度失败");
                                        showToast("设置速度失败");
                                    }
                                    break;
                                case 19://定时设置回复
                                    if (PacketUtils.isResponseOk(data)) {
                                        // The old timer must stop first, or its ticks would
                                        // overwrite the new minutes and seconds with the old
                                        // remaining time.
                                        if (timer != null) {//停掉之前的定时器
                                            timer.cancel();
                                            timer = null;
                                        }

                                        logCommand("设置定时成功");
                                        // This reply carries minutes in byte 5 and seconds in byte
                                        // 6, unlike status frames, which use bytes 11 and 12.
                                        minutes = PacketUtils.bcdToInt(data[5]);
                                        seconds = PacketUtils.bcdToInt(data[6]);
                                        refreshTimeText();
                                        // While running, counting restarts from the new time;
                                        // while paused, the new time is only displayed.
                                        if (running) startCountdown();
                                    } else {
                                        logCommand("设置定时失败");
                                        showToast("设置定时失败");
                                    }
                                    break;
                                case 20://查询数据
                                    if (PacketUtils.isResponseOk(data)) {
                                        setStateAndData(data);
                                        logCommand("查询数据成功");
                                    } else {
                                        logCommand("查询数据失败");
                                        showToast("查询数据失败");
                                    }
                                    break;
                                case 21://正在运行的数据
                                    // Running-data frames are applied without the isResponseOk
                                    // check, and short21 is sent after each one.
                                    setStateAndData(data);
                                    logCommand("数据更新成功");
                                    sendCommand(ExtendedCommands.short21);
                                    break;
                            }
                        } catch (Exception e) {
                            // Any parse error, including a frame too short for the indices read,
                            // is shown in the status line and the callback returns normally.
                            statusText.setText("出现错误receiveData" + e + "数据：" + lastData);
                        }
                    }
                });
            }

            @Override
            public void disconnect() {//断开连接的回调,配合AlertDialog的处理方法 Start
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PedalControlActivity.this, "连接已断开", Toast.LENGTH_SHORT).show();
                            GattConnectionPool.instance.connections.get(position).servicesReady = false;
                            PedalControlActivity.this.openAlertDialog();
                        }
                    });
                } catch (Exception e) {
                }
            }//断开连接的回调,配合AlertDialog的处理方法 End
        };
    }

    private void openAlertDialog() {
        showOffLineDailog(this);
    }

    /**
     * setCancelable(false) means the back key and outside taps do not close the dialog; only the
     * button handled by DisconnectDialogListener does.
     */
    private static void showOffLineDailog(final PedalControlActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("连接已断开");
        builder.setMessage("请返回主页重新连接。");
        builder.setPositiveButton("确定", new DisconnectDialogListener(activity));

        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer here stops onTick and onFinish from touching views after the screen
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Each time the screen comes to the front, a status query is sent; its type-20 reply
        // refreshes all state through setStateAndData. If the connection is not ready, nothing is
        // written.
        sendCommand(ExtendedCommands.short20);
        super.onResume();
    }

    /*************************************   页面准备  end   *********************************************/

    /************************************      指令部分开始       *****************************************/
    @Override
    public void onClick(View v) {
        // Toggles choose their command from the local flags, which change only on a confirmed
        // reply, so a second tap before the reply sends the same command again.
        switch (v.getId()) {
            case R.id.actionLongRun_startIcon: //电源开关
                if (powerOn) sendCommand(ExtendedCommands.enable14Off);
                else sendCommand(ExtendedCommands.enable14On);
                break;
            case R.id.handleConnect_back: //返回
                finish();
                break;
            case R.id.actionLongplusIcon: //计时加1
                // Limits are checked against local values. At minutes 20 a toast is shown and
                // nothing is sent; the device's reply then sets the actual new time.
                if (minutes >= 20) {
                    showToast("定时最大20分钟");
                } else {
                    sendCommand(ExtendedCommands.wrapped19Pair1);
                }
                break;
            case R.id.actionLongcutIcon: //计时减1
                // At 00:30 minutes is 0, so the decrement is not sent even though seconds remain.
                if (minutes > 0) sendCommand(ExtendedCommands.wrapped19Pair2);
                break;
            case R.id.actionLongAddIcon://速度加1
                if (speed < 20) sendCommand(ExtendedCommands.set17Mode1);
                break;
            case R.id.actionLongReduceIcon://速度减1
                if (speed > 1) sendCommand(ExtendedCommands.set17Mode2Alt);
                break;
            case R.id.actionLongModeIcon://模式设置
                setModeDialog();
                break;
            case R.id.actionLongSpeedmax://速度设置对话框
                setSpeedDialog();
                break;
            case R.id.actionLongStartBtn://开始暂停按钮
                if (running) sendCommand(ExtendedCommands.query16Off);
                else sendCommand(ExtendedCommands.query16On);
                break;
            case R.id.actionLongheatBtn://加热
                if (heatOn) {
                    sendCommand(ExtendedCommands.enableAlt15Off);
                } else {
                    sendCommand(ExtendedCommands.enableAlt15On);
                }
                break;
            case R.id.actionLongmassageBtn://按摩
                if (massageOn) {
                    sendCommand(ExtendedCommands.enable15Off);
                } else {
                    sendCommand(ExtendedCommands.enable15On);
                }
                break;

            /* 速度 */
            case R.id.longSpeeddown_btn:
                // Each dialog button sends a fixed-level command; the icons are restyled when the
                // speed reply calls setSpeedIcons.
                sendCommand(ExtendedCommands.set17Sub1);
                break;
            case R.id.longSpeeddown_btn1:
                sendCommand(ExtendedCommands.set17Sub5);
                break;
            case R.id.longSpeeddown_btn2:
                sendCommand(ExtendedCommands.set17Sub10);
                break;
            case R.id.longSpeeddown_btn3:
                sendCommand(ExtendedCommands.set17Sub15);
                break;
            case R.id.longSpeeddown_btn4:
                sendCommand(ExtendedCommands.set17Sub20);
                break;
            /* 模式 */
            case R.id.longModeButton1:
                // Buttons 1..6 send query18Sub0..Sub5, in the same order as mode values 0..5 in
                // setModeIcons.
                sendCommand(ExtendedCommands.query18Sub0);
                break;
            case R.id.longModeButton2:
                sendCommand(ExtendedCommands.query18Sub1);
                break;
            case R.id.longModeButton3:
                sendCommand(ExtendedCommands.query18Sub2);
                break;
            case R.id.longModeButton4:
                sendCommand(ExtendedCommands.query18Sub3);
                break;
            case R.id.longModeButton5:
                sendCommand(ExtendedCommands.query18Sub4);
                break;
            case R.id.longModeButton6:
                sendCommand(ExtendedCommands.query18Sub5);
                break;
        }
    }

    /**
     * 根据回复的数据更新状态
     */
    public final void setStateAndData(byte[] data) {
        // Handles both query replies (type 20) and running-data frames (type 21). Bytes read: 4
        // power, 5 running, 6 massage, 7 heat, 8 speed, 9 mode, 11 minutes, 12 seconds.
        try {
            // Cancelled before the fields are loaded, so an old tick cannot overwrite the time
            // read from this frame.
            if (timer != null) {//停掉之前的定时器
                timer.cancel();
                timer = null;
            }

            // For power, massage and heat, any value other than 0x01 is treated as off.
            if (data[4] == 0x01) {//开关
                this.powerOn = true;
                powerIcon.setImageResource(R.drawable.machine_open);
            } else {
                this.powerOn = false;
                powerIcon.setImageResource(R.drawable.machine_close);
            }

            if (data[6] == 0x01) {
                this.massageOn = true;
                setMassageOn();
            } else {
                this.massageOn = false;
                setMassageOff();
            }

            if (data[7] == 0x01) {
                this.heatOn = true;
                setHeatOn();
            } else {
                this.heatOn = false;
                setHeatOff();
            }

            speed = PacketUtils.bcdToInt(data[8]);
            setSpeedIcons();

            mode = PacketUtils.bcdToInt(data[9]);
            setModeIcons();

            minutes = PacketUtils.bcdToInt(data[11]);
            seconds = PacketUtils.bcdToInt(data[12]);
            refreshTimeText();

            // The running flag is compared last so that startCountdown uses the time just read
            // from this frame. The button is only redrawn when the device state differs from the
            // local flag; while running, the countdown cancelled above restarts.
            if (data[5] == 0x00 && this.running) {
                // If the device reports paused while already paused, nothing is redrawn and the
                // timer stays cancelled.
                this.running = false;
                resetStartButton();
            } else if (data[5] == 0x01 && !this.running) {
                this.running = true;
                startText.setText("暂停");
                startIcon.setImageResource(R.drawable.play_running);
                startCountdown();
            } else if (data[5] == 0x01) {
                startCountdown();
            }
        } catch (Exception e) {
            // Exceptions such as a frame too short for index 12 are logged and shown in the status
            // line; fields set before the failing byte keep their new values.
            Log.e(TAG, "updateData: " + e);
            statusText.setText("出现错误updateData ：" + e + "数据：" + lastData);
        }
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        // Every call restarts the count from the current fields, so calling it twice simply starts
        // over.
        if (timer != null) {//停掉之前的定时器
            timer.cancel();
            timer = null;
        }

        // At 00:00 no timer is created, and timer stays null.
        if (minutes == 0 && seconds == 0) return;//分秒都为0再返回

        // 10:00 gives (10 * 60 + 0) * 1000 = 600000 ms, with a tick every 1000 ms.
        long leftTime = (minutes * 60 + seconds) * 1000;
        timer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks are ignored once the activity is finishing.
                if (isFinishing()) return;
                long diff = millisUntilFinished;
                // Days and hours are removed before minutes and seconds are taken. Integer
                // division rounds down, so 125400 ms gives 2 minutes 5 seconds, and a tick just
                // under 600000 ms shows 09:59.
                long days = diff / (1000 * 60 * 60 * 24);
                diff -= days * (1000 * 60 * 60 * 24);
                long hours = diff / (1000 * 60 * 60);
                diff -= hours * (1000 * 60 * 60);
                long leftMinutes = diff / (1000 * 60);
                diff -= leftMinutes * (1000 * 60);
                long leftSeconds = diff / 1000;

                // The ticks write back into the shared fields, so later limit checks and restarts
                // use the remaining time, not the time that was set.
                minutes = leftMinutes;
                seconds = leftSeconds;
                refreshTimeText();
            }

            @Override
            public void onFinish() {
                // When the count ends, the screen switches to paused locally; no command is sent
                // to the device.
                running = false;
                resetStartButton();
                // The minutes and seconds fields keep the last tick's values, so "00:00" is
                // written directly to the view.
                if (countdownText != null) countdownText.setText("00:00");
            }
        };
        timer.start();
    }

    /*********************************  指令部分结束   **************************************/


    /*********************************  设置开关等部分开始  *********************************/
    /**
     * 所有状态恢复为初始值
     */
    public final void setInitialization() {
        // Defaults after a confirmed power-off are speed 1, mode 0 and time 10:00; the screen
        // starts out showing 00:00 instead.
        try {
            this.powerOn = false;
            powerIcon.setImageResource(R.drawable.machine_close);

            this.massageOn = false;
            setMassageOff();

            this.heatOn = false;
            setHeatOff();

            this.running = false;
            resetStartButton();

            speed = 1;
            setSpeedIcons();

            mode = 0;
            setModeIcons();

            minutes = 10;
            seconds = 0;
            refreshTimeText();
        } catch (Exception e) {
            statusText.setText("出现错误setInitialization ：" + e + "数据：" + lastData);
        }
    }

    /**
     * 开始按钮从暂停设置为开始的初始样式
     */
    public final void resetStartButton() {
        // Cancelling the timer here means every path that resets the button also freezes the
        // count.
        if (timer != null) {//停掉之前的定时器
            timer.cancel();
            timer = null;
        }

        // The null checks let this run safely before the views are bound.
        if (startText != null && startIcon != null) {
            startText.setText("开始");
            startIcon.setImageResource(R.drawable.play_start);
        }
    }

    /**
     * Only restyles the views; callers set massageOn themselves, as do setMassageOff, setHeatOn
     * and setHeatOff for their own flags.
     */
    public final void setMassageOn() {
        massageLayout.setBackgroundResource(R.drawable.button_pressed_style);
        massageText.setTextColor(Color.parseColor("#FFFFFF"));
        massageIcon.setImageResource(R.drawable.heat_massage_pressed);
    }

    public final void setMassageOff() {
        massageLayout.setBackgroundResource(R.drawable.button_unpressed_style);
        massageText.setTextColor(Color.parseColor("#FE7A0E"));
        massageIcon.setImageResource(R.drawable.heat_massage_unpressed);
    }

    public final void setHeatOn() {
        heatLayout.setBackgroundResource(R.drawable.button_pressed_style);
        heatText.setTextColor(Color.parseColor("#FFFFFF"));
        heatIcon.setImageResource(R.drawable.heat_heating_pressed);
    }

    public final void setHeatOff() {
        heatLayout.setBackgroundResource(R.drawable.button_unpressed_style);
        heatText.setTextColor(Color.parseColor("#FE7A0E"));
        heatIcon.setImageResource(R.drawable.heat_heating_unpressed);
    }


    /**
     * 刷新时间文本
     */
    public final void refreshTimeText() {
        // Negative minutes are clamped to 0; seconds are not clamped.
        if (minutes < 0) minutes = 0;//当分钟数为负数时置为0

        // Each part below 10 gets a leading zero: 5 and 7 give "05:07", while 12 and 30 give
        // "12:30". The String and long branches both become text through concatenation.
        timeText = (minutes < 10 ? StringBuilders.create("0").append(minutes).toString() : minutes) + ":" + (seconds < 10 ? StringBuilders.create("0").append(seconds).toString() : seconds);
        if (countdownText != null) {
            countdownText.setText(timeText);
        }
    }


    /**
     * 速度设置
     */
    private void setSpeedDialog() {
        // A new dialog is built on every call, and the icon fields are rebound to its views, so
        // later speed replies restyle the newest dialog.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_four, null);
        speed1Icon = contentView.findViewById(R.id.longSpeeddown_btn);
        speed1Icon.setOnClickListener(this);

        speed5Icon = contentView.findViewById(R.id.longSpeeddown_btn1);
        speed5Icon.setOnClickListener(this);

        speed10Icon = contentView.findViewById(R.id.longSpeeddown_btn2);
        speed10Icon.setOnClickListener(this);

        speed15Icon = contentView.findViewById(R.id.longSpeeddown_btn3);
        speed15Icon.setOnClickListener(this);

        speed20Icon = contentView.findViewById(R.id.longSpeeddown_btn4);
        speed20Icon.setOnClickListener(this);

        // Highlights the current speed before the dialog is shown.
        setSpeedIcons();

        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full screen width; the height comes from measuring the content with no size limit.
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();

        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * 速度文字替换
     */
    public final void setSpeedIcons() {
        speedText.setText(StringBuilders.create("").append(speed).toString());

        // The text above is always updated; the icons only exist once the speed dialog has been
        // opened.
        if (speed1Icon == null) return;
        speed1Icon.setImageResource(R.drawable.run_loose_0d);
        speed5Icon.setImageResource(R.drawable.run_loose_1d);
        speed10Icon.setImageResource(R.drawable.run_loose_2d);
        speed15Icon.setImageResource(R.drawable.run_loose_3d);
        speed20Icon.setImageResource(R.drawable.run_loose_4d);

        // Only levels 1, 5, 10, 15 and 20 have an icon. Any other speed, such as 7 after +/-
        // steps, leaves all five unhighlighted.
        switch (speed) {
            case 1:
                speed1Icon.setImageResource(R.drawable.run_loose_0e);
                break;
            case 5:
                speed5Icon.setImageResource(R.drawable.run_loose_1e);
                break;
            case 10:
                speed10Icon.setImageResource(R.drawable.run_loose_2e);
                break;
            case 15:
                speed15Icon.setImageResource(R.drawable.run_loose_3e);
                break;
            case 20:
                speed20Icon.setImageResource(R.drawable.run_loose_4e);
                break;
        }
    }

    /**
     * 模式对话框
     */
    private void setModeDialog() {
        // As with the speed dialog, each call builds a new dialog and rebinds the six button
        // fields to it.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_chang_mode, null);
        modeButton1 = contentView.findViewById(R.id.longModeButton1);
        modeButton1.setOnClickListener(this);
        modeButton2 = contentView.findViewById(R.id.longModeButton2);
        modeButton2.setOnClickListener(this);
        modeButton3 = contentView.findViewById(R.id.longModeButton3);
        modeButton3.setOnClickListener(this);
        modeButton4 = contentView.findViewById(R.id.longModeButton4);
        modeButton4.setOnClickListener(this);
        modeButton5 = contentView.findViewById(R.id.longModeButton5);
        modeButton5.setOnClickListener(this);
        modeButton6 = contentView.findViewById(R.id.longModeButton6);
        modeButton6.setOnClickListener(this);

        setModeIcons();

        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();

        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * 设置模式背景
     */
    public final void setModeIcons() {
        // Returns until the mode dialog has bound its buttons. A mode outside 0..5 leaves all six
        // unselected.
        if (modeButton1 == null) return;
        modeButton1.setBackgroundResource(R.drawable.mode_button);
        modeButton2.setBackgroundResource(R.drawable.mode_button);
        modeButton3.setBackgroundResource(R.drawable.mode_button);
        modeButton4.setBackgroundResource(R.drawable.mode_button);
        modeButton5.setBackgroundResource(R.drawable.mode_button);
        modeButton6.setBackgroundResource(R.drawable.mode_button);

        switch (mode) {
            case 0:
                modeButton1.setBackgroundResource(R.drawable.gear_mode_button_selected);
                break;
            case 1:
                modeButton2.setBackgroundResource(R.drawable.gear_mode_button_selected);
                break;
            case 2:
                modeButton3.setBackgroundResource(R.drawable.gear_mode_button_selected);
                break;
            case 3:
                modeButton4.setBackgroundResource(R.drawable.gear_mode_button_selected);
                break;
            case 4:
                modeButton5.setBackgroundResource(R.drawable.gear_mode_button_selected);
                break;
            case 5:
                modeButton6.setBackgroundResource(R.drawable.gear_mode_button_selected);
                break;
        }
    }

    /**
     * 显示提示信息
     */
    public final void showToast(String infoText) {
        // The toast is created on first use; later calls only change its text and show it again.
        if (toast == null) {
            toast = Toast.makeText(this, infoText, Toast.LENGTH_SHORT);
        } else {
            toast.setText(infoText);
        }
        toast.show();
    }

    /**
     * Hex text of the last frame, stored before the checksum check; it is used to drop repeats and
     * is quoted in error messages.
     */
    public String lastData = "收到的数据";

    /**
     * 发送命令
     */
    public final void sendCommand(byte[] data) {
        // The payload is framed by PacketUtils.frame. It is written only when characteristic, gatt
        // and servicesReady are all set; otherwise it is dropped without any message. The outcome
        // is learned only from a later reply frame.
        byte[] packet = PacketUtils.frame(data);
        GattConnection connection = GattConnectionPool.instance.connections.get(position);
        if (connection.characteristic != null && connection.gatt != null && connection.servicesReady) {
            connection.characteristic.setValue(packet);
            connection.gatt.writeCharacteristic(connection.characteristic);
        }
    }

    /**
     * Logs at error level and shows the event with a millisecond timestamp in the hidden command
     * line.
     */
    public final void logCommand(String command) {
        Log.e(TAG, command);
        commandText.setText(System.currentTimeMillis() + " 收到指令：" + command);
    }
    /*********************************  设置开关等部分结束  *********************************/

}
