/*
 * Opens each control screen for a device connected the way a user connects one, taps the screen's
 * controls, and checks the frame the device last received along with the icons and texts shown.
 * Every payload starts with a count of the bytes after it, as in 03 0E 00 01 or 02 13 03, and
 * wrote wraps it with PacketUtils.frame before comparing. The pedal and massager screens share
 * deviceScreen, which also feeds device reports, failed replies and a dropped link through
 * StandInDevice. connect must run first, because it sets the device and main fields that the other
 * helpers read.
 */
package com.telnemex.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.PacketUtils;

import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInDevice;

/** The fan, fat slinger, pedal and massager screens, opened for a stand-in device that the app connected. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ControlScreensTest {
    /**
     * connect sets this, and wrote and the report steps read it.
     */
    StandInDevice device;
    MainActivity main;

    @Test
    public void fanControlsWriteTheirFramesChangeTheirIconsAndShowWhatArrives() throws Exception {
        connect(StandInDevice.FAN);
        FanControlActivity.startWithPosition(main, 0);
        FanControlActivity fan = Host.opened(main, FanControlActivity.class);
        BubbleSeekBar bar = fan.findViewById(R.id.bubble_seek_bar);
        // The speed bar starts at 0 out of a maximum of 5.
        assertEquals(0f, bar.getProgressFloat(), 0f);
        assertEquals(5, bar.getMax());

        // power, shake, cold and anion: on, then off, each with its own frames and icons
        Object[][] toggles = {
                {fan.fanSwitch, 0x0E, 0x00, R.drawable.fan_switch_on, R.drawable.fan_switch_off},
                {fan.shakeButton, 0x12, 0x00, R.drawable.shake_on, R.drawable.shake_off},
                {fan.coldButton, 0x0F, 0x00, R.drawable.cold_on, R.drawable.cold_off},
                {fan.lonButton, 0x0F, 0x01, R.drawable.delen_on, R.drawable.delen_off}};
        for (Object[] toggle : toggles) {
            ImageView button = (ImageView) toggle[0];
            // on counts down from 1 to 0, so each button is switched on and then off. The last
            // byte sent is on, and toggle[4 - on] picks column 3 for the on icon and column 4 for
            // the off icon.
            for (int on = 1; on >= 0; on--) {
                tap(button);
                wrote(0x03, (int) toggle[1], (int) toggle[2], on);
                assertEquals(toggle[4 - on], image(button));
            }
        }
        // The received text ends with the last reply shown as hex bytes, which shows that replies
        // reach the screen.
        assertTrue(text(fan.receiveTv).endsWith(" 收到数据：ab 04 0f 01 00 00 bf "));

        // the four modes (label or icon) light only their own icon
        ImageView[] modes = {fan.standardButton, fan.sleepButton, fan.naturalButton, fan.continuityButton};
        // Sleep and natural are tapped through their labels, while standard and continuity are
        // tapped through their icons.
        int[] taps = {R.id.standard_button, R.id.sleep_label, R.id.natural_label, R.id.continuity_button};
        // The sub bytes are not in screen order. Tapping sleep writes 03 11 01 00 and standard
        // writes 03 11 01 01.
        int[] subs = {1, 0, 2, 3};
        int[] on = {R.drawable.standard_on, R.drawable.sleep_on, R.drawable.natural_on, R.drawable.continuity_on};
        int[] off = {R.drawable.standard_off, R.drawable.sleep_off, R.drawable.natural_off, R.drawable.continuity_off};
        for (int i = 0; i < 4; i++) {
            tap(fan.findViewById(taps[i]));
            wrote(0x03, 0x11, 0x01, subs[i]);
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j ? on[j] : off[j], image(modes[j]));
            }
        }

        // the timer sheet: 30..150 minutes as hours and minutes, then cancel
        tap(fan.timeButton);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Host.wholeOptions(sheet);
        int[] times = {R.id.timer_30_txt, R.id.timer_60_txt, R.id.timer_90_txt, R.id.timer_120_txt, R.id.timer_150_txt};
        for (int i = 0; i < 5; i++) {
            tap(sheet.findViewById(times[i]));
            // Minutes are sent as hours and remaining minutes. For i = 2, 90 minutes becomes 04 13
            // 00 01 1E.
            int minutes = 30 * (i + 1);
            wrote(0x04, 0x13, 0x00, minutes / 60, minutes % 60);
            assertEquals(R.drawable.time_on, image(fan.timeButton));
            // Only the chosen time's text is highlighted.
            for (int j = 0; j < 5; j++) {
                assertEquals(i == j ? R.drawable.select_text_bg : R.drawable.normal_text_bg,
                        background(sheet.findViewById(times[j])));
            }
        }
        // Cancel sends 02 13 03, turns the time icon off and clears the last highlight.
        tap(sheet.findViewById(R.id.timer_cancel_btn));
        wrote(0x02, 0x13, 0x03);
        assertEquals(R.drawable.time_off, image(fan.timeButton));
        assertEquals(R.drawable.normal_text_bg, background(sheet.findViewById(R.id.timer_150_txt)));
    }

    @Test
    public void fatSlingerCountsDownWhileStartedAndWritesEachControlsFrame() throws Exception {
        connect(StandInDevice.FAT_SLINGER);
        FatControlActivity.start(main, 0);
        FatControlActivity fat = Host.opened(main, FatControlActivity.class);

        // Add and reduce each write their own frame and move the time by one minute, from 00:00 to
        // 01:00 and back.
        tap(fat.findViewById(R.id.add));
        wrote(0x03, 0x12, 0x00, 0x01);
        assertEquals("01:00", text(fat.timeView));
        tap(fat.findViewById(R.id.reduce));
        wrote(0x03, 0x12, 0x00, 0x02);
        assertEquals("00:00", text(fat.timeView));
        tap(fat.findViewById(R.id.add));
        // fast_round raises the speed shown to 2, and fast_round_0 lowers it back to 1.
        tap(fat.findViewById(R.id.fast_round));
        wrote(0x03, 0x12, 0x00, 0x03);
        assertEquals("2", text(fat.speedText));
        tap(fat.findViewById(R.id.fast_round_0));
        wrote(0x03, 0x12, 0x00, 0x04);
        assertEquals("1", text(fat.speedText));

        // Start sends 03 0F 00 01 and the time counts down one second at a time from 01:00.
        tap(fat.findViewById(R.id.change_start));
        wrote(0x03, 0x0F, 0x00, 0x01);
        assertEquals("暂停", text(fat.startLabel));
        Host.idle(2000);
        assertEquals("00:58", text(fat.timeView));
        // paused and started again within the second: one countdown, one step a second
        tap(fat.findViewById(R.id.change_start));
        wrote(0x03, 0x0F, 0x00, 0x00);
        assertEquals("开始", text(fat.startLabel));
        // Restarting within the second leaves a single countdown, so 2 s later the time reads
        // 00:56 and not less.
        tap(fat.findViewById(R.id.change_start));
        Host.idle(2000);
        assertEquals("00:56", text(fat.timeView));
        // While paused, the time stays at 00:56.
        tap(fat.findViewById(R.id.change_start));
        wrote(0x03, 0x0F, 0x00, 0x00);
        Host.idle(2000);
        assertEquals("00:56", text(fat.timeView));
        assertTrue(text(fat.receivedText).endsWith(" 收到数据：ab 04 0f 00 00 00 be "));

        tap(fat.findViewById(R.id.mode));
        Dialog modes = ShadowDialog.getLatestDialog();
        Host.wholeOptions(modes);
        int[] ids = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        // Modes 1 and 2 use opcode 0x10, modes 3 and 4 use opcode 0x11 with a two-byte payload,
        // and mode 5 uses 0x12 with value 0.
        int[][] frames = {{0x03, 0x10, 0x01, 0x01}, {0x03, 0x10, 0x02, 0x01}, {0x02, 0x11, 0x01}, {0x02, 0x11, 0x02},
                {0x03, 0x12, 0x00, 0x00}};
        for (int i = 0; i < 5; i++) {
            tap(modes.findViewById(ids[i]));
            wrote(frames[i]);
            for (int j = 0; j < 5; j++) {
                assertEquals(i == j ? R.drawable.button_selected : R.drawable.button_selector,
                        background(modes.findViewById(ids[j])));
            }
        }

        tap(fat.findViewById(R.id.speed));
        Dialog speeds = ShadowDialog.getLatestDialog();
        Host.wholeOptions(speeds);
        int[] icons = {R.id.speedIcon1, R.id.speedIcon2, R.id.speedIcon3, R.id.speedIcon4, R.id.speedIcon5};
        int[] lit = {R.drawable.speed_1_icon_on, R.drawable.speed_2_icon_on, R.drawable.speed_3_icon_on,
                R.drawable.speed_4_icon_on, R.drawable.speed_5_icon_on};
        // Speed icon i sends value i but shows i + 1, so the third icon sends 03 11 00 02 and
        // shows 3.
        for (int i = 0; i < 5; i++) {
            tap(speeds.findViewById(icons[i]));
            wrote(0x03, 0x11, 0x00, i);
            assertEquals(String.valueOf(i + 1), text(fat.speedText));
            assertEquals(lit[i], image(speeds.findViewById(icons[i])));
        }
    }

    @Test
    public void pedalShowsOnlyWhatTheDeviceRepliesAndAcknowledgesItsReports() throws Exception {
        connect(StandInDevice.PEDAL);
        PedalControlActivity.launch(main, 0);
        // These are the pedal screen's ids and icons, in the order deviceScreen documents.
        deviceScreen(Host.opened(main, PedalControlActivity.class), new int[]{R.id.actionLongRun_startIcon,
                R.id.actionLongStartBtn, R.id.actionLongmassageBtn, R.id.actionLongheatBtn,
                R.id.actionLongmassageIcon, R.id.actionLongheatIcon, R.id.actionLongcutIcon,
                R.id.actionLongplusIcon, R.id.actionLongReduceIcon, R.id.actionLongAddIcon,
                R.id.actionLongSpeedmax, R.id.longSpeeddown_btn2, R.id.actionLongModeIcon,
                R.id.longModeButton4, R.id.actionLongTimingTitle_Text, R.id.actionLongTitle_Text,
                R.id.actionPlayTitle_Text}, new int[]{R.drawable.machine_open, R.drawable.machine_close,
                R.drawable.heat_massage_pressed, R.drawable.heat_heating_pressed,
                R.drawable.gear_mode_button_selected}, "定时最大20分钟");
    }

    @Test
    public void massagerShowsOnlyWhatTheDeviceRepliesAndAcknowledgesItsReports() throws Exception {
        connect(StandInDevice.MASSAGE);
        MassageControlActivity.launch(main, 0);
        // These are the massager's ids and icons in the same order, with its own time limit
        // message.
        deviceScreen(Host.opened(main, MassageControlActivity.class), new int[]{R.id.power, R.id.start_layout,
                R.id.pressure_layout, R.id.heat_layout, R.id.pressure, R.id.heat, R.id.reduce_time,
                R.id.add_time, R.id.reduce_speed, R.id.add_speed, R.id.speed_text_layout, R.id.speed_10,
                R.id.mode_text, R.id.mode_p3, R.id.time_text, R.id.speed_text, R.id.start_text},
                new int[]{R.drawable.power_on, R.drawable.power_off, R.drawable.pressure_on, R.drawable.heat_on,
                        R.drawable.mode_shape_on}, "定时最多20分钟");
    }

    /**
     * The pedal and massager screens share their protocol. ids: power, start, massage (pressure),
     * heat, their two icons, time -, time +, speed -, speed +, speed sheet, its 10, mode sheet, its
     * P3, then the time, speed and start texts. icons: power on, power off, massage on, heat on,
     * mode selected.
     */
    void deviceScreen(Activity screen, int[] ids, int[] icons, String timeLimit) {
        // Opening the screen sends 02 14 00 first. The time then starts at 10:00 with the power
        // icon off.
        wrote(0x02, 0x14, 0x00);
        TextView time = screen.findViewById(ids[14]), speed = screen.findViewById(ids[15]),
                start = screen.findViewById(ids[16]);
        assertEquals("10:00", text(time));
        ImageView power = screen.findViewById(ids[0]);
        assertEquals(icons[1], image(power));

        // There is no idle here, so the frame is already written but the icon changes only after
        // the device's reply is handled.
        power.performClick();
        wrote(0x03, 0x0E, 0x00, 0x01);
        assertEquals(icons[1], image(power));
        Host.idle(100);
        assertEquals(icons[0], image(power));
        tap(screen.findViewById(ids[2]));
        wrote(0x03, 0x0F, 0x00, 0x01);
        assertEquals(icons[2], image(screen.findViewById(ids[4])));
        tap(screen.findViewById(ids[3]));
        wrote(0x03, 0x0F, 0x01, 0x01);
        assertEquals(icons[3], image(screen.findViewById(ids[5])));

        // Time + and time - send 05 13 with sub 1 or 2, and each step moves the time by one
        // minute.
        tap(screen.findViewById(ids[7]));
        wrote(0x05, 0x13, 0x01, 0x00, 0x01, 0x00);
        assertEquals("11:00", text(time));
        tap(screen.findViewById(ids[6]));
        wrote(0x05, 0x13, 0x02, 0x00, 0x01, 0x00);
        assertEquals("10:00", text(time));
        // Speed + and speed - send 03 11 with sub 1 or 2. The sheet's 10 sends sub 0 with value
        // 0x0A and sets the speed directly.
        tap(screen.findViewById(ids[9]));
        wrote(0x03, 0x11, 0x01, 0x01);
        assertEquals("2", text(speed));
        tap(screen.findViewById(ids[8]));
        wrote(0x03, 0x11, 0x02, 0x01);
        assertEquals("1", text(speed));
        tap(screen.findViewById(ids[10]));
        Host.wholeOptions(ShadowDialog.getLatestDialog());
        tap(ShadowDialog.getLatestDialog().findViewById(ids[11]));
        wrote(0x03, 0x11, 0x00, 0x0A);
        assertEquals("10", text(speed));
        // The mode sheet's P3 sends 03 12 00 03 and is marked as selected.
        tap(screen.findViewById(ids[12]));
        Host.wholeOptions(ShadowDialog.getLatestDialog());
        View p3 = ShadowDialog.getLatestDialog().findViewById(ids[13]);
        tap(p3);
        wrote(0x03, 0x12, 0x00, 0x03);
        assertEquals(icons[4], background(p3));

        // Start sends 03 10 00 01, shows the pause label and begins counting down.
        tap(screen.findViewById(ids[1]));
        wrote(0x03, 0x10, 0x00, 0x01);
        assertEquals("暂停", text(start));
        Host.idle(2000);
        assertEquals("09:58", text(time));
        // a report while running: the countdown goes on from the reported time
        device.report();
        Host.idle(2100);
        assertEquals("09:58", text(time));

        // a failed reply leaves the screen as it was and says so
        device.status = 1;
        // With status 1 the device replies with a failure: the off frame is still written, but a
        // toast appears and the power icon stays on.
        tap(power);
        wrote(0x03, 0x0E, 0x00, 0x00);
        assertEquals("关机失败", ShadowToast.getTextOfLatestToast());
        assertEquals(icons[0], image(power));

        // a status report updates the screen and is acknowledged; the time stops at 20 minutes
        device.status = 0;
        device.speed = 7;
        device.minutes = 20;
        device.report();
        Host.idle(100);
        // The acknowledgement 02 15 00 is the last frame written after the report.
        wrote(0x02, 0x15, 0x00);
        assertEquals("7", text(speed));
        assertEquals("20:00", text(time));
        assertEquals("开始", text(start));
        // At 20 minutes, time + only shows the limit toast and writes nothing, so the received
        // count does not change.
        int sent = device.received.size();
        tap(screen.findViewById(ids[7]));
        assertEquals(timeLimit, ShadowToast.getTextOfLatestToast());
        assertEquals(sent, device.received.size());

        // a dropped link: the dialog's button closes the screen
        device.drop();
        Host.idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接已断开", shadowOf(dialog).getTitle().toString());
        // The positive button of the disconnect dialog finishes the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        assertTrue(screen.isFinishing());
    }

    /** Launch, scan, tap the found device, and let its link get ready and pass the link check. */
    void connect(String kind) throws Exception {
        Application app = Host.prepare();
        device = new StandInDevice(kind, "00:11:22:33:44:08");
        main = Host.launchAgreed(app).get();
        // The main screen's scan control starts the scan, and the scan is left running.
        main.findViewById(R.id.main_scan_layout).performClick();
        device.advertise();
        Host.idle(100);
        GridView devices = main.findViewById(R.id.deviceGridView);
        // A null view still sends position 0 to the grid's item click listener.
        devices.performItemClick(null, 0, 0);
        // One second covers service discovery, the link check and the app's answer.
        Host.idle(1000);
        assertTrue(GattConnectionPool.instance.connections.get(0).verified);
        // This discards any screen that connecting opened, so the following checks see only the
        // screen the test starts.
        shadowOf(main).clearNextStartedActivities();
    }

    void tap(View view) {
        view.performClick();
        Host.idle(100);
    }

    /**
     * Ints are narrowed to bytes, so values such as 0xAB can be passed as int literals. The framed
     * result must equal the most recent write exactly.
     */
    void wrote(int... payload) {
        byte[] bytes = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            bytes[i] = (byte) payload[i];
        }
        assertArrayEquals(PacketUtils.frame(bytes), device.last());
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static int image(View view) {
        // Drawables are compared by the resource id that Robolectric's drawable shadow records.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
