/*
 * Drives a remote-control screen for one Bluetooth device, picked by an index into
 * GattConnectionPool: each button sends a framed command over that connection and then updates
 * local state and views. onCreate binds the views, then replaces that connection's callback so
 * received packets show as hex text and a disconnect shows a toast. Start/pause toggles running;
 * when started, tick() advances a one-second countdown through Handler posts and adds to a weight
 * figure on each step. The mode and speed pickers are bottom dialogs whose button views are
 * reassigned each time they open and highlighted from the shared mode and speedLevel fields.
 */
package com.telnemex.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.CommandBytesSecondary;
import app.bluetooth.protocol.PacketUtils;

import java.math.BigDecimal;

public class FatControlActivity extends AppCompatActivity implements View.OnClickListener {
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, FatControlActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public TextView weightText, timeView, speedText, receivedText;
    public ImageView startIcon, speedIcon1, speedIcon2, speedIcon3, speedIcon4, speedIcon5;
    public TextView modeView1, modeView2, modeView3, modeView4, modeView5, startLabel;

    /**
     * Boxed running total that grows by 0.13 on each tick while running; no code here resets it.
     */
    public Double weight = 0.0;
    public String timeText;
    /**
     * Countdown state: tick() moves seconds down 59..0 and borrows from minutes; add/reduce change
     * minutes by one.
     */
    public long minutes = 0;
    public long seconds = 0;
    /**
     * Index into GattConnectionPool.instance.connections, read from the "position" extra, or -1
     * when the extra is absent.
     */
    public int position;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * posted countdown steps run on the UI thread and may touch views.
     */
    public Handler handler = new Handler();

    /**
     * Selected mode 1..5; updateModeSelection highlights the matching dialog button.
     */
    public int mode = 1;
    public Boolean running = false;
    /**
     * Speed level, kept between 1 and 5 by the fast_round buttons and set directly by the speed
     * dialog.
     */
    public int speedLevel = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fat_control);

        position = getIntent().getIntExtra("position", -1);

        weightText = findViewById(R.id.weightText);
        weightText.setText(weight + "");
        timeView = findViewById(R.id.timeView);
        // timeView is assigned just above, so this first call already shows "00:00".
        updateTimeDisplay();

        speedText = findViewById(R.id.speedText);
        speedText.setText(speedLevel + "");
        startIcon = findViewById(R.id.startIcon);
        startLabel = findViewById(R.id.startLabel);

        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.reduce).setOnClickListener(this);
        findViewById(R.id.fast_round).setOnClickListener(this);
        findViewById(R.id.fast_round_0).setOnClickListener(this);
        findViewById(R.id.change_start).setOnClickListener(this);
        findViewById(R.id.mode).setOnClickListener(this);
        findViewById(R.id.speed).setOnClickListener(this);

        receivedText = findViewById(R.id.receivedText);

        // Replaces any earlier callback on the shared connection, so from here on packets and
        // disconnects are reported to this screen.
        GattConnectionPool.instance.connections.get(position).callback = new GattConnection.GattCallback() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onConnectFailed() {

            }

            @Override
            public void onDataReceived(byte[] data) {
                // The hex string is built on the calling thread; only the view update is posted,
                // because views may be changed only on the main thread.
                String dataString = PacketUtils.toHexString(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        receivedText.setText(System.currentTimeMillis() + " 收到数据：" + dataString);
                    }
                });
            }

            @Override
            public void disconnect() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FatControlActivity.this, "连接已断开", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops every pending countdown step so no posted Runnable calls tick() or touches
            // views after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Runs one countdown step: shows the current time, adds 0.13 to weight, then posts the next
     * change one second later and calls itself again from it. Trace: 1:00 posts minutes=0,
     * seconds=59; 0:05 posts seconds=4; at 0:01 the post stops the run and shows 00:00 without
     * calling tick again. Does nothing unless running is true, which is how a pause stops the
     * loop.
     */
    public final void tick() {
        if (running) {
            updateTimeDisplay();

            weight += 0.13;
            // new BigDecimal(weight) holds the exact binary value, and HALF_UP at scale 2 trims
            // float noise: after three ticks weight is about 0.39000000000000007 and shows as
            // 0.39.
            weightText.setText(new BigDecimal(weight).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");

            // 倒计时完成处理
            if (minutes < 0) {
                minutes = 0;
                seconds = 0;
                running = false;
                resetStartButton();
                if (timeView != null) {
                    timeView.setText("00:00");
                }
            } else {
                if (seconds < 0) {
                    seconds = 0;
                }
                // Last second: the post ends the run instead of counting down, so no further tick
                // is scheduled.
                if (minutes == 0 && seconds == 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            running = false;
                            resetStartButton();
                            seconds = 0;
                            if (timeView != null) {
                                timeView.setText("00:00");
                            }
                        }
                    }, 1000);
                } else if (minutes == 0 && seconds == 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            seconds = 0;
                            if (timeView != null) {
                                timeView.setText("00:00"); // 强制显示完成状态
                            }
                            tick();
                        }
                    }, 1000);
                } else if (minutes > 0 && seconds == 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            minutes--;
                            seconds = 59;
                            tick(); // 递归调用继续倒计时
                        }
                    }, 1000);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            seconds--;
                            tick(); // 递归调用继续倒计时
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mode:
                // A new Dialog and layout are made on each opening, and modeView1..5 are
                // reassigned, so later highlighting affects only the most recently opened mode
                // dialog.
                Dialog dialog = new Dialog(this, R.style.BottomDialog);
                LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_mode, null);
                modeView1 = root.findViewById(R.id.button1);
                modeView1.setOnClickListener(this);
                modeView2 = root.findViewById(R.id.button2);
                modeView2.setOnClickListener(this);
                modeView3 = root.findViewById(R.id.button3);
                modeView3.setOnClickListener(this);
                modeView4 = root.findViewById(R.id.button4);
                modeView4.setOnClickListener(this);
                modeView5 = root.findViewById(R.id.button5);
                modeView5.setOnClickListener(this);

                updateModeSelection();

                dialog.setContentView(root);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);

                //设置弹出的参数
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.x = 0;
                attributes.y = 0;
                attributes.width = getResources().getDisplayMetrics().widthPixels;
                // MeasureSpec value 0 means UNSPECIFIED, so the measured height is the layout's
                // natural height, which then sizes the bottom window at full screen width.
                root.measure(0, 0);
                attributes.height = root.getMeasuredHeight();
                attributes.alpha = 9f;
                window.setAttributes(attributes);
                dialog.show();
                break;
            case R.id.speed:
                Dialog speedDialog = new Dialog(this, R.style.BottomDialog);
                LinearLayout speedRoot = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_speed, null);
                speedIcon1 = speedRoot.findViewById(R.id.speedIcon1);
                speedIcon1.setOnClickListener(this);
                speedIcon2 = speedRoot.findViewById(R.id.speedIcon2);
                speedIcon2.setOnClickListener(this);
                speedIcon3 = speedRoot.findViewById(R.id.speedIcon3);
                speedIcon3.setOnClickListener(this);
                speedIcon4 = speedRoot.findViewById(R.id.speedIcon4);
                speedIcon4.setOnClickListener(this);
                speedIcon5 = speedRoot.findViewById(R.id.speedIcon5);
                speedIcon5.setOnClickListener(this);

                updateSpeedIcons();

                speedDialog.setContentView(speedRoot);
                Window speedWindow = speedDialog.getWindow();
                speedWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams speedAttributes = speedWindow.getAttributes();
                speedAttributes.x = 0;
                speedAttributes.y = 0;
                speedAttributes.width = getResources().getDisplayMetrics().widthPixels;
                speedRoot.measure(0, 0);
                speedAttributes.height = speedRoot.getMeasuredHeight();
                speedAttributes.alpha = 9f;
                speedWindow.setAttributes(speedAttributes);
                speedDialog.show();
                break;
            case R.id.button1:
                // Each mode button sends its command first, then records the mode and
                // re-highlights the dialog buttons, which exist because these clicks come from
                // that dialog.
                sendCommand(CommandBytesSecondary.altSet16Mode1);
                mode = 1;
                updateModeSelection();
                showToast("切换模式1");
                break;
            case R.id.button2:
                sendCommand(CommandBytesSecondary.altSet16Mode2);
                mode = 2;
                updateModeSelection();
                showToast("切换模式2");
                break;
            case R.id.button3:
                sendCommand(CommandBytesSecondary.altQuery17One);
                mode = 3;
                updateModeSelection();
                showToast("切换模式3");
                break;
            case R.id.button4:
                sendCommand(CommandBytesSecondary.altQuery17Two);
                mode = 4;
                updateModeSelection();
                showToast("切换模式4");
                break;
            case R.id.button5:
                sendCommand(CommandBytesSecondary.altQuery18Sub0);
                mode = 5;
                updateModeSelection();
                showToast("切换模式5");
                break;
            case R.id.speedIcon1:
                // Each speed icon sends its own command and sets speedLevel directly, so the
                // dialog can jump between levels without stepping.
                sendCommand(CommandBytesSecondary.altSet17Sub0);
                speedLevel = 1;
                updateSpeedIcons();
                showToast("切换速度1");
                break;
            case R.id.speedIcon2:
                sendCommand(CommandBytesSecondary.altSet17Sub1);
                speedLevel = 2;
                updateSpeedIcons();
                showToast("切换速度2");
                break;
            case R.id.speedIcon3:
                sendCommand(CommandBytesSecondary.altSet17Sub2);
                speedLevel = 3;
                updateSpeedIcons();
                showToast("切换速度3");
                break;
            case R.id.speedIcon4:
                sendCommand(CommandBytesSecondary.altSet17Sub3);
                speedLevel = 4;
                updateSpeedIcons();
                showToast("切换速度4");
                break;
            case R.id.speedIcon5:
                sendCommand(CommandBytesSecondary.altSet17Sub4);
                speedLevel = 5;
                updateSpeedIcons();
                showToast("切换速度5");
                break;
            case R.id.change_start:
                // Toggle. Pausing clears running and drops the scheduled step, so a quick restart
                // does not leave two countdowns running.
                if (running) {
                    sendCommand(CommandBytesSecondary.altEnable15Off);
                    showToast("暂停");
                    running = false;
                    handler.removeCallbacksAndMessages(null);
                    resetStartButton();
                } else {
                    sendCommand(CommandBytesSecondary.altEnable15On);
                    showToast("开始");
                    // running must be true before tick() is called, because tick returns at once
                    // when it is false.
                    running = true;
                    startLabel.setText("暂停");
                    startIcon.setImageResource(R.drawable.start_icon_on);
                    tick();
                }
                break;
            case R.id.add:
                // The command is sent on every press; the local minutes change then shows through
                // updateTimeDisplay.
                sendCommand(CommandBytesSecondary.altQuery18Sub1);
                minutes += 1;
                updateTimeDisplay();
                break;
            case R.id.reduce:
                sendCommand(CommandBytesSecondary.altQuery18Sub2);
                // Going below zero is undone by updateTimeDisplay, which sets minutes back to 0 (0
                // minus 1 shows 00:00).
                minutes -= 1;
                updateTimeDisplay();
                break;
            case R.id.fast_round:
                // The command is sent even at level 5; only the local level is capped.
                sendCommand(CommandBytesSecondary.altQuery18Sub3);
                if (speedLevel < 5) {
                    speedLevel++;
                    speedText.setText(speedLevel + "");
                }
                break;
            case R.id.fast_round_0:
                // Sends on every press; the local level never goes below 1.
                sendCommand(CommandBytesSecondary.altQuery18Sub4);
                if (speedLevel > 1) {
                    speedLevel--;
                    speedText.setText(speedLevel + "");
                }
                break;
        }
    }

    public Toast toast;

    /**
     * Reuses a single Toast, so rapid clicks change the text shown instead of queueing several
     * toasts.
     */
    public final void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Wraps the raw command with PacketUtils.frame and writes it to the connection's
     * characteristic. If the characteristic or gatt is null, or services are not ready, the write
     * is skipped with no error or retry.
     */
    public final void sendCommand(byte[] command) {
        byte[] framedData = PacketUtils.frame(command);

        GattConnection gattConnection = GattConnectionPool.instance.connections.get(position);
        if (gattConnection.characteristic != null && gattConnection.gatt != null && gattConnection.servicesReady) {
            gattConnection.characteristic.setValue(framedData);
            gattConnection.gatt.writeCharacteristic(gattConnection.characteristic);
        }
    }

    /**
     * Needs the speed dialog's icons to be bound; it is called only when that dialog opens or from
     * its icon clicks. Sets all five icons off, then turns on the one matching speedLevel.
     */
    public final void updateSpeedIcons() {
        speedText.setText("" + speedLevel);

        speedIcon1.setImageResource(R.drawable.speed_1_icon_off);
        speedIcon2.setImageResource(R.drawable.speed_2_icon_off);
        speedIcon3.setImageResource(R.drawable.speed_3_icon_off);
        speedIcon4.setImageResource(R.drawable.speed_4_icon_off);
        speedIcon5.setImageResource(R.drawable.speed_5_icon_off);

        switch (speedLevel) {
            case 1:
                speedIcon1.setImageResource(R.drawable.speed_1_icon_on);
                break;
            case 2:
                speedIcon2.setImageResource(R.drawable.speed_2_icon_on);
                break;
            case 3:
                speedIcon3.setImageResource(R.drawable.speed_3_icon_on);
                break;
            case 4:
                speedIcon4.setImageResource(R.drawable.speed_4_icon_on);
                break;
            case 5:
                speedIcon5.setImageResource(R.drawable.speed_5_icon_on);
                break;
        }
    }

    /**
     * Resets all five backgrounds, then marks the one for mode; a mode outside 1..5 leaves none
     * marked.
     */
    public final void updateModeSelection() {
        modeView1.setBackgroundResource(R.drawable.button_selector);
        modeView2.setBackgroundResource(R.drawable.button_selector);
        modeView3.setBackgroundResource(R.drawable.button_selector);
        modeView4.setBackgroundResource(R.drawable.button_selector);
        modeView5.setBackgroundResource(R.drawable.button_selector);
        switch (mode) {
            case 1:
                modeView1.setBackgroundResource(R.drawable.button_selected);
                break;
            case 2:
                modeView2.setBackgroundResource(R.drawable.button_selected);
                break;
            case 3:
                modeView3.setBackgroundResource(R.drawable.button_selected);
                break;
            case 4:
                modeView4.setBackgroundResource(R.drawable.button_selected);
                break;
            case 5:
                modeView5.setBackgroundResource(R.drawable.button_selected);
                break;
        }
    }

    // 重置开始/暂停按钮状态
    public final void resetStartButton() {
        // Called on pause and when the countdown reaches zero, bringing the button back to its
        // start state.
        startLabel.setText("开始");
        startIcon.setImageResource(R.drawable.start_icon_off);
    }

    // 格式化时间显示
    public final void updateTimeDisplay() {
        // 自动纠正负数为0
        if (minutes < 0) minutes = 0;

        // 格式化显示，确保始终显示两位数（如 00:30）
        String formattedMinutes = (minutes < 10) ? "0" + minutes : String.valueOf(minutes);
        // Pads single digits: minutes 5 and seconds 7 give "05:07", while 100 minutes shows as
        // "100:07".
        String formattedSeconds = (seconds < 10) ? "0" + seconds : String.valueOf(seconds);

        timeText = formattedMinutes + ":" + formattedSeconds;

        if (timeView != null) {
            timeView.setText(timeText);
        }
    }

}
