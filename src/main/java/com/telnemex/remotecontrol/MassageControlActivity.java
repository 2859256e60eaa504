/*
 * Controls one device over a GATT connection chosen by its index in GattConnectionPool. The device
 * has power, pressure, heat, run, speed, mode and timer settings. Taps in onClick pick a command
 * from ExtendedCommands and pass it to sendCommand, which frames it and writes it to the
 * connection's characteristic; the local state fields are not changed there. The callback
 * installed in onCreate takes each incoming packet, checks its checksum on the UI thread and
 * dispatches on the command byte to set those fields and redraw the matching views, with full
 * status packets going through updateData. One CountDownTimer counts the set time down while
 * running and writes the remaining minutes and seconds back into the fields that packets and the
 * time buttons also use. A lost connection marks the pool entry as not ready and opens a dialog
 * that can only be left through its button.
 */
package com.telnemex.remotecontrol;

import android.annotation.SuppressLint;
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

import app.remote.listener.MassageExitListener;
import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.ExtendedCommands;
import app.bluetooth.protocol.PacketUtils;

/**
 * Implements View.OnClickListener so the main buttons and the items of both bottom dialogs share
 * one onClick, which routes by view id.
 */
public class MassageControlActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView titleText;
    private ImageView powerIcon;// 开关机图标
    private ImageView startIcon;// 启动/暂停图标
    private TextView startText;// 启动/暂停文字
    private ImageView pressureIcon;// 气压图标
    private TextView pressureText;// 气压文字
    private ImageView heatIcon;// 加热图标
    private TextView heatText;// 加热文字
    private LinearLayout pressureLayout;// 气压按钮布局
    private LinearLayout heatLayout;// 加热按钮布局
    private TextView timeText;// 时间文字
    /**
     * Holds the last text built by updateTimeText in the mm:ss form.
     */
    private String timeString;// 时间字符串
    private TextView speedText;// 速度文字
    private TextView modeText;// 模式文字
    private ImageView speed1Icon;// 速度为1图标
    private ImageView speed5Icon;// 速度为5图标
    private ImageView speed10Icon;// 速度为10图标
    private ImageView speed15Icon;// 速度为15图标
    private ImageView speed20Icon;// 速度为20图标
    private TextView modeP0View;// 模式为0文本框
    private TextView modeP1View;// 模式为1文本框
    private TextView modeP2View;// 模式为2文本框
    private TextView modeP3View;// 模式为3文本框
    private TextView modeP4View;// 模式为4文本框
    private TextView modeP5View;// 模式为5文本框
    private TextView debugText;// 调试用的文字
    private TextView commandText;// 指令文字

    /**
     * Local copy of the device's power state, changed only by replies, status packets or
     * resetState; onClick reads it to choose between enable14Off and enable14On.
     */
    private Boolean powerOn = false;// 电源按钮状态
    /**
     * Remaining timer time, shared by the countdown, replies 0x13, 0x14 and 0x15, resetState and
     * the time buttons; onTick rewrites both fields every second, so a pause keeps the time that
     * was left.
     */
    private long minutes = 0;// 定时时间：分钟
    private long seconds = 0;// 定时时间：秒
    /**
     * True while the device reports it is running; onClick uses it to pick query16Off or
     * query16On, and reply 0x13 uses it to decide whether to restart the countdown.
     */
    private Boolean running = false;// 按摩是否启动
    /**
     * Last speed reported by the device, 1 at start; the speed buttons keep within 1 to 20 by
     * checking this value, not by waiting for a reply.
     */
    private int speed = 1;// 当前速度
    /**
     * Index of this screen's device in GattConnectionPool.instance.connections, read from the
     * launching intent; every pool access in this class calls get(position) directly, so it must
     * be a valid index.
     */
    private int position;
    private Boolean pressureOn = false;// 气压是否开启
    private Boolean heatOn = false;// 加热是否开启
    /**
     * Last mode reported by the device; updateModeUi highlights entries 0 to 5 for it.
     */
    private int mode = 0;// 模式
    private Handler handler = new Handler();
    /**
     * Created on first use and then reused by showToast, so a new message replaces the text of the
     * toast already showing instead of queueing another one.
     */
    private Toast toast;// 用于提示的Toast

    /**
     * startCountDown cancels any existing timer before making a new one, so only one timer ticks
     * at a time; showStopped, updateData, reply 0x13 and onDestroy also cancel it and set it to
     * null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Hex text of the previous packet, used to drop an exact repeat of it; it starts as a fixed
     * label so equals() has a non-null receiver for the first packet.
     */
    private String lastData = "收到的数据";// 上次收到的数据

    /**
     * Opens the screen for one pooled connection. position must index an existing entry of
     * GattConnectionPool.instance.connections, because onCreate reads it with get(position)
     * without a bounds check. Example: launch(ctx, 2) shows connections.get(2) and sends every
     * command through it.
     */
    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, MassageControlActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Binds the views, registers this activity for all clicks and installs a callback on the
     * selected pool connection. Without the "position" extra the value is -1 and the first
     * get(position) throws, so the screen depends on being opened through launch.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n", "DefaultLocale"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_massager);

        position = getIntent().getIntExtra("position", -1);

        titleText = findViewById(R.id.title);
        titleText.setText(GattConnectionPool.instance.connections.get(position).displayName);
        powerIcon = findViewById(R.id.power);// 开关机图标
        powerIcon.setOnClickListener(this);
        timeText = findViewById(R.id.time_text);// 时间文字
        // Called once timeText is bound; with minutes and seconds both 0 it shows "00:00" until
        // the device reports a time.
        updateTimeText();
        speedText = findViewById(R.id.speed_text);// 速度文字
        // The starting speed of 1 is shown until a reply or status packet replaces it.
        speedText.setText(speed + "");
        startIcon = findViewById(R.id.start);// 启动/暂停图标
        startText = findViewById(R.id.start_text);// 启动/暂停文字
        pressureIcon = findViewById(R.id.pressure);// 气压图标
        pressureText = findViewById(R.id.pressure_text);// 气压文字
        heatIcon = findViewById(R.id.heat);// 加热图标
        heatText = findViewById(R.id.heat_text);// 加热文字
        pressureLayout = findViewById(R.id.pressure_layout);// 气压按钮布局
        pressureLayout.setOnClickListener(this);
        heatLayout = findViewById(R.id.heat_layout);// 加热按钮布局
        heatLayout.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        // The back, time, speed and start views registered here only send commands; their visible
        // state changes when the device's reply arrives.
        findViewById(R.id.add_time).setOnClickListener(this);
        findViewById(R.id.reduce_time).setOnClickListener(this);
        findViewById(R.id.add_speed).setOnClickListener(this);               // 速度+
        findViewById(R.id.reduce_speed).setOnClickListener(this);              // 速度-
        findViewById(R.id.start_layout).setOnClickListener(this);           // 启动/暂停
        modeText = findViewById(R.id.mode_text);                          // 模式文本
        modeText.setOnClickListener(this);// 模式
        // Opens the bottom speed picker dialog built in onClick, just as the mode text opens the
        // mode dialog.
        findViewById(R.id.speed_text_layout).setOnClickListener(this);       // 速度选择

        // 调试用
        debugText = findViewById(R.id.debug_text);// 调试用的文字
        commandText = findViewById(R.id.command_text);// 指令文字
        // The debug views stay hidden but are still written by showCommand and the error paths, so
        // their text is there if they are made visible.
        debugText.setVisibility(View.GONE);// 隐藏调试用文字
        commandText.setVisibility(View.GONE);// 隐藏调试用文字

        // Replaces the connection's callback, so every packet and disconnect event of this device
        // is delivered to this screen from now on. onConnected and onConnectFailed are left empty.
        GattConnectionPool.instance.connections.get(position).callback =
                new GattConnection.GattCallback() {
                    @Override
                    public void onConnected() {
                    }

                    @Override
                    public void onConnectFailed() {
                    }

                    @Override
                    public void onDataReceived(final byte[] data) {
                        final String hexString = PacketUtils.toHexString(data);
                        // Repeats are filtered on the calling thread before any work is posted: a
                        // packet is dropped only when its hex text equals the previous packet's.
                        // lastData is updated before the checksum check, so a packet that later
                        // fails the check also becomes the reference for the next one.
                        if (lastData.equals(hexString)) {// 收到相同数据：忽略
                            return;
                        }
                        lastData = hexString;
                        // All view and state changes are posted to the UI thread, which also keeps
                        // the field updates and the CountDownTimer on one thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 调试用的文字
                                debugText.setText(System.currentTimeMillis() + " 收到数据：" + hexString);
                                // Any exception while decoding, such as a packet too short for an
                                // index read below, is caught at the end and shown in debugText
                                // instead of stopping the screen. An empty packet already fails
                                // when the array of length -1 is allocated.
                                try {
                                    // 校验和是否正确
                                    final byte[] dataWithoutSum = new byte[data.length - 1];
                                    System.arraycopy(data, 0, dataWithoutSum, 0, data.length - 1);
                                    if (PacketUtils.checksum(dataWithoutSum) != data[data.length - 1]) {
                                        Log.e("PedalControlActivity", "校验和错误");
                                        debugText.setText("出现错误 校验和错误：" + lastData);
                                        return;
                                    } else {
                                        Log.e("PedalControlActivity", "校验和正确");
                                    }
                                    // Byte 2 names the command the packet answers, and byte 4
                                    // carries the value for most of them. A command byte not
                                    // listed here is ignored once the checksum passes.
                                    switch (data[2]) {
                                        case 0x0e:// 开关机
                                            // Byte 4 is the power state the reply refers to; a
                                            // value other than 0x00 or 0x01 matches neither branch
                                            // and is ignored.
                                            if (data[4] == 0x01) {// 开机
                                                if (PacketUtils.isResponseOk(data)) {// 响应成功
                                                    // The pool's powerOn flag is set true only on a
                                                    // confirmed power-on, and set false only on a
                                                    // confirmed power-off below.
                                                    GattConnectionPool.instance.connections.get(position).powerOn = true;
                                                    powerOn = true;// 电源按钮是打开的
                                                    powerIcon.setImageResource(R.drawable.power_on);// 开机图标
                                                    showCommand("开机成功");
                                                } else {
                                                    showCommand("开机失败");
                                                    // 提示
                                                    showToast("开机失败");
                                                }
                                            } else if (data[4] == 0x00) {// 关机
                                                if (PacketUtils.isResponseOk(data)) {
                                                    GattConnectionPool.instance.connections.get(position).powerOn = false;
                                                    powerOn = false;// 屏幕电源按钮是关闭的
                                                    powerIcon.setImageResource(R.drawable.power_off);// 关机图标
                                                    // After a confirmed power-off, resetState, called
                                                    // next, sets the other controls back to their
                                                    // defaults, including a 10 minute timer.
                                                    showCommand("关机成功");
                                                    // 重置状态
                                                    resetState();
                                                } else {
                                                    showCommand("关机失败");
                                                    // 提示
                                                    showToast("关机失败");
                                                }
                                            }
                                            break;
                                        case 0x0f:// 气压、加热
                                            // Byte 3 picks the feature, 0x00 for pressure and 0x01
                                            // for heat, and byte 4 gives its new state. The local
                                            // flag changes only on a successful reply, so after a
                                            // failed reply the button keeps its look.
                                            if (data[3] == 0x00) {// 气压
                                                if (data[4] == 0x01) {// 开启气压
                                                    if (PacketUtils.isResponseOk(data)) {
                                                        showCommand("开启气压");
                                                        pressureOn = true;// 气压是开启的
                                                        showPressureOn();// 显示气压更改后状态
                                                    } else {
                                                        showCommand("开启气压失败");
                                                        // 提示
                                                        showToast("开启气压失败");
                                                    }
                                                } else if (data[4] == 0x00) {// 关闭气压
                                                    if (PacketUtils.isResponseOk(data)) {
                                                        showCommand("关闭气压");
                                                        pressureOn = false;// 气压是关闭的
                                                        showPressureOff();// 显示气压更改后状态
                                                    } else {
                                                        showCommand("关闭气压失败");
                                                        // 提示
                                                        showToast("关闭气压失败");
                                                    }
                                                }
                                            } else if (data[3] == 0x01) {// 加热
                                                if (data[4] == 0x01) {// 开启加热
                                                    if (PacketUtils.isResponseOk(data)) {
                                                        showCommand("开启加热");
                                                        heatOn = true;// 加热是开启的
                                                        showHeatOn();// 显示加热更改后状态
                                                    } else {
                                                        showCommand("开启加热失败");
                                                        // 提示
                                                        showToast("开启加热失败");
                                                    }
                                                } else if (data[4] == 0x00) {// 关闭加热
                                                    if (PacketUtils.isResponseOk(data)) {
                                                        showCommand("关闭加热");
                                                        heatOn = false;// 加热是关闭的
                                                        showHeatOff();// 显示加热更改后状态
                                                    } else {
                                                        showCommand("关闭加热失败");
                                                        // 提示
                                                        showToast("关闭加热失败");
                                                    }
                                                }
                                            }
                                            break;
                                        case 0x10:// 启动/暂停
                                            // Start begins the local countdown from the current
                                            // minutes and seconds. Pause goes through showStopped,
                                            // which cancels the timer so the remaining time stays
                                            // in the fields.
                                            if (data[4] == 0x01) {// 启动
                                                if (PacketUtils.isResponseOk(data)) {
                                                    showCommand("启动");
                                                    running = true;// 开始
                                                    startText.setText("暂停");
                                                    startIcon.setImageResource(R.drawable.pause_btn);
                                                    startCountDown();
                                                } else {
                                                    showCommand("启动失败");
                                                    // 提示
                                                    showToast("启动失败");
                                                }
                                            } else if (data[4] == 0x00) {// 暂停
                                                if (PacketUtils.isResponseOk(data)) {
                                                    showCommand("暂停");
                                                    running = false;// 暂停
                                                    showStopped();
                                                } else {
                                                    showCommand("暂停失败");
                                                    // 提示
                                                    showToast("暂停失败");
                                                }
                                            }
                                            break;
                                        case 0x11:// 速度调整
                                            if (PacketUtils.isResponseOk(data)) {
                                                showCommand("设置速度成功");
                                                // The speed byte is decoded by PacketUtils.bcdToInt;
                                                // updateSpeedUi refreshes the number and, once the
                                                // speed dialog has been opened, its icons.
                                                speed = PacketUtils.bcdToInt(data[4]);
                                                updateSpeedUi();
                                            } else {
                                                showCommand("设置速度失败");
                                                // 提示
                                                showToast("设置速度失败");
                                            }
                                            break;
                                        case 0x12:// 模式切换
                                            if (PacketUtils.isResponseOk(data)) {
                                                // The mode byte is decoded the same way and then
                                                // drawn by updateModeUi before the log line names
                                                // it.
                                                mode = PacketUtils.bcdToInt(data[4]);
                                                updateModeUi();
                                                showCommand("切换模式" + mode);
                                            } else {
                                                showCommand("设置模式失败");
                                                // 提示
                                                showToast("设置模式失败");
                                            }
                                            break;
                                        case 0x13:// 定时调整
                                            if (PacketUtils.isResponseOk(data)) {
                                                // The running timer is cancelled first so its next
                                                // tick cannot overwrite the new minutes and seconds.
                                                // This reply keeps the time in bytes 5 and 6, while
                                                // status packets keep it in bytes 11 and 12.
                                                if (countDownTimer != null) {
                                                    countDownTimer.cancel();
                                                    countDownTimer = null;
                                                }
                                                showCommand("设置定时成功");
                                                minutes = PacketUtils.bcdToInt(data[5]);// 分钟
                                                seconds = PacketUtils.bcdToInt(data[6]);// 秒
                                                updateTimeText();
                                                if (running) {// 计时器是启动状态
                                                    startCountDown();// 重新启动计时器
                                                }
                                            } else {
                                                showCommand("设置定时失败");
                                                // 提示
                                                showToast("设置定时失败");
                                            }
                                            break;
                                        case 0x14:// 查询数据
                                            if (PacketUtils.isResponseOk(data)) {
                                                // Status replies use the same layout, read by
                                                // updateData, as the unsolicited 0x15 reports.
                                                updateData(data);
                                                showCommand("查询数据成功");
                                            } else {
                                                showCommand("查询数据失败");
                                                // 提示
                                                showToast("查询数据失败");
                                            }
                                            break;
                                        // Unsolicited status report. No response-ok check is made,
                                        // and short21 is sent back after every one.
                                        case 0x15:// 主动上报状态
                                            updateData(data);
                                            showCommand("数据更新成功");
                                            sendCommand(ExtendedCommands.short21);
                                            break;
                                    }

                                } catch (Exception e) {
                                    // The error text names the step and includes the hex of the
                                    // packet being handled.
                                    debugText.setText("出现错误" + "receiveData" + e + "数据：" + lastData);
                                }
                            }
                        });
                    }

                    @Override
                    public void disconnect() {
                        // The work is posted with runOnUiThread because it shows a toast and a
                        // dialog and changes the pool entry.
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MassageControlActivity.this, "连接已断开", Toast.LENGTH_SHORT).show();
                                    // While servicesReady is false, sendCommand drops every write
                                    // on this connection.
                                    GattConnectionPool.instance.connections.get(position).servicesReady = false;
                                    showConnectionLostDialog();
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    }
                };
    }

    /**
     * 提示连接断开
     */
    private void showConnectionLostDialog() {
        // Called on the UI thread from disconnect. The positive button is handled by
        // MassageExitListener, which receives this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("连接已断开");
        builder.setMessage("请返回主页重新连接。");
        builder.setPositiveButton("确定", new MassageExitListener(this));
        // The dialog cannot be dismissed with back or an outside tap. The only way out is the
        // button, which goes through MassageExitListener.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Cancelling the countdown stops onTick from writing fields and views after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // short20 is sent each time the screen returns to the foreground. Its reply is handled in
        // onDataReceived like any other packet.
        sendCommand(ExtendedCommands.short20);
        super.onResume();
    }

    // 倒计时
    private void startCountDown() {
        // Cancels any previous timer first, so a restart from a reply or status packet never
        // leaves two timers writing minutes and seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // With no time set, no timer is created, so running can be true while the display stays at
        // 00:00.
        if (minutes == 0 && seconds == 0) {
            return;
        }

        // The duration is the remaining time in milliseconds, with a one-second tick. Example:
        // minutes 10 and seconds 30 give (10 * 60 + 30) * 1000 = 630000 ms.
        countDownTimer = new CountDownTimer((minutes * 60 + seconds) * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive after the activity has started finishing are skipped.
                if (!MassageControlActivity.this.isFinishing()) {
                    // Splits the remaining milliseconds into days, hours, minutes and seconds,
                    // each minus the larger units. Example: 605000 ms gives day 0, hour 0, min 10
                    // and s 5, shown as "10:05". Only min and s are kept; day and hour are 0 for
                    // any time under an hour.
                    long day = millisUntilFinished / 24 / 60 / 60 / 1000;
                    long hour = millisUntilFinished / 60 / 60 / 1000 - day * 24;
                    long min = millisUntilFinished / 60 / 1000 - day * 24 * 60 - hour * 60;
                    long s = millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
                    // Writing back into the fields makes the timer the source of the remaining
                    // time: a pause, the guards on the time buttons and a restart all see the
                    // counted-down value.
                    minutes = min;
                    seconds = s;
                    updateTimeText();
                }
            }

            // When the time runs out, the screen shows the stopped state and 00:00; no command is
            // sent to the device.
            public void onFinish() {
                running = false;
                showStopped();
                if (timeText != null) {
                    timeText.setText("00:00");
                }
            }
        }.start();
    }

    /**
     * 更新时间文本
     */
    @SuppressLint("DefaultLocale")
    private void updateTimeText() {
        // Negative minutes are clamped to 0; seconds are not. Each part under 10 gets a leading
        // zero: minutes 5 and seconds 7 give "05:07", and minutes 12 and seconds 30 give "12:30".
        if (minutes < 0) {
            minutes = 0;
        }
        timeString = String.format("%s:%s", minutes < 10 ? "0" + minutes : minutes, seconds < 10 ? "0" + seconds : seconds);
        if (timeText != null) {
            timeText.setText(timeString);
        }
    }

    /**
     * 显示指令文字
     *
     * @param command 指令文字
     */
    private void showCommand(String command) {
        // Writes the step to the log and, with a timestamp, to the hidden command view.
        Log.e("PedalControlActivity", command);
        commandText.setText(System.currentTimeMillis() + " 收到指令：" + command);
    }

    /**
     * Each button only sends a command chosen from the current local state. None of them changes
     * that state; it is updated when the device's reply is handled in onDataReceived. If
     * sendCommand drops the write, the tap has no visible effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回
                finish();
                break;

            case R.id.power:// 开关机
                if (powerOn) {// 已经开机
                    sendCommand(ExtendedCommands.enable14Off);
                } else {
                    sendCommand(ExtendedCommands.enable14On);
                }
                break;

            case R.id.add_time:// 时间+
                if (minutes < 20) {// 设置时间不能超过20分钟
                    // Only the minutes field is checked: 19:59 still sends, while 20:00 shows the
                    // toast instead.
                    sendCommand(ExtendedCommands.wrapped19Pair1);
                } else {
                    // 提示
                    showToast("定时最多20分钟");
                }
                break;

            case R.id.reduce_time:// 时间-
                if (minutes > 0) {// 设置时间不能小于0分钟
                    // With minutes at 0 nothing is sent, even if seconds remain, as with 00:45.
                    sendCommand(ExtendedCommands.wrapped19Pair2);
                }
                break;

            case R.id.add_speed:// 速度+
                // Bounds 1 to 20 are checked against the last reported speed, so a second tap
                // before the reply sends again from the same value.
                if (speed < 20) {// 设置速度不能超过20
                    sendCommand(ExtendedCommands.set17Mode1);
                }
                break;

            case R.id.reduce_speed:// 速度-
                if (speed > 1) {// 设置速度不能小于1
                    sendCommand(ExtendedCommands.set17Mode2Alt);
                }
                break;

            case R.id.start_layout:// 启动/暂停
                if (running) {
                    // Sends query16Off while running and query16On otherwise; the button text and
                    // the countdown follow the 0x10 reply.
                    sendCommand(ExtendedCommands.query16Off);
                } else {
                    sendCommand(ExtendedCommands.query16On);
                }
                break;

            case R.id.pressure_layout:// 气压
                if (pressureOn) {// 气压开启了
                    sendCommand(ExtendedCommands.enable15Off);
                } else {
                    sendCommand(ExtendedCommands.enable15On);
                }
                break;

            case R.id.heat_layout:// 加热
                if (heatOn) {// 加热开启了
                    sendCommand(ExtendedCommands.enableAlt15Off);
                } else {
                    sendCommand(ExtendedCommands.enableAlt15On);
                }
                break;

            case R.id.mode_text:// 模式
                // A new dialog is built on each tap. Its six items are stored in the modeP fields
                // so updateModeUi can mark the current mode before it is shown and again on later
                // replies.
                final Dialog dialogMode = new Dialog(this, R.style.Theme_AppCompat_Dialog);
                LinearLayout modeLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_mode, null);
                modeP0View = modeLayout.findViewById(R.id.mode_p0);
                modeP0View.setOnClickListener(this);
                modeP1View = modeLayout.findViewById(R.id.mode_p1);
                modeP1View.setOnClickListener(this);
                modeP2View = modeLayout.findViewById(R.id.mode_p2);
                modeP2View.setOnClickListener(this);
                modeP3View = modeLayout.findViewById(R.id.mode_p3);
                modeP3View.setOnClickListener(this);
                modeP4View = modeLayout.findViewById(R.id.mode_p4);
                modeP4View.setOnClickListener(this);
                modeP5View = modeLayout.findViewById(R.id.mode_p5);
                modeP5View.setOnClickListener(this);
                updateModeUi();
                dialogMode.setContentView(modeLayout);
                Window modeWindow = dialogMode.getWindow();
                // The window sits at the bottom at full screen width, and its height comes from
                // measuring the inflated layout with unspecified constraints through measure(0,
                // 0).
                modeWindow.setGravity(Gravity.BOTTOM);//可以在此设置显示的位置
                WindowManager.LayoutParams modeLayoutParams = modeWindow.getAttributes();
                modeLayoutParams.x = 0;//设置对话框的位置
                modeLayoutParams.y = 0;
                modeLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
                modeLayout.measure(0, 0);
                modeLayoutParams.height = modeLayout.getMeasuredHeight();
                modeLayoutParams.alpha = 9f;//设置对话框的透明程度背景 (0.0-1.0)
                modeWindow.setAttributes(modeLayoutParams);
                dialogMode.show();
                break;

            case R.id.speed_text_layout:// 速度选择
                // Built like the mode dialog; the five speed icons are kept in fields so
                // updateSpeedUi highlights the current speed now and on later replies.
                final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_speed, null);
                speed1Icon = layout.findViewById(R.id.speed_1);
                speed1Icon.setOnClickListener(this);
                speed5Icon = layout.findViewById(R.id.speed_5);
                speed5Icon.setOnClickListener(this);
                speed10Icon = layout.findViewById(R.id.speed_10);
                speed10Icon.setOnClickListener(this);
                speed15Icon = layout.findViewById(R.id.speed_15);
                speed15Icon.setOnClickListener(this);
                speed20Icon = layout.findViewById(R.id.speed_20);
                speed20Icon.setOnClickListener(this);
                updateSpeedUi();
                dialog.setContentView(layout);
                Window speedWindow = dialog.getWindow();
                speedWindow.setGravity(Gravity.BOTTOM);//可以在此设置显示的位置
                WindowManager.LayoutParams speedLayoutParams = speedWindow.getAttributes();
                speedLayoutParams.x = 0;//设置对话框的位置
                speedLayoutParams.y = 0;
                speedLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
                layout.measure(0, 0);
                speedLayoutParams.height = layout.getMeasuredHeight();
                speedLayoutParams.alpha = 9f;//设置对话框的透明程度背景 (0.0-1.0)
                speedWindow.setAttributes(speedLayoutParams);
                dialog.show();
                break;

            case R.id.speed_1:// 速度选择1
                // Each speed item sends its own command and leaves the dialog open; the highlight
                // moves when the 0x11 reply arrives.
                sendCommand(ExtendedCommands.set17Sub1);
                break;

            case R.id.speed_5:// 速度选择5
                sendCommand(ExtendedCommands.set17Sub5);
                break;

            case R.id.speed_10:// 速度选择10
                sendCommand(ExtendedCommands.set17Sub10);
                break;

            case R.id.speed_15:// 速度选择15
                sendCommand(ExtendedCommands.set17Sub15);
                break;

            case R.id.speed_20:// 速度选择20
                sendCommand(ExtendedCommands.set17Sub20);
                break;

            case R.id.mode_p0:
                // Mode items work the same way, and the highlight moves on the 0x12 reply.
                sendCommand(ExtendedCommands.query18Sub0);
                break;

            case R.id.mode_p1:
                sendCommand(ExtendedCommands.query18Sub1);
                break;

            case R.id.mode_p2:
                sendCommand(ExtendedCommands.query18Sub2);
                break;

            case R.id.mode_p3:
                sendCommand(ExtendedCommands.query18Sub3);
                break;

            case R.id.mode_p4:
                sendCommand(ExtendedCommands.query18Sub4);
                break;

            case R.id.mode_p5:
                sendCommand(ExtendedCommands.query18Sub5);
                break;
        }
    }

    /**
     * Empty override; changes in pointer capture need no handling here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * 解析数据
     *
     * @param data 数据
     */
    private void updateData(byte[] data) {
        // Applies a full status packet: byte 4 is power, 5 the run state, 6 pressure, 7 heat, 8
        // speed, 9 mode, 11 minutes and 12 seconds. Power, pressure and heat count as on only for
        // 0x01; any other byte means off. The timer is cancelled first so that no tick overwrites
        // the reported time.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }


            if (data[4] == 0x01) {
                powerOn = true;// 电源
                powerIcon.setImageResource(R.drawable.power_on);// 开机图标
            } else {
                powerOn = false;// 电源
                powerIcon.setImageResource(R.drawable.power_off);// 关机图标
            }

            if (data[6] == 0x01) {
                pressureOn = true;// 气压
                showPressureOn();// 显示气压更改后状态
            } else {
                pressureOn = false;// 气压
                showPressureOff();// 显示气压更改后状态
            }

            if (data[7] == 0x01) {
                heatOn = true;// 加热
                showHeatOn();// 显示加热更改后状态
            } else {
                heatOn = false;// 加热
                showHeatOff();// 显示加热更改后状态
            }

            // 速度
            speed = PacketUtils.bcdToInt(data[8]);
            updateSpeedUi();

            // 模式
            mode = PacketUtils.bcdToInt(data[9]);
            updateModeUi();

            // The reported time replaces the local count before the run state decides whether the
            // countdown restarts.
            minutes = PacketUtils.bcdToInt(data[11]);
            seconds = PacketUtils.bcdToInt(data[12]);
            updateTimeText();

            // running and the start button change only on a transition; while running, the
            // countdown restarts from the reported time, since it was cancelled above.
            if (data[5] == 0x00 && running) {
                running = false;
                showStopped();
            } else if (data[5] == 0x01 && !running) {
                running = true;
                startText.setText("暂停");
                startIcon.setImageResource(R.drawable.pause_btn);
                startCountDown();
            } else if (data[5] == 0x01) {
                startCountDown();
            }
        } catch (Exception e) {
            // An exception part-way, such as a packet shorter than 13 bytes, keeps the fields
            // already applied and shows the error in debugText.
            Log.e("PedalControlActivity", "updateData: " + e);
            debugText.setText("出现错误" + "updateData ：" + e + "数据：" + lastData);
        }
    }

    /**
     * 重置状态
     */
    private void resetState() {
        // Sets the local defaults after a confirmed power-off: everything off and stopped, speed
        // 1, mode 0 and a 10 minute timer shown as "10:00". Nothing is sent to the device, and
        // showStopped also cancels the countdown.
        try {
            powerOn = false;// 电源按钮是关闭的
            powerIcon.setImageResource(R.drawable.power_off);// 关机图标

            pressureOn = false;// 气压是关闭的
            showPressureOff();// 显示气压更改后状态

            heatOn = false;// 加热是关闭的
            showHeatOff();// 显示加热更改后状态

            running = false;// 未启动
            showStopped();

            speed = 1;// 默认速度
            updateSpeedUi();// 显示当前速度

            mode = 0;// 默认模式
            updateModeUi();// 显示当前模式

            minutes = 10;// 默认10分钟
            seconds = 0;
            updateTimeText();
        } catch (Exception e) {
            debugText.setText("出现错误" + "setInitialization ：" + e + "数据：" + lastData);
        }
    }

    /**
     * 发送指令
     *
     * @param command 指令内容
     */
    private void sendCommand(byte[] command) {
        // Frames the raw command with PacketUtils.frame and writes it to the connection's
        // characteristic. The write happens only when the characteristic and gatt are set and
        // servicesReady is true; otherwise the command is dropped without notice.
        byte[] data = PacketUtils.frame(command);

        GattConnection connection = GattConnectionPool.instance.connections.get(position);
        if (connection.characteristic != null && connection.gatt != null && connection.servicesReady) {
            connection.characteristic.setValue(data);
            connection.gatt.writeCharacteristic(connection.characteristic);
        }
    }

    /**
     * 更新速度界面
     */
    private void updateSpeedUi() {
        // speedText is always updated. The icons exist only after the speed dialog has been opened
        // once, so they are skipped until then. All five are reset to off, and only an exact match
        // of 1, 5, 10, 15 or 20 is lit, so a speed such as 7 leaves all of them off.
        speedText.setText(speed + "");
        if (speed1Icon == null) {
            return;
        }

        speed1Icon.setImageResource(R.drawable.speed_1_off);
        speed5Icon.setImageResource(R.drawable.speed_5_off);
        speed10Icon.setImageResource(R.drawable.speed_10_off);
        speed15Icon.setImageResource(R.drawable.speed_15_off);
        speed20Icon.setImageResource(R.drawable.speed_20_off);
        if (speed == 1) {
            speed1Icon.setImageResource(R.drawable.speed_1);
        } else if (speed == 5) {
            speed5Icon.setImageResource(R.drawable.speed_5);
        } else if (speed == 10) {
            speed10Icon.setImageResource(R.drawable.speed_10);
        } else if (speed == 15) {
            speed15Icon.setImageResource(R.drawable.speed_15);
        } else if (speed == 20) {
            speed20Icon.setImageResource(R.drawable.speed_20);
        }
    }

    /**
     * 更新模式界面
     */
    private void updateModeUi() {
        // The six mode views are null until the mode dialog has been opened once. Each is reset to
        // the off shape, then the view for a mode of 0 to 5 is set on and the label text changes
        // with it; any other mode leaves all six off.
        if (modeP0View == null) {
            return;
        }

        modeP0View.setBackgroundResource(R.drawable.mode_shape_off);
        modeP1View.setBackgroundResource(R.drawable.mode_shape_off);
        modeP2View.setBackgroundResource(R.drawable.mode_shape_off);
        modeP3View.setBackgroundResource(R.drawable.mode_shape_off);
        modeP4View.setBackgroundResource(R.drawable.mode_shape_off);
        modeP5View.setBackgroundResource(R.drawable.mode_shape_off);
        switch (mode) {
            case 0:
                modeP0View.setBackgroundResource(R.drawable.mode_shape_on);
                modeText.setText("模式P0");
                break;
            case 1:
                modeP1View.setBackgroundResource(R.drawable.mode_shape_on);
                modeText.setText("模式P1");
                break;
            case 2:
                modeP2View.setBackgroundResource(R.drawable.mode_shape_on);
                modeText.setText("模式P2");
                break;
            case 3:
                modeP3View.setBackgroundResource(R.drawable.mode_shape_on);
                modeText.setText("模式P3");
                break;
            case 4:
                modeP4View.setBackgroundResource(R.drawable.mode_shape_on);
                modeText.setText("模式P4");
                break;
            case 5:
                modeP5View.setBackgroundResource(R.drawable.mode_shape_on);
                modeText.setText("模式P5");
                break;
        }
    }

    /**
     * 显示停止状态
     */
    private void showStopped() {
        // Cancels the countdown before touching any view, so every stop freezes minutes and
        // seconds at the remaining time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (startText == null || startIcon == null) {
            return;
        }

        startText.setText("开始");
        startIcon.setImageResource(R.drawable.start_btn);
    }

    /**
     * 显示加热开启状态
     */
    private void showHeatOn() {
        // The on look uses the control_btn background, white text and the heat_on icon, matching
        // showPressureOn.
        heatLayout.setBackgroundResource(R.drawable.control_btn);
        heatText.setTextColor(Color.parseColor("#FFFFFF"));
        heatIcon.setImageResource(R.drawable.heat_on);
    }

    /**
     * 显示加热关闭状态
     */
    private void showHeatOff() {
        // The off look reuses the pressure_off background for heat, so both buttons look the same
        // when off.
        heatLayout.setBackgroundResource(R.drawable.pressure_off);
        heatText.setTextColor(Color.parseColor("#FE7A0E"));
        heatIcon.setImageResource(R.drawable.heat_off);
    }

    /**
     * 显示气压开启状态
     */
    private void showPressureOn() {
        // Shares the on look with showHeatOn, differing only in the icon.
        pressureLayout.setBackgroundResource(R.drawable.control_btn);
        pressureText.setTextColor(Color.parseColor("#FFFFFF"));
        pressureIcon.setImageResource(R.drawable.pressure_on);
    }

    /**
     * 显示气压关闭状态
     */
    private void showPressureOff() {
        // Shares the off look with showHeatOff, differing only in the icon.
        pressureLayout.setBackgroundResource(R.drawable.pressure_off);
        pressureText.setTextColor(Color.parseColor("#FE7A0E"));
        pressureIcon.setImageResource(R.drawable.pressure_off_icon);
    }

    /**
     * 显示提示
     *
     * @param message 提示内容
     */
    private void showToast(String message) {
        // A toast made on the first call is kept and reused: later calls only change its text and
        // show it again.
        if (toast == null) {
            toast = Toast.makeText(MassageControlActivity.this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
