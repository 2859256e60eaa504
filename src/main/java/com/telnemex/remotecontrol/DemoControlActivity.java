/*
 * Shows a control screen for one entry of GattConnectionPool.instance.connections, picked by the
 * "position" extra. Taps go through onViewClicked to sendCommand, which frames a CommandCode byte
 * array and writes it to that connection's characteristic; onResume sends a status query the same
 * way. applyStatus takes a status byte array, repaints the tiles, and stores the paused and muted
 * flags that later taps read, along with remainingMinutes. A one-minute CountDownTimer, held in
 * countDownTimer, lowers remainingMinutes and restarts itself until the count reaches zero or
 * paused is true.
 */
package com.telnemex.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.remote.control.PauseTouchListener;
import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.remote.control.DeviceDataListener;
import app.bluetooth.protocol.PacketUtils;
import app.remote.control.protocol.CommandCode;
import app.remote.control.PowerDialogConfirmListener;
import app.remote.control.PowerDialogCancelListener;

import java.util.Arrays;

/**
 * Per-screen state lives in public fields so the static helpers applyStatus and dispatchCommand,
 * and outside callers, can read and change it directly.
 */
public class DemoControlActivity extends AppCompatActivity {
    /**
     * 日志标签
     */
    private static final String TAG = "DemoControlActivity";
    /**
     * The extra key must stay "position", the key onCreate reads back. Its value indexes
     * GattConnectionPool.instance.connections.
     */
    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, DemoControlActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_demo_control);
        // Binding must come before any use of the @BindView fields; pauseLl, used on the next
        // lines, is null until ButterKnife.bind fills it.
        ButterKnife.bind(this);
        // -1 marks a missing extra; this method and sendCommand both check for it before touching
        // the connection pool.
        this.devicePosition = getIntent().getIntExtra("position", -1);
        // pause_ll also gets a click listener from the binding, so this view carries both a touch
        // listener and a click listener.
        pauseLl.setOnTouchListener(new PauseTouchListener(this));

        // 如果找不到设备，提示用户
        if (devicePosition == -1) {
            showToast("未找到设备，请确认连接并重试");
        } else {
            // 获取对应位置的设备连接
            GattConnection connection = GattConnectionPool.instance.connections.get(devicePosition);
            // 设置观察者
            connection.callback = new DeviceDataListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // Stops any pending minute timer so its onFinish does not run after the activity is gone.
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // 主动获取设备上传数据
        sendCommand(CommandCode.QUERY_STATUS);
        // The status query goes out on every return to the foreground, first start included; with
        // devicePosition -1 this shows the missing-device toast a second time, after the one from
        // onCreate.
        super.onResume();
    }
    @OnClick({R.id.power_ll, R.id.pause_ll, R.id.relax_rl, R.id.classic_rl, R.id.low_speed_rl, R.id.high_speed_rl, R.id.low_heat_rl, R.id.medium_heat_rl, R.id.high_heat_rl, R.id.timing_5min, R.id.timing_10min, R.id.timing_15min, R.id.mute_img})
    public void onViewClicked(View view) {
        // Every id handled here is also in the @OnClick list and is wired by the binding; an id
        // listed there but missing from this switch does nothing when tapped.
        switch (view.getId()) {
            case R.id.relax_rl: // 放松
                // 发送命令到设备数据
                sendCommand(CommandCode.MODE_RELAX);
                break;
            case R.id.classic_rl: // 经典
                // 发送命令到设备数据
                sendCommand(CommandCode.MODE_CLASSIC);
                break;
            case R.id.timing_5min: // 定时5 min
                // 发送命令到设备数据
                sendCommand(CommandCode.TIMER_5);
                break;
            case R.id.timing_10min: // 定时10 min
                // 发送命令到设备数据
                sendCommand(CommandCode.TIMER_10);
                break;
            case R.id.timing_15min: // 定时15 min
                // 发送命令到设备数据
                sendCommand(CommandCode.TIMER_15);
                break;
            case R.id.power_ll: // 电源
                // A new dialog is built on each tap; the confirm and cancel listeners receive both
                // this activity and the dialog, so what they send and how they close it is decided
                // in those classes.
                Dialog dialog = new Dialog(this, R.style.MyDialog);
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_demo_power, null);
                layout.findViewById(R.id.confirm_button).setOnClickListener(new PowerDialogConfirmListener(this, dialog));
                layout.findViewById(R.id.cancel_button).setOnClickListener(new PowerDialogCancelListener(this, dialog));
                dialog.setContentView(layout);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The dialog sizes to its layout rather than to the screen.
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.alpha = 9.0f;
                dialog.show();
                break;
            // paused and muted are set only by applyStatus, never by a tap, so two taps before a
            // new status frame send the same command twice; with paused false, each tap sends
            // PAUSE.
            case R.id.pause_ll: // 暂停
                // 根据前面解析数据结果确定可发送的指令数据
                if (this.paused) {
                    // 发送命令到设备数据
                    sendCommand(CommandCode.RESUME);
                } else {
                    // 发送命令到设备数据
                    sendCommand(CommandCode.PAUSE);
                }
                break;
            // Same rule as pause: the choice between MUTE and UNMUTE rests on the muted flag from
            // the last status frame.
            case R.id.mute_img: // 静音
                // 根据前面解析数据结果确定可发送的指令数据
                if (this.muted) {
                    // 发送命令到设备数据
                    sendCommand(CommandCode.UNMUTE);
                } else {
                    // 发送命令到设备数据
                    sendCommand(CommandCode.MUTE);
                }
                break;
            case R.id.low_speed_rl: // 低速
                // 发送命令到设备数据
                sendCommand(CommandCode.SPEED_LOW);
                break;
            case R.id.high_speed_rl: // 高速
                // 发送命令到设备数据
                sendCommand(CommandCode.SPEED_HIGH);
                break;
            case R.id.low_heat_rl: // 低热
                // 发送命令到设备数据
                sendCommand(CommandCode.HEAT_LOW);
                break;
            case R.id.medium_heat_rl: // 中热
                // 发送命令到设备数据
                sendCommand(CommandCode.HEAT_MEDIUM);
                break;
            case R.id.high_heat_rl: // 高热
                // 发送命令到设备数据
                sendCommand(CommandCode.HEAT_HIGH);
                break;
        }
    }

    /**
     * Setting the field to null matters beyond cancel(): onFinish checks countDownTimer for null
     * before it starts another minute, so a timer cleared here does not restart itself.
     */
    public final void cancelCountdown() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * The minute text is repainted first, so callers get a refreshed display even when no timer
     * starts. The old timer is cancelled before a new one is made, so the field holds at most one
     * timer at a time.
     */
    public final void startCountdown() {
        // 更新定时器剩余时间文本
        updateTimingText();
        // 取消定时器
        cancelCountdown();
        // 若定时器剩余时间为0或者定时器暂停，不继续定时器
        if (this.remainingMinutes == 0 || this.paused) {
            return;
        }
        // One run covers one minute (60000 ms) with 1000 ms ticks used only for logging; onFinish
        // counts the minute and calls start() again. With remainingMinutes 3 the text reads 03,
        // then 02 and 01 at one-minute steps, and at 00 the loop stops.
        this.countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onFinish() {
                // 剩余分钟数减一分钟
                DemoControlActivity.this.remainingMinutes--;
                // 更新定时器剩余时间文本
                DemoControlActivity.this.updateTimingText();
                // 若仍有剩余时间且未暂停，重新启动定时器
                if (DemoControlActivity.this.remainingMinutes != 0 && DemoControlActivity.this.countDownTimer != null && !DemoControlActivity.this.paused) {
                    // Restarts the stored timer; once cancelCountdown has set the field to null,
                    // the chain ends here.
                    DemoControlActivity.this.countDownTimer.start();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // 间隔 1S
                Log.e(TAG, "onTick: " + millisUntilFinished);
            }
        }.start();
    }

    /**
     * Only the two mode tiles are reset here; applyStatus resets the speed and heat tiles one by
     * one.
     */
    public final void resetModeBackgrounds() {
        this.relaxRl.setBackgroundResource(R.drawable.unselected_background);
        this.classicRl.setBackgroundResource(R.drawable.unselected_background);
    }

    // 根据设备上报的状态数据刷新界面
    public static void applyStatus(DemoControlActivity activity, byte[] status) {
        // 重置模式按钮背景
        activity.resetModeBackgrounds();

        // 重置水泵按钮背景
        activity.resetModeBackgrounds();
        // status must hold at least 14 bytes, since index 13 is the last one read. A
        // shorter frame throws after some tiles have already been reset.
        activity.highSpeedRl.setBackgroundResource(R.drawable.unselected_background);
        // Both speed tiles are cleared first so only the one chosen by status[7] ends up
        // highlighted; a status[7] of 2, or any value other than 1 and 3, leaves both on the
        // unselected background.
        activity.highSpeedImg.setImageResource(R.drawable.ic_highspeed_selected);
        activity.lowSpeedRl.setBackgroundResource(R.drawable.unselected_background);
        activity.lowSpeedImg.setImageResource(R.drawable.ic_slow_speed_unselected);

        // 重置加热按钮背景
        activity.resetModeBackgrounds();
        // All three heat tiles go back to unselected so only the one named by status[5] is
        // highlighted below, or none if status[5] is outside 1..3.
        activity.highHeatRl.setBackgroundResource(R.drawable.unselected_background);
        activity.highHeatImg.setImageResource(R.drawable.ic_high_temperature_selected);
        activity.mediumHeatRl.setBackgroundResource(R.drawable.unselected_background);
        activity.mediumHeatImg.setImageResource(R.drawable.ic_middle_temperature_unselected);
        activity.lowHeatRl.setBackgroundResource(R.drawable.unselected_background);
        activity.lowHeatImg.setImageResource(R.drawable.ic_low_temperture_unselected);

        // 运行状态
        if (status[4] == 0) {
            // A status[4] of 0 is the only paused value; every other byte counts as running and
            // takes the else branch.
            activity.paused = true;
            activity.pauseTv.setText("继续");
            // 取消定时器
            activity.cancelCountdown();
        } else {
            // startCountdown here still sees the previous frame's remainingMinutes; this frame's
            // value is stored further down, and the timer is started again from it.
            activity.paused = false;
            activity.pauseTv.setText("暂停");
            // 继续定时器
            activity.startCountdown();
        }

        // 设置当前加热状态对应的按钮样式
        if (status[5] == 1) {
            activity.lowHeatRl.setBackgroundResource(R.drawable.selected_background);
            activity.lowHeatImg.setImageResource(R.drawable.ic_low_temperature_selected);
        } else if (status[5] == 2) {
            activity.mediumHeatRl.setBackgroundResource(R.drawable.selected_background);
            activity.mediumHeatImg.setImageResource(R.drawable.ic_middle_temperature_selected);
        } else if (status[5] == 3) {
            activity.highHeatRl.setBackgroundResource(R.drawable.selected_background);
            activity.highHeatImg.setImageResource(R.drawable.ic_high_temperature_selected2);
        }
        // 设置当前水泵状态对应的按钮样式
        if (status[7] == 1) {
            activity.lowSpeedRl.setBackgroundResource(R.drawable.selected_background);
            activity.lowSpeedImg.setImageResource(R.drawable.ic_low_speed_selected);
        } else if (status[7] == 3) {
            activity.highSpeedRl.setBackgroundResource(R.drawable.selected_background);
            activity.highSpeedImg.setImageResource(R.drawable.ic_highspeed_selected2);
        }

        // 设置剩余分钟数
        activity.remainingMinutes = PacketUtils.bcdToInt(status[8]);
        // 更新定时器剩余时间文本
        activity.updateTimingText();
        // 若仍有剩余时间且未暂停，启动定时器
        if (activity.remainingMinutes > 0 && !activity.paused) {
            // startCountdown cancels the timer begun in the run-state branch and starts a fresh
            // one, so each status frame restarts the current minute at a full 60 seconds; frames
            // arriving every 30 seconds would keep the count from dropping.
            activity.startCountdown();
        } else {
            // No time left: the timer started above with the old count stops too.
            activity.cancelCountdown();
        }

        // 设置电量图标
        int batteryPercent = PacketUtils.bcdToInt(status[9]);
        // Buckets: 0..19 empty, then 20..39, 40..59 and 60..79 for the middle icons, and 80..100
        // full; 45 picks ic_battery_middle2. A value below 0 or above 100 matches no branch, and
        // the previous icon stays.
        if (batteryPercent >= 0 && batteryPercent < 20) {
            activity.batteryImg.setImageResource(R.drawable.ic_battery_empty);
        } else if (batteryPercent >= 20 && batteryPercent < 40) {
            activity.batteryImg.setImageResource(R.drawable.ic_battery_middle1);
        } else if (batteryPercent >= 40 && batteryPercent < 60) {
            activity.batteryImg.setImageResource(R.drawable.ic_battery_middle2);
        } else if (batteryPercent >= 60 && batteryPercent < 80) {
            activity.batteryImg.setImageResource(R.drawable.ic_battery_middle3);
        } else if (batteryPercent >= 80 && batteryPercent <= 100) {
            activity.batteryImg.setImageResource(R.drawable.ic_battery_max);
        }

        // 设置当前模式对应的按钮样式
        if (status[12] == 1) {
            // A status[12] of 1 selects relax and 2 selects classic; any other value leaves both
            // tiles unselected after the reset at the top.
            activity.relaxRl.setBackgroundResource(R.drawable.selected_background);
        } else if (status[12] == 2) {
            activity.classicRl.setBackgroundResource(R.drawable.selected_background);
        }

        // 设置是否静音对应的图标
        if (status[13] == 0) {
            // Only 0 and 1 are handled; any other status[13] leaves muted and the icon as they
            // were, so the next mute tap still uses the old flag.
            activity.muted = false;
            activity.muteImg.setImageResource(R.drawable.ic_unmute_unselected);
        } else if (status[13] == 1) {
            activity.muted = true;
            activity.muteImg.setImageResource(R.drawable.ic_unmute_selected);
        }
    }

    // 供外部向当前设备发送命令
    public static void dispatchCommand(DemoControlActivity activity, byte[] command) {
        // Forwards to the instance's sendCommand, so framing and the missing-device check apply
        // the same way as for taps.
        activity.sendCommand(command);
    }

    public final void sendCommand(byte[] command) {
        // 如果找不到设备，提示用户
        if (this.devicePosition == -1) {
            showToast("未找到设备，请确认连接并重试");
            return;
        }
        // command holds the bare CommandCode bytes; PacketUtils.frame builds the full packet that
        // is written.
        byte[] fullCommand = PacketUtils.frame(command);
        GattConnection connection = GattConnectionPool.instance.connections.get(this.devicePosition);
        // When the characteristic or gatt is null, or servicesReady is false, the framed command
        // is dropped with no toast or retry, so a tap made before the connection is ready has no
        // effect.
        if (connection.characteristic != null && connection.gatt != null && connection.servicesReady) {
            connection.characteristic.setValue(fullCommand);
            connection.gatt.writeCharacteristic(connection.characteristic);
            // This logs under the tag MyDeviceAdapter rather than TAG, so filter logcat by that
            // tag to see the writes.
            Log.e("MyDeviceAdapter", "writeCommand: 发送数据成功" + Arrays.toString(fullCommand));
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pads single digits to two characters: 7 shows as 07 and 0 as 00, while 12 shows as 12; a
     * negative value skips the padding, so -1 shows as -1.
     */
    public final void updateTimingText() {
        if (this.remainingMinutes >= 0 && this.remainingMinutes <= 9) {
            this.timingTv.setText(new StringBuilder("0").append(this.remainingMinutes).toString());
            return;
        }
        this.timingTv.setText(new StringBuilder("").append(this.remainingMinutes).toString());
    }

    @BindView(R.id.result_text)
    public TextView resultText;// 接收设备端返回的数据
    @BindView(R.id.command_text)
    public TextView commandText;// 当前app内添加的命令数据文本
    @BindView(R.id.relax_rl)
    public RelativeLayout relaxRl;
    @BindView(R.id.classic_rl)
    public RelativeLayout classicRl;
    @BindView(R.id.timing_tv)
    public TextView timingTv;
    /**
     * The battery icon field is bound to the pro_10_img id, so the field name and the layout id
     * differ.
     */
    @BindView(R.id.pro_10_img)
    public ImageView batteryImg;
    @BindView(R.id.high_speed_rl)
    public RelativeLayout highSpeedRl;
    @BindView(R.id.high_speed_img)
    public ImageView highSpeedImg;
    @BindView(R.id.low_speed_rl)
    public RelativeLayout lowSpeedRl;
    @BindView(R.id.low_speed_img)
    public ImageView lowSpeedImg;
    @BindView(R.id.high_heat_rl)
    public RelativeLayout highHeatRl;
    @BindView(R.id.high_heat_img)
    public ImageView highHeatImg;
    @BindView(R.id.medium_heat_rl)
    public RelativeLayout mediumHeatRl;
    @BindView(R.id.medium_heat_img)
    public ImageView mediumHeatImg;
    @BindView(R.id.low_heat_rl)
    public RelativeLayout lowHeatRl;
    @BindView(R.id.low_heat_img)
    public ImageView lowHeatImg;
    @BindView(R.id.pause_ll)
    public LinearLayout pauseLl;
    @BindView(R.id.pause_img)
    public ImageView pauseImg;
    @BindView(R.id.pause_tv)
    public TextView pauseTv;
    @BindView(R.id.mute_img)
    public ImageView muteImg;

    public String receivedDataLabel = "收到的数据";
    // 设备在列表中的位置
    public int devicePosition;

    // 剩余分钟数
    public int remainingMinutes = 0;
    /**
     * Null whenever no minute timer is pending; cancelCountdown clears it, and onFinish reads it
     * to decide whether to run another minute.
     */
    public CountDownTimer countDownTimer;
    // 是否暂停
    public boolean paused = false;
    // 是否静音
    public boolean muted = false;

}
