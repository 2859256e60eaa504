/*
 * Shows a remote-control screen for one Bluetooth device, picked by an index into
 * GattConnectionPool.instance.connections. The screen sends framed command bytes over GATT and
 * redraws itself from status byte arrays. Apart from the power dialog, a tap goes through
 * onViewClicked, which picks a CommandCode and calls sendCommand; the tap changes nothing on
 * screen by itself. applyStatus is static and takes the activity explicitly. It rewrites the
 * shared fields paused, heatLevel, speedLevel, muted and remainingMinutes, along with the
 * highlights and the battery icon. Between status arrays, startTimer and cancelTimer run a local
 * minute countdown that lowers remainingMinutes.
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

import app.remote.control.DialogCancelListener;
import app.remote.control.DialogConfirmListener;
import app.remote.control.DeviceStateListener;
import app.remote.control.PauseTouchListener;
import app.remote.control.PowerTouchListener;
import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.PacketUtils;
import app.remote.control.protocol.CommandCode;

import java.util.Arrays;

public class PillowControlActivity extends AppCompatActivity {
    /**
     * Index into GattConnectionPool.instance.connections, read back from the "position" extra. It
     * is -1 when the extra is absent, and then sendCommand shows a toast and sends nothing.
     */
    public int position;

    public String receivedDataText = "收到的数据";

    /**
     * Set from values[8] in applyStatus, then lowered by one each time the one-minute
     * CountDownTimer finishes.
     */
    public int remainingMinutes = 0; // 剩余分钟数

    public boolean paused = false; // 是否暂停
    /**
     * Mirrors values[13] of the last status; onViewClicked sends UNMUTE when true and MUTE
     * otherwise.
     */
    public boolean muted = false;
    // 0 关闭 1 低 2 中 3 高
    public int speedLevel = 0;
    /**
     * Uses the same 0–3 scale as speedLevel, although applyStatus only ever sets speedLevel to 0,
     * 1 or 3. Both fields decide whether a tap on a level row sends that level or the matching OFF
     * command.
     */
    public int heatLevel = 0;
    @BindView(R.id.input_result)
    public TextView resultText;

    @BindView(R.id.tv_command)
    public TextView commandText;

    @BindView(R.id.rl_relax)
    public RelativeLayout relaxRl;

    @BindView(R.id.rl_classic)
    public RelativeLayout classicRl;

    @BindView(R.id.tv_timing)
    public TextView timingTv;

    @BindView(R.id.img_battery)
    public ImageView batteryImg;

    @BindView(R.id.rl_high_speed100)
    public RelativeLayout highSpeedRl;
    @BindView(R.id.img_high_speed100)
    public ImageView highSpeedImg;

    @BindView(R.id.rl_low_speed50)
    public RelativeLayout lowSpeedRl;
    @BindView(R.id.img_low_speed50)
    public ImageView lowSpeedImg;

    @BindView(R.id.rl_high_temperature50)
    public RelativeLayout highHeatRl;
    @BindView(R.id.img_high_temperature50)
    public ImageView highHeatImg;

    @BindView(R.id.rl_medium_temperature50)
    public RelativeLayout mediumHeatRl;
    @BindView(R.id.img_medium_temperature50)
    public ImageView mediumHeatImg;

    @BindView(R.id.rl_low_temperature50)
    public RelativeLayout lowHeatRl;
    @BindView(R.id.img_low_temperature50)
    public ImageView lowHeatImg;

    @BindView(R.id.tv_timing_5min)
    public TextView timing5min;


    @BindView(R.id.tv_timing_10min)
    public TextView timing10min;

    @BindView(R.id.tv_timing_15min)
    public TextView timing15min;

    @BindView(R.id.ll_power)
    public LinearLayout powerLl;
    @BindView(R.id.img_power)
    public ImageView powerImg;

    @BindView(R.id.ll_pause)
    public LinearLayout pauseLl;

    @BindView(R.id.img_pause)
    public ImageView pauseImg;

    @BindView(R.id.tv_pause)
    public TextView pauseTv;

    @BindView(R.id.img_mute)
    public ImageView muteImg;

    /**
     * The countdown that is running, or null when none is set; cancelTimer nulls it, and onFinish
     * checks it before restarting.
     */
    public CountDownTimer countDownTimer;


    /**
     * The index travels as the "position" extra, which onCreate reads back with -1 as the default.
     */
    public static void start(Context context,int position){
        Intent intent = new Intent(context,PillowControlActivity.class);
        intent.putExtra("position",position);

        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pillow_control);
        // Must follow setContentView, because the binding looks up views of the layout just set.
        // It fills the @BindView fields and attaches the click handlers through
        // PillowControlActivity_ViewBinding.
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position",-1);
        // These touch listeners are set on top of the click listeners that the binding already
        // attached to the same two views.
        powerLl.setOnTouchListener(new PowerTouchListener(this));
        pauseLl.setOnTouchListener(new PauseTouchListener(this));

        // With no index, only a toast is shown and no DeviceStateListener is attached; every later
        // sendCommand shows the same toast.
        if (position==-1){
            showToast("未找到设备，请确认连接并重试");
        }else {
            GattConnection connection = GattConnectionPool.instance.connections.get(position);
            // Overwrites whatever callback the connection held before, so state events of that
            // connection now reach this activity's listener.
            connection.callback = new DeviceStateListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is stopped first so that its onFinish cannot update views once the
        // activity is gone.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Each time the screen returns to the front it queries the device, so the screen can be
        // redrawn from fresh device state rather than from old fields.
        sendCommand(CommandCode.QUERY_STATUS);
        super.onResume();
    }

    @OnClick({R.id.ll_power, R.id.ll_pause, R.id.rl_relax, R.id.rl_classic, R.id.rl_high_speed100, R.id.rl_low_speed50, R.id.rl_high_temperature50, R.id.rl_medium_temperature50,R.id.rl_low_temperature50,R.id.tv_timing_5min,R.id.tv_timing_10min,R.id.tv_timing_15min,R.id.img_mute})

    public void onViewClicked(View view) {
        // Only commands are sent here; heatLevel, speedLevel, paused and muted change only when
        // applyStatus handles a later status. Example: with heatLevel 2, a tap on the medium-heat
        // row sends HEAT_OFF, while a tap on the low-heat row sends HEAT_LOW.
        switch (view.getId()) {
            case R.id.rl_classic:
                sendCommand(CommandCode.MODE_CLASSIC);
                break;
            case R.id.rl_relax:
                sendCommand(CommandCode.MODE_RELAX);
                break;
            case R.id.rl_high_speed100:
                if (speedLevel == 3) {
                    sendCommand(CommandCode.SPEED_OFF);
                } else {
                    sendCommand(CommandCode.SPEED_HIGH);
                }
                break;

            case R.id.rl_low_speed50:
                if (speedLevel == 1) {
                    sendCommand(CommandCode.SPEED_OFF);
                } else {
                    sendCommand(CommandCode.SPEED_LOW);
                }
                break;
            case R.id.rl_high_temperature50:
                if (heatLevel == 3) {
                    sendCommand(CommandCode.HEAT_OFF);
                } else {
                    sendCommand(CommandCode.HEAT_HIGH);
                }
                break;
            case R.id.rl_medium_temperature50:
                if (heatLevel == 2) {
                    sendCommand(CommandCode.HEAT_OFF);
                } else {
                    sendCommand(CommandCode.HEAT_MEDIUM);
                }
                break;
            case R.id.rl_low_temperature50:
                if (heatLevel == 1) {
                    sendCommand(CommandCode.HEAT_OFF);
                } else {
                    sendCommand(CommandCode.HEAT_LOW);
                }
                break;
            case R.id.tv_timing_5min:
                sendCommand(CommandCode.TIMER_5);
                break;
            case R.id.tv_timing_10min:
                sendCommand(CommandCode.TIMER_10);
                break;
            case R.id.tv_timing_15min:
                sendCommand(CommandCode.TIMER_15);
                break;
            case R.id.ll_pause:
                if (paused) {
                    sendCommand(CommandCode.RESUME);
                } else {
                    sendCommand(CommandCode.PAUSE);
                }
                break;
            case R.id.img_mute:
                if (muted) {
                    sendCommand(CommandCode.UNMUTE);
                } else {
                    sendCommand(CommandCode.MUTE);
                }
                break;

            // The power row asks for confirmation first; its confirm and cancel listeners both
            // receive the dialog instance.
            case R.id.ll_power:
                showPowerDialog();
                break;
        }
    }

    /**
     * Inflates dialog_power with no parent and wires its confirm and cancel views. It then centers
     * the window at wrap-content size before showing it.
     */
    private void showPowerDialog() {
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_power, null);
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new DialogConfirmListener(this, dialog));
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.alpha = 9.0F;
        dialog.show();
    }

    /**
     * Clears only the relax and classic highlights; applyStatus calls this before it re-highlights
     * a mode from values[12].
     */
    public final void resetModeBackgrounds() {
        relaxRl.setBackgroundResource(R.drawable.unselected_background);
        classicRl.setBackgroundResource(R.drawable.unselected_background);
    }


    /**
     * The command is wrapped by PacketUtils.frame before writing. The write is only issued when
     * characteristic and gatt are set and servicesReady is true; otherwise the command is dropped with
     * no toast or log. The log records that the write was issued, not that the device received it.
     */
    public final void sendCommand(byte[] command){
        // The index is checked before the pool is touched, so connections.get(-1) is never reached
        // from here.
        if (position == -1) {
            showToast("未找到设备，请确认连接并重试");
            return;
        }
        byte[] bytes = PacketUtils.frame(command);
        GattConnection connection = GattConnectionPool.instance.connections.get(position);

        if(connection.characteristic!=null&&connection.gatt!=null&&connection.servicesReady){
            // The framed bytes must be stored on the characteristic before writeCharacteristic,
            // because the write sends whatever value that characteristic object holds.
            connection.characteristic.setValue(bytes);
            connection.gatt.writeCharacteristic(connection.characteristic);
            Log.e("MyDeviceAdapter", "writeCommand: 发送数据成功" + Arrays.toString(bytes));
        }
    }

    /**
     * Every control is first set to its unselected look, and then only what this status reports is
     * highlighted. values must hold at least 14 bytes, or indexing throws. Raw bytes are compared
     * as signed Java bytes. Only the minutes and the battery level go through
     * PacketUtils.bcdToInt.
     */
    public static void applyStatus(PillowControlActivity activity, byte[] values) {
//        values[4] 0 暂停
//        values[5] 0 加热关 1 低 2 中 3 高
//        values[7] 1 低  3 高
//        values[8] 定时器剩余时间（分钟）
//        values[9] 电池电量 0~100
//        values[10] 1 充电中
//        values[12] 场景：1 放松，2 经典
//        values[13] 静音：0 关，1 开
        activity.resetModeBackgrounds(); // 重置所有模式的背景色
        activity.resetModeBackgrounds();
        // Speed rows go back to their idle look before values[7] is read; the selected look set
        // further down uses the drawables ending in 2.
        activity.highSpeedRl.setBackgroundResource(R.drawable.unselected_background3);
        activity.highSpeedImg.setImageResource(R.drawable.ic_highspeed_selected);
        activity.lowSpeedRl.setBackgroundResource(R.drawable.unselected_background2);
        activity.lowSpeedImg.setImageResource(R.drawable.ic_slow_speed_unselected);
        activity.resetModeBackgrounds();


        // Heat rows are reset the same way; the medium row uses color resources rather than
        // drawables for both its idle and selected backgrounds.
        activity.highHeatRl.setBackgroundResource(R.drawable.unselected_background3);
        activity.highHeatImg.setImageResource(R.drawable.ic_high_temperature_selected);
        activity.mediumHeatRl.setBackgroundResource(R.color.normal_background);
        activity.mediumHeatImg.setImageResource(R.drawable.ic_middle_temperature_unselected);
        activity.lowHeatRl.setBackgroundResource(R.drawable.unselected_background2);
        activity.lowHeatImg.setImageResource(R.drawable.ic_low_temperture_unselected);


        // The three timer presets are drawn unselected on every status; nothing later in this
        // method highlights one of them.
        activity.timing5min.setBackgroundResource(R.drawable.unselected_background);
        activity.timing10min.setBackgroundResource(R.drawable.unselected_background);
        activity.timing15min.setBackgroundResource(R.drawable.unselected_background);

        // startTimer here still sees remainingMinutes from the previous status, because values[8]
        // is read further down. The call below restarts the countdown with the new minute count,
        // since startTimer always cancels first, or with no minutes left cancels it.
        if (values[4] == 0) {
            // Only a zero byte counts as paused; any other value, negative bytes included, counts
            // as running.
            activity.paused = true;
            activity.pauseTv.setText("继续");
            activity.cancelTimer();
        } else {
            activity.paused = false;
            activity.pauseTv.setText("暂停");
            activity.startTimer();
        }


        // If values[5] is outside 1..3, all heat rows stay idle and heatLevel becomes 0.
        if (values[5] == 1) {
            activity.heatLevel = 1;
            // 设置低温模式背景色
            activity.lowHeatRl.setBackgroundResource(R.drawable.selected_background);
            activity.lowHeatImg.setImageResource(R.drawable.ic_low_temperature_selected);
        } else if (values[5] == 2) {
            activity.heatLevel = 2;
            // 设置中温模式背景色
            activity.mediumHeatRl.setBackgroundResource(R.color.normal_background2);
            activity.mediumHeatImg.setImageResource(R.drawable.ic_middle_temperature_selected);
        } else if (values[5] == 3) {
            activity.heatLevel = 3;
            // 设置高温模式背景色
            activity.highHeatRl.setBackgroundResource(R.drawable.selected_background2);
            activity.highHeatImg.setImageResource(R.drawable.ic_high_temperature_selected2);
        } else {
            activity.heatLevel = 0;
        }

        // Speed has no middle level here: a values[7] of 2 falls to the else branch and is treated
        // as off.
        if (values[7] == 1) {
            activity.speedLevel = 1;
            activity.lowSpeedRl.setBackgroundResource(R.drawable.selected_background);
            activity.lowSpeedImg.setImageResource(R.drawable.ic_low_speed_selected);
        } else if (values[7] == 3) {
            activity.speedLevel = 3;
            activity.highSpeedRl.setBackgroundResource(R.drawable.selected_background2);
            activity.highSpeedImg.setImageResource(R.drawable.ic_highspeed_selected2);
        } else {
            activity.speedLevel = 0;
        }

        // 更新定时器状态
        activity.remainingMinutes = PacketUtils.bcdToInt(values[8]);
        // Example: if PacketUtils.bcdToInt returns 7 for values[8], remainingMinutes becomes 7 and
        // the label shows "07".
        activity.updateTimingText();


        // The countdown runs only when minutes remain and values[4] was nonzero. Because
        // startTimer cancels first, a status that arrives mid-minute restarts a full sixty
        // seconds.
        if (activity.remainingMinutes > 0&& !activity.paused) {
            // 如果剩余分钟数大于 0，开始倒计时任务
            activity.startTimer();
        } else {
            activity.cancelTimer();
        }
        // 更新电池电量状态
        int batteryLevel = PacketUtils.bcdToInt(values[9]);
        // The battery bands are 20 wide: 0–19, 20–39, 40–59, 60–79 and 80–100. A level below 0 or
        // above 100 matches no band, so the previous icon stays.
        if (batteryLevel >= 0 && batteryLevel < 20) {
            activity.batteryImg.setImageResource(R.drawable.ic_battery_empty);
        } else if (batteryLevel >= 20 && batteryLevel < 40) {
            activity.batteryImg.setImageResource(R.drawable.ic_battery_middle1);
        } else if (batteryLevel >= 40 && batteryLevel < 60) {
            activity.batteryImg.setImageResource(R.drawable.ic_battery_middle2);
        } else if (batteryLevel >= 60 && batteryLevel < 80) {
            activity.batteryImg.setImageResource(R.drawable.ic_battery_middle3);
        } else if (batteryLevel >= 80 && batteryLevel <= 100) {
            activity.batteryImg.setImageResource(R.drawable.ic_battery_max);
        }

        // 充电中模式
        if (values[10] == 1) {
            // Charging wins over the level icon because it is set after the band choice.
            activity.batteryImg.setImageResource(R.drawable.ic_charging);
        }

        // Any values[12] other than 1 or 2 leaves both mode rows unselected after the earlier
        // reset.
        if (values[12] == 1) {
            // 放松模式
            activity.relaxRl.setBackgroundResource(R.drawable.mode_selected_background);
        } else if (values[12] == 2) {
            // 经典模式
            activity.classicRl.setBackgroundResource(R.drawable.mode_selected_background);
        }

        // For a values[13] other than 0 or 1, neither muted nor the icon changes, so the previous
        // mute state persists.
        if (values[13] == 0) {
            activity.muted = false;
            activity.muteImg.setImageResource(R.drawable.ic_unmute_unselected);
        } else if (values[13] == 1) {
            activity.muted = true;
            activity.muteImg.setImageResource(R.drawable.ic_unmute_selected);
        }
    }

    /**
     * Static entry point that sends through the given activity's sendCommand, with the same index
     * check and readiness conditions.
     */
    public static void forwardCommand(PillowControlActivity activity, byte[] command){
        activity.sendCommand(command);
    }



    // 定时器开始倒计时
    public final void startTimer() {
        // 在开始倒计时之前，先更新定时器状态信息
        updateTimingText();

        // Cancelling first means at most one countdown from this activity is ever live, because
        // the field is overwritten just below.
        cancelTimer(); // 如果之前有定时器任务，先取消
        if (remainingMinutes == 0 || paused) {
            // 如果剩余分钟数为 0，不启动定时器任务
            return;
        }

        // Each 60-second CountDownTimer with 1-second ticks stands for one minute, and onFinish
        // restarts the same object for the next minute. Example: with 3 minutes the label shows
        // 03, then 02, 01 and 00 about a minute apart, and then the countdown stops.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每隔1000毫秒调用
                Log.e("PillowControlActivity", "onTick: "+millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remainingMinutes--;
                updateTimingText();
                // paused is read at the moment the minute ends, so a pause reported mid-minute
                // stops the next restart. A null field, left by cancelTimer, also prevents the
                // restart.
                if (remainingMinutes != 0 && countDownTimer != null && !paused) {
                    // 如果剩余分钟数不为 0，并且定时器任务未被取消和未处于暂停状态，继续倒计时
                    countDownTimer.start();
                }
            }
        };

        countDownTimer.start();
    }

    // 取消定时器
    public final void cancelTimer() {
        // Does nothing when no timer is set; startTimer and onFinish rely on the field being
        // nulled here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }



    /**
     * Values 0–9 get a leading zero, so 5 shows as "05"; 10 and above, and any negative value, are
     * shown unpadded, for example -1 as "-1".
     */
    public final void updateTimingText() {
        if (remainingMinutes >= 0 && remainingMinutes <= 9) {
            timingTv.setText("0" + remainingMinutes);
        } else {
            timingTv.setText("" + remainingMinutes);
        }
    }

    /**
     * Shows a short toast on this activity's context; here it carries the missing-device message.
     */
    public final void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
}
