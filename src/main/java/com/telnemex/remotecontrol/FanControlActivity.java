/*
 * Drives one connected fan over Bluetooth LE. The screen is opened with an index into the shared
 * GattConnectionPool connection list. onCreate shows that connection's name, installs a callback
 * that toasts on disconnect and prints received bytes as hex, and styles a five-section seek bar.
 * Taps on the bound buttons go through onViewClicked, which flips local flags, swaps icons and
 * passes a CommandBytes array to sendCommand, while taps in the timer sheet come back through
 * onClick. sendCommand looks the connection up again by the same index, frames the bytes and
 * writes them only when the connection reports its services ready.
 */
package com.telnemex.remotecontrol;

import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.CommandBytes;
import app.bluetooth.protocol.PacketUtils;

import app.ui.display.DisplayUtils;

import com.xw.repo.BubbleConfigBuilder;
import com.xw.repo.BubbleSeekBar;

/**
 * View.OnClickListener is implemented only for the entries of the timer sheet; the bound buttons
 * and labels reach onViewClicked through the ButterKnife binding instead.
 */
public class FanControlActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra key for the pool index; startWithPosition writes it and onCreate reads it back
     * with -1 as the default.
     */
    private static final String EXTRA_POSITION = "position";

    /**
     * Index into GattConnectionPool.instance.connections, read once in onCreate and reused by
     * every sendCommand call to fetch the connection again.
     */
    public int                 position;
    /**
     * Local record of the power state only; because it starts false, the first tap on fan_switch
     * always sends enable14On, whatever state the device is actually in.
     */
    public boolean             fanOn = false;
    @BindView(R.id.fan_back)
    public ImageView           fanBack;
    @BindView(R.id.fan_device_name)
    public TextView            fanDeviceName;
    @BindView(R.id.fan_switch)
    public ImageView           fanSwitch;
    /**
     * Same pattern as fanOn: each tap on shake_button flips this flag and picks between query18On
     * and query18Off from its old value.
     */
    public boolean             shakeOn = false;
    @BindView(R.id.standard_button)
    public ImageButton         standardButton;
    @BindView(R.id.sleep_button)
    public ImageButton         sleepButton;
    @BindView(R.id.natural_button)
    public ImageButton         naturalButton;
    @BindView(R.id.continuity_button)
    public ImageButton         continuityButton;
    @BindView(R.id.shake_button)
    public ImageButton         shakeButton;
    @BindView(R.id.time_button)
    public ImageButton         timeButton;
    /**
     * The timer fields are assigned only when time_button opens the sheet, and are reassigned on
     * every opening, so they always point at the most recently inflated sheet.
     */
    public TextView            timer30Text;
    public TextView            timer60Text;
    public TextView            timer90Text;
    public TextView            timer120Text;
    public TextView            timer150Text;
    public LinearLayout        timerCancelLayout;
    @BindView(R.id.cold_button)
    public ImageButton         coldButton;
    /**
     * Toggle flags for cold_button and lon_button; like fanOn they start false and are changed
     * only by taps, never by data received from the device.
     */
    public boolean             coldOn = false;
    @BindView(R.id.lon_button)
    public ImageButton         lonButton;
    public boolean             lonOn = false;
    @BindView(R.id.receive_tv)
    public TextView            receiveTv;

    /**
     * Starts the screen for the connection at the given pool index. The index must name an
     * existing entry, because both onCreate and sendCommand call connections.get(position) and
     * dereference the result.
     */
    public static void startWithPosition(Context context, int position) {
        Intent intent = new Intent(context, FanControlActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_control);
        // Binding must come after setContentView so the views exist, and before fanDeviceName is
        // used on the next lines.
        ButterKnife.bind(this);
        // Without the extra, position is -1, and that value is what the pool lookup below
        // receives.
        position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        GattConnection connection =
                GattConnectionPool.instance.connections.get(position);
        fanDeviceName.setText(connection.displayName);
        // This callback replaces whatever the connection held before, so that connection's events
        // now arrive in this screen. Each handler that touches a view posts to the UI thread
        // first, because Android views may only be changed from that thread.
        GattConnection.GattCallback callback = new GattConnection.GattCallback() {
            @Override
            public void disconnect() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FanControlActivity.this, "连接已断开", Toast.LENGTH_SHORT)
                             .show();
                    }
                });
            }

            @Override
            public void onConnectFailed() {

            }

            @Override
            public void onDataReceived(byte[] data) {
                // The hex conversion runs on the calling thread; only the finished string is
                // captured by the Runnable.
                final String msg = PacketUtils.toHexString(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each packet overwrites the previous text, prefixed with the current
                        // epoch time in milliseconds, so only the latest packet is ever shown.
                        receiveTv.setText(System.currentTimeMillis() + " 收到数据：" + msg);
                    }
                });
            }

            @Override
            public void onConnected() {

            }
        };
        // From here on the connection holds a reference to this activity through the anonymous
        // callback.
        connection.callback = callback;

        BubbleSeekBar bubbleSeekBar = findViewById(R.id.bubble_seek_bar);
        // The listener overrides none of its methods, so moving the seek bar sends no command.
        bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
        });
        // The builder's fields are assigned directly here, and then copied one by one onto the
        // seek bar below.
        BubbleConfigBuilder bubbleConfig = bubbleSeekBar.getConfigBuilder();
        bubbleConfig.min = 0.0F;
        bubbleConfig.progress = 0.0F;
        // A range of 0 to 5 with 5 sections gives one section per whole number, so with
        // seekStepSection the thumb stops only at 0, 1, 2, 3, 4 or 5.
        bubbleConfig.max = 5.0F;
        bubbleConfig.progress = 0.0F;
        bubbleConfig.sectionCount = 5;
        bubbleConfig.sectionTextColor = bubbleConfig.trackColor = ContextCompat.getColor(this, R.color.white);
        int secondTrackColor = ContextCompat.getColor(this, R.color.fan_control_mode_txt1);
        bubbleConfig.secondTrackColor = secondTrackColor;
        bubbleConfig.thumbColor = secondTrackColor;
        bubbleConfig.thumbTextColor = secondTrackColor;
        bubbleConfig.bubbleColor = secondTrackColor;
        // Later assignments win: from this line down, thumbColor, sectionTextColor, thumbTextColor
        // and bubbleColor are replaced by the seek_bar colors, so only the track colors keep the
        // values set above.
        bubbleConfig.thumbColor = ContextCompat.getColor(this, R.color.seek_bar_circle);
        bubbleConfig.showSectionText = true;
        bubbleConfig.sectionTextColor = ContextCompat.getColor(this, R.color.seek_bar_circle);
        // Text sizes are set in pixels, converted from sp by DisplayUtils.spToPx.
        bubbleConfig.sectionTextSize = DisplayUtils.spToPx(12);
        bubbleConfig.showThumbText = true;
        bubbleConfig.thumbTextColor = ContextCompat.getColor(this, R.color.seek_bar_circle);
        bubbleConfig.thumbTextSize = DisplayUtils.spToPx(12);
        bubbleConfig.bubbleColor = ContextCompat.getColor(this, R.color.seek_bar_bubble);
        // The chained assignment also keeps the size in a local, which the copy step later writes
        // to the seek bar directly.
        int bubbleTextSize = bubbleConfig.bubbleTextSize = DisplayUtils.spToPx(18);
        bubbleConfig.showSectionMark = true;
        bubbleConfig.seekStepSection = true;
        bubbleConfig.touchToSeek = true;
        bubbleConfig.sectionTextPosition = 2;

        // copy the configuration onto the seek bar and refresh it
        BubbleSeekBar seekBar = bubbleConfig.bubbleSeekBar;
        // Fields not set above, such as floatType, the track sizes, the thumb radii and
        // animDuration, are copied with whatever values the builder already held.
        seekBar.min = bubbleConfig.min;
        seekBar.max = bubbleConfig.max;
        seekBar.progress = bubbleConfig.progress;
        seekBar.floatType = bubbleConfig.floatType;
        seekBar.trackSize = bubbleConfig.trackSize;
        seekBar.secondTrackSize = bubbleConfig.secondTrackSize;
        seekBar.thumbRadius = bubbleConfig.thumbRadius;
        seekBar.thumbRadiusOnDragging = bubbleConfig.thumbRadiusOnDragging;
        seekBar.trackColor = bubbleConfig.trackColor;
        seekBar.secondTrackColor = bubbleConfig.secondTrackColor;
        seekBar.thumbColor = bubbleConfig.thumbColor;
        seekBar.sectionCount = bubbleConfig.sectionCount;
        // showSectionMark, sectionTextPosition, touchToSeek and seekStepSection are written as
        // literals rather than copied, but they match what the builder was given above.
        seekBar.showSectionMark = true;
        seekBar.autoAdjustSectionMark = bubbleConfig.autoAdjustSectionMark;
        seekBar.showSectionText = bubbleConfig.showSectionText;
        seekBar.sectionTextSize = bubbleConfig.sectionTextSize;
        seekBar.sectionTextColor = bubbleConfig.sectionTextColor;
        seekBar.sectionTextPosition = 2;
        seekBar.sectionTextInterval = bubbleConfig.sectionTextInterval;
        seekBar.showThumbText = bubbleConfig.showThumbText;
        seekBar.thumbTextSize = bubbleConfig.thumbTextSize;
        seekBar.thumbTextColor = bubbleConfig.thumbTextColor;
        seekBar.showProgressInFloat = bubbleConfig.showProgressInFloat;
        seekBar.animDuration = bubbleConfig.animDuration;
        seekBar.touchToSeek = true;
        seekBar.seekStepSection = true;
        seekBar.seekBySection = bubbleConfig.seekBySection;
        seekBar.bubbleColor = bubbleConfig.bubbleColor;
        seekBar.bubbleTextSize = bubbleTextSize;
        seekBar.bubbleTextColor = bubbleConfig.bubbleTextColor;
        seekBar.alwaysShowBubble = bubbleConfig.alwaysShowBubble;
        seekBar.alwaysShowBubbleDelay = bubbleConfig.alwaysShowBubbleDelay;
        seekBar.hideBubble = bubbleConfig.hideBubble;
        seekBar.rtl = bubbleConfig.rtl;
        // applyRange and applyColors run only after every field has been copied, so they act on
        // the final min, max, progress and colors.
        seekBar.applyRange();
        seekBar.applyColors();
        if (seekBar.progressListener != null) {
            // the attached listener does nothing with the progress it is handed
            seekBar.getProgress();
            seekBar.getProgressFloat();
            seekBar.getProgress();
            seekBar.getProgressFloat();
        }
        // Clearing configBuilder drops the seek bar's reference to the builder that was used
        // above.
        seekBar.configBuilder = null;
        // A layout pass is requested so that the new sizes and text settings take effect on
        // screen.
        seekBar.requestLayout();
    }

    /**
     * The ButterKnife binding attaches this method to every listed id. Each label id shares a case
     * with its button, so tapping either the text or the icon has the same effect.
     */
    @OnClick({R.id.fan_back, R.id.fan_switch, R.id.standard_label, R.id.sleep_label,
              R.id.natural_label, R.id.continuity_label, R.id.standard_button, R.id.sleep_button,
              R.id.natural_button, R.id.continuity_button, R.id.shake_button, R.id.time_button,
              R.id.cold_button, R.id.lon_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fan_back:
                finish();
                break;
            case R.id.fan_switch:
                // Each toggle flips its flag, swaps the icon and toasts before calling
                // sendCommand. The flag and icon change even when sendCommand drops the write
                // because the connection is not ready.
                if (fanOn) {
                    fanOn = false;
                    fanSwitch.setImageResource(R.drawable.fan_switch_off);
                    Toast.makeText(this, "关闭", Toast.LENGTH_SHORT).show();
                    sendCommand(CommandBytes.enable14Off);
                } else {
                    fanOn = true;
                    fanSwitch.setImageResource(R.drawable.fan_switch_on);
                    Toast.makeText(this, "开启", Toast.LENGTH_SHORT).show();
                    sendCommand(CommandBytes.enable14On);
                }
                break;
            case R.id.standard_label:
            case R.id.standard_button:
                Toast.makeText(this, "标准模式", Toast.LENGTH_SHORT).show();
                // The mode buttons are exclusive: updateModeButtons turns all four off and lights
                // the chosen one. The command suffixes do not follow button order; for example,
                // standard sends set17Mode1 and sleep sends set17Mode0.
                updateModeButtons("standard");
                sendCommand(CommandBytes.set17Mode1);
                break;
            case R.id.sleep_label:
            case R.id.sleep_button:
                Toast.makeText(this, "睡眠模式", Toast.LENGTH_SHORT).show();
                updateModeButtons("sleep");
                sendCommand(CommandBytes.set17Mode0);
                break;
            case R.id.natural_label:
            case R.id.natural_button:
                Toast.makeText(this, "自然风", Toast.LENGTH_SHORT).show();
                updateModeButtons("natural");
                sendCommand(CommandBytes.set17Mode2);
                break;
            case R.id.continuity_label:
            case R.id.continuity_button:
                Toast.makeText(this, "连续模式", Toast.LENGTH_SHORT).show();
                updateModeButtons("continuity");
                sendCommand(CommandBytes.set17Mode3);
                break;
            case R.id.shake_button:
                if (shakeOn) {
                    shakeOn = false;
                    shakeButton.setImageResource(R.drawable.shake_off);
                    Toast.makeText(this, "关闭摇头", Toast.LENGTH_SHORT).show();
                    sendCommand(CommandBytes.query18Off);
                } else {
                    shakeOn = true;
                    shakeButton.setImageResource(R.drawable.shake_on);
                    Toast.makeText(this, "开启摇头", Toast.LENGTH_SHORT).show();
                    sendCommand(CommandBytes.query18On);
                }
                break;
            case R.id.time_button:
                // Each tap builds a new dialog and rebinds the timer fields to its views. This
                // activity is set as their click listener, so a chosen entry arrives in onClick.
                final Dialog dialog = new Dialog(this, R.style.edit_dialog);
                LayoutInflater inflater = LayoutInflater.from(this);
                final LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                        R.layout.popupwindow_item, null);
                timer30Text = linearLayout.findViewById(R.id.timer_30_txt);
                timer30Text.setOnClickListener(this);
                timer60Text = linearLayout.findViewById(R.id.timer_60_txt);
                timer60Text.setOnClickListener(this);
                timer90Text = linearLayout.findViewById(R.id.timer_90_txt);
                timer90Text.setOnClickListener(this);
                timer120Text = linearLayout.findViewById(R.id.timer_120_txt);
                timer120Text.setOnClickListener(this);
                timer150Text = linearLayout.findViewById(R.id.timer_150_txt);
                timer150Text.setOnClickListener(this);
                timerCancelLayout = linearLayout.findViewById(R.id.timer_cancel_btn);
                timerCancelLayout.setOnClickListener(this);
                dialog.setContentView(linearLayout);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0;
                lp.y = 0;
                // The width is the full screen width. measure(0, 0) passes UNSPECIFIED specs, so
                // the measured height is the layout's natural height, which becomes the window
                // height.
                lp.width = this.getResources().getDisplayMetrics().widthPixels;
                linearLayout.measure(0, 0);
                lp.height = linearLayout.getMeasuredHeight();
                lp.alpha = 9.0f;
                dialogWindow.setAttributes(lp);
                dialog.show();
                break;
            case R.id.cold_button:
                if (coldOn) {
                    coldOn = false;
                    coldButton.setImageResource(R.drawable.cold_off);
                    Toast.makeText(this, "关闭制冷", Toast.LENGTH_SHORT).show();
                    sendCommand(CommandBytes.enable15Off);
                } else {
                    coldOn = true;
                    coldButton.setImageResource(R.drawable.cold_on);
                    Toast.makeText(this, "开启制冷", Toast.LENGTH_SHORT).show();
                    sendCommand(CommandBytes.enable15On);
                }
                break;
            case R.id.lon_button:
                if (lonOn) {
                    lonOn = false;
                    lonButton.setImageResource(R.drawable.delen_off);
                    Toast.makeText(this, "关闭负离子", Toast.LENGTH_SHORT).show();
                    sendCommand(CommandBytes.enableAlt15Off);
                } else {
                    lonOn = true;
                    lonButton.setImageResource(R.drawable.delen_on);
                    Toast.makeText(this, "开启负离子", Toast.LENGTH_SHORT).show();
                    sendCommand(CommandBytes.enableAlt15On);
                }
                break;
        }
    }

    /**
     * Handles taps in the timer sheet. Each entry sends its command and then highlights its slot,
     * numbered by ascending minutes, so 30 maps to 1 and 150 maps to 5.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timer_150_txt:
                Toast.makeText(this, "定时150分钟", Toast.LENGTH_SHORT).show();
                sendCommand(CommandBytes.timer19Two30);
                updateTimerButtons(5);
                break;
            case R.id.timer_120_txt:
                Toast.makeText(this, "定时120分钟", Toast.LENGTH_SHORT).show();
                sendCommand(CommandBytes.timer19Two0);
                updateTimerButtons(4);
                break;
            case R.id.timer_90_txt:
                Toast.makeText(this, "定时90分钟", Toast.LENGTH_SHORT).show();
                sendCommand(CommandBytes.timer19One30);
                updateTimerButtons(3);
                break;
            case R.id.timer_60_txt:
                Toast.makeText(this, "定时60分钟", Toast.LENGTH_SHORT).show();
                sendCommand(CommandBytes.timer19One0);
                updateTimerButtons(2);
                break;
            case R.id.timer_30_txt:
                Toast.makeText(this, "定时30分钟", Toast.LENGTH_SHORT).show();
                sendCommand(CommandBytes.timer19Zero30);
                updateTimerButtons(1);
                break;
            case R.id.timer_cancel_btn:
                Toast.makeText(this, "关闭定时", Toast.LENGTH_SHORT).show();
                sendCommand(CommandBytes.status19Three);
                // Slot 6 matches no branch in updateTimerButtons, so every entry is cleared. That
                // call still sets time_on, which the next line replaces with time_off.
                updateTimerButtons(6);
                timeButton.setImageResource(R.drawable.time_off);
                break;
        }
    }

    /**
     * Resets all four mode icons to off, then lights the one whose name equals currentMode
     * exactly. An unknown string leaves all four off, and null throws on equals.
     */
    public final void updateModeButtons(String currentMode) {
        standardButton.setImageResource(R.drawable.standard_off);
        sleepButton.setImageResource(R.drawable.sleep_off);
        naturalButton.setImageResource(R.drawable.natural_off);
        continuityButton.setImageResource(R.drawable.continuity_off);
        if (currentMode.equals("standard")) {
            standardButton.setImageResource(R.drawable.standard_on);
        } else if (currentMode.equals("sleep")) {
            sleepButton.setImageResource(R.drawable.sleep_on);
        } else if (currentMode.equals("natural")) {
            naturalButton.setImageResource(R.drawable.natural_on);
        } else if (currentMode.equals("continuity")) {
            continuityButton.setImageResource(R.drawable.continuity_on);
        }
    }

    /**
     * slot is the timer slot 1 to 5. It needs the timer sheet to have been opened at least once,
     * since the timer fields are only assigned there. Any other value clears the highlight but
     * still shows the timer icon as on.
     */
    public final void updateTimerButtons(int slot) {
        timeButton.setImageResource(R.drawable.time_on);
        // Every entry is first reset to the normal background and dark text, so at most one entry
        // is highlighted after the call.
        timer30Text.setBackgroundResource(R.drawable.normal_text_bg);
        timer30Text.setTextColor(Color.parseColor("#333333"));
        timer60Text.setBackgroundResource(R.drawable.normal_text_bg);
        timer60Text.setTextColor(Color.parseColor("#333333"));
        timer90Text.setBackgroundResource(R.drawable.normal_text_bg);
        timer90Text.setTextColor(Color.parseColor("#333333"));
        timer120Text.setBackgroundResource(R.drawable.normal_text_bg);
        timer120Text.setTextColor(Color.parseColor("#333333"));
        timer150Text.setBackgroundResource(R.drawable.normal_text_bg);
        timer150Text.setTextColor(Color.parseColor("#333333"));
        if (slot == 1) {
            timer30Text.setBackgroundResource(R.drawable.select_text_bg);
            timer30Text.setTextColor(Color.parseColor("#3976F5"));
        } else if (slot == 2) {
            timer60Text.setBackgroundResource(R.drawable.select_text_bg);
            timer60Text.setTextColor(Color.parseColor("#3976F5"));
        } else if (slot == 3) {
            timer90Text.setBackgroundResource(R.drawable.select_text_bg);
            timer90Text.setTextColor(Color.parseColor("#3976F5"));
        } else if (slot == 4) {
            timer120Text.setBackgroundResource(R.drawable.select_text_bg);
            timer120Text.setTextColor(Color.parseColor("#3976F5"));
        } else if (slot == 5) {
            timer150Text.setBackgroundResource(R.drawable.select_text_bg);
            timer150Text.setTextColor(Color.parseColor("#3976F5"));
        }
    }

    /**
     * The connection is fetched again by position on every call rather than kept, so each write
     * uses the pool entry's current gatt, characteristic and readiness flag.
     */
    public final void sendCommand(byte[] cmd) {
        // PacketUtils.frame builds the bytes that are actually written; cmd itself is never
        // written as is.
        byte[] data = PacketUtils.frame(cmd);
        GattConnection gattConnection =
                GattConnectionPool.instance.connections.get(position);
        BluetoothGattCharacteristic characteristic = gattConnection.characteristic;
        BluetoothGatt gatt = gattConnection.gatt;
        // If the gatt or the characteristic is null, or servicesReady is false, the command is
        // dropped with no retry and no message, after the caller has already changed its icon and
        // flag.
        if (characteristic != null && gatt != null && gattConnection.servicesReady) {
            characteristic.setValue(data);
            // In Android's BluetoothGatt the write completes asynchronously, and this method
            // returns without waiting for the result or checking it.
            gatt.writeCharacteristic(characteristic);
        }
    }
}
