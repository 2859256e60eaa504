/*
 * Drives the pillow, demo, hotel steward and infrared fan control screens end to end against a
 * StandInDevice, and only inflates the humidifier screen. Each test first connects a device, then
 * calls the screen's static start method from main and rebuilds the activity it started with
 * started. connectPillow adds a pool entry by hand and connects it, while connectScanned goes
 * through the main screen's scan and device grid. The tap helper clicks one control and compares
 * PacketUtils.frame of the expected command with the last frame the device received. The main and
 * device fields are set by the connect helpers and read by every other helper within the same
 * test.
 */
package com.telnemex.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.ExtendedCommands;
import app.bluetooth.protocol.PacketUtils;
import app.remote.control.protocol.CommandCode;
import c.c.adapters.GattHelper;
import core.control.app.command.HotelStewardCommands;
import core.control.app.command.InfraredFanCommands;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInDevice;

/** The pillow, demo, hotel steward, infrared fan and humidifier screens, started by their own start methods. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Set by launch and read by started, which takes the intents this activity started.
     */
    MainActivity main;
    /**
     * Set by the connect helpers; tap and confirmPowerOff compare against its last received frame.
     */
    StandInDevice device;

    MainActivity launch() throws Exception {
        // Assigns the field as well as returning it, so connectPillow, which ignores the return
        // value, still leaves main set.
        return main = Host.launchAgreed(Host.prepare()).get();
    }

    /** A pillow/demo unit, which the app's scan does not list: connected as onLeScan builds a connection and the grid tap connects it. */
    void connectPillow() throws Exception {
        launch();
        device = new StandInDevice(StandInDevice.PILLOW, "00:11:22:33:44:09");
        // The pool entry is added by hand because the scan would not list this kind; as the only
        // entry it sits at index 0, the position every screen here is started with.
        GattConnectionPool.instance.connections.add(
                new GattConnection(device.address, "按摩枕", "", "", false, false, "pillow", device.device));
        MainActivity.bindDeviceListenersOf(main);
        // Connects pool entry 0, then idles long enough for the connection to finish;
        // servicesReady being true shows the screens will start with a usable link.
        GattHelper.instance.connect(GattConnectionPool.instance.connections.get(0));
        Host.idle(1000);
        assertTrue(GattConnectionPool.instance.connections.get(0).servicesReady);
    }

    /** A remote companion, found by the main screen's scan and tapped in my devices. */
    void connectScanned() throws Exception {
        launch();
        device = new StandInDevice(StandInDevice.REMOTE, "00:11:22:33:44:0A");
        // The scan starts before the device advertises, so the advertisement arrives while the
        // scan is running.
        main.findViewById(R.id.main_scan_layout).performClick();
        device.advertise();
        Host.idle(100);
        GridView grid = main.findViewById(R.id.deviceGridView);
        grid.performItemClick(null, 0, 0);
        Host.idle(1000);
        // Same readiness check as connectPillow; after it, pool entry 0 is the scanned device.
        assertTrue(GattConnectionPool.instance.connections.get(0).servicesReady);
    }

    /** Builds the screen that the start method asked for, from the intent it started. */
    <T extends Activity> T started(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        // Built from the captured intent so its extras, such as the position, reach the screen;
        // setup runs create through resume, where the screens send their status query.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Host.idle(100);
        return screen;
    }

    /** Taps a control and checks the frame that reached the device. */
    void tap(Activity screen, int id, byte[] command) {
        screen.findViewById(id).performClick();
        Host.idle(100);
        // Callers pass the unframed command bytes and frame wraps them the same way the screen's
        // write does.
        assertArrayEquals(PacketUtils.frame(command), device.last());
    }

    /**
     * Returns the drawable resource the image was created from, so a control's state is checked by
     * which icon it shows.
     */
    static int image(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Same as image but for a view's background, which the mode tiles switch between selected and
     * unselected drawables.
     */
    static int background(Activity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Expects the power-off dialog to be showing already; the confirm id differs between the
     * pillow and demo layouts, and confirming must write POWER_OFF and close the dialog.
     */
    void confirmPowerOff(int confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(confirm).performClick();
        Host.idle(100);
        assertArrayEquals(PacketUtils.frame(CommandCode.POWER_OFF), device.last());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pillowWritesItsControlsAndShowsTheDeviceStatus() throws Exception {
        connectPillow();
        // Set before the screen starts so the first status reply carries it; a heat of 2 is what
        // shows as the medium heat icon below.
        device.heat = 2;
        PillowControlActivity.start(main, 0);
        PillowControlActivity screen = started(PillowControlActivity.class);
        // On resume it queries; the status shows paused, medium heat, low speed, 10 min, full battery, relax.
        assertArrayEquals(PacketUtils.frame(CommandCode.QUERY_STATUS), device.last());
        assertEquals("继续", text(screen, R.id.tv_pause));
        assertEquals(R.drawable.ic_middle_temperature_selected, image(screen, R.id.img_medium_temperature50));
        assertEquals(R.drawable.ic_low_speed_selected, image(screen, R.id.img_low_speed50));
        assertEquals("10", text(screen, R.id.tv_timing));
        assertEquals(R.drawable.ic_battery_max, image(screen, R.id.img_battery));
        assertEquals(R.drawable.mode_selected_background, background(screen, R.id.rl_relax));

        tap(screen, R.id.rl_classic, CommandCode.MODE_CLASSIC);
        assertEquals(R.drawable.mode_selected_background, background(screen, R.id.rl_classic));
        assertEquals(R.drawable.unselected_background, background(screen, R.id.rl_relax));
        tap(screen, R.id.rl_high_speed100, CommandCode.SPEED_HIGH);
        assertEquals(R.drawable.ic_highspeed_selected2, image(screen, R.id.img_high_speed100));
        tap(screen, R.id.rl_high_speed100, CommandCode.SPEED_OFF); // the active level again turns it off
        tap(screen, R.id.rl_low_temperature50, CommandCode.HEAT_LOW);
        assertEquals(R.drawable.ic_low_temperature_selected, image(screen, R.id.img_low_temperature50));
        tap(screen, R.id.rl_high_temperature50, CommandCode.HEAT_HIGH);
        tap(screen, R.id.rl_medium_temperature50, CommandCode.HEAT_MEDIUM);
        tap(screen, R.id.tv_timing_5min, CommandCode.TIMER_5);
        tap(screen, R.id.tv_timing_10min, CommandCode.TIMER_10);
        tap(screen, R.id.tv_timing_15min, CommandCode.TIMER_15);
        assertEquals("15", text(screen, R.id.tv_timing));
        // The first status showed paused, so the first tap on the pause control writes RESUME and
        // flips the label.
        tap(screen, R.id.ll_pause, CommandCode.RESUME);
        assertEquals("暂停", text(screen, R.id.tv_pause));
        Host.idle(60_000); // running: the screen counts the minutes down itself
        assertEquals("14", text(screen, R.id.tv_timing));
        // running with no minutes left: the countdown stops at 00
        device.minutes = 0;
        tap(screen, R.id.rl_relax, CommandCode.MODE_RELAX);
        // Two idle minutes with zero minutes left end at 00 rather than counting below it.
        Host.idle(120_000);
        assertEquals("00", text(screen, R.id.tv_timing));
        tap(screen, R.id.ll_pause, CommandCode.PAUSE);
        assertEquals("继续", text(screen, R.id.tv_pause));
        tap(screen, R.id.img_mute, CommandCode.MUTE);
        assertEquals(R.drawable.ic_unmute_selected, image(screen, R.id.img_mute));
        tap(screen, R.id.img_mute, CommandCode.UNMUTE);
        assertEquals(R.drawable.ic_unmute_unselected, image(screen, R.id.img_mute));

        // A status report from the device: battery and charging shown, the report acknowledged.
        device.battery = 30;
        device.report();
        Host.idle(100);
        assertEquals(R.drawable.ic_battery_middle1, image(screen, R.id.img_battery));
        // Charging takes precedence over the level: the battery is still 30, yet the charging icon
        // shows.
        device.charging = 1;
        device.report();
        Host.idle(100);
        assertEquals(R.drawable.ic_charging, image(screen, R.id.img_battery));
        // After a report the last frame is the acknowledgement short21, not a control command.
        assertArrayEquals(PacketUtils.frame(ExtendedCommands.short21), device.last());

        // Opens the confirmation dialog only; POWER_OFF is written once it is confirmed.
        screen.findViewById(R.id.ll_power).performClick();
        Host.idle(100);
        confirmPowerOff(R.id.tv_confirm);
    }

    @Test
    public void demoWritesItsControlsAndShowsTheDeviceStatus() throws Exception {
        connectPillow();
        // Starting running, unlike the pillow test, puts the pause label on its other text and
        // makes the first pause tap write PAUSE.
        device.running = 1;
        device.battery = 50;
        DemoControlActivity.launch(main, 0);
        DemoControlActivity screen = started(DemoControlActivity.class);
        assertArrayEquals(PacketUtils.frame(CommandCode.QUERY_STATUS), device.last());
        assertEquals("暂停", text(screen, R.id.pause_tv));
        assertEquals(R.drawable.ic_battery_middle2, image(screen, R.id.pro_10_img));
        assertEquals(R.drawable.selected_background, background(screen, R.id.relax_rl));

        tap(screen, R.id.classic_rl, CommandCode.MODE_CLASSIC);
        assertEquals(R.drawable.selected_background, background(screen, R.id.classic_rl));
        assertEquals(R.drawable.unselected_background, background(screen, R.id.relax_rl));
        tap(screen, R.id.relax_rl, CommandCode.MODE_RELAX);
        tap(screen, R.id.high_speed_rl, CommandCode.SPEED_HIGH);
        assertEquals(R.drawable.ic_highspeed_selected2, image(screen, R.id.high_speed_img));
        tap(screen, R.id.low_speed_rl, CommandCode.SPEED_LOW);
        assertEquals(R.drawable.ic_low_speed_selected, image(screen, R.id.low_speed_img));
        // Choosing low speed returns high speed to its plain icon, so only one speed shows
        // selected.
        assertEquals(R.drawable.ic_highspeed_selected, image(screen, R.id.high_speed_img));
        tap(screen, R.id.low_heat_rl, CommandCode.HEAT_LOW);
        tap(screen, R.id.medium_heat_rl, CommandCode.HEAT_MEDIUM);
        tap(screen, R.id.high_heat_rl, CommandCode.HEAT_HIGH);
        assertEquals(R.drawable.ic_high_temperature_selected2, image(screen, R.id.high_heat_img));
        // Likewise choosing high heat returns medium heat to its unselected icon.
        assertEquals(R.drawable.ic_middle_temperature_unselected, image(screen, R.id.medium_heat_img));
        tap(screen, R.id.timing_5min, CommandCode.TIMER_5);
        tap(screen, R.id.timing_15min, CommandCode.TIMER_15);
        tap(screen, R.id.timing_10min, CommandCode.TIMER_10);
        assertEquals("10", text(screen, R.id.timing_tv));
        tap(screen, R.id.pause_ll, CommandCode.PAUSE);
        assertEquals("继续", text(screen, R.id.pause_tv));
        tap(screen, R.id.pause_ll, CommandCode.RESUME);
        // Set after RESUME so the next write's reply carries zero minutes and the running
        // countdown ends at 00.
        device.minutes = 0;
        tap(screen, R.id.mute_img, CommandCode.MUTE);
        Host.idle(120_000);
        assertEquals("00", text(screen, R.id.timing_tv));
        assertEquals(R.drawable.ic_unmute_selected, image(screen, R.id.mute_img));
        tap(screen, R.id.mute_img, CommandCode.UNMUTE);

        // Battery 10 shows the empty icon, and the report's acknowledgement becomes the last
        // frame.
        device.battery = 10;
        device.report();
        Host.idle(100);
        assertEquals(R.drawable.ic_battery_empty, image(screen, R.id.pro_10_img));
        assertArrayEquals(PacketUtils.frame(ExtendedCommands.short21), device.last());

        screen.findViewById(R.id.power_ll).performClick();
        Host.idle(100);
        confirmPowerOff(R.id.confirm_button);
    }

    @Test
    public void hotelStewardWritesTwelveLightsFourSpeedsAndEightModes() throws Exception {
        connectScanned();
        HotelStewardControlActivity.launch(main, 0);
        HotelStewardControlActivity screen = started(HotelStewardControlActivity.class);
        // Frame count before the refused tap, to show it writes nothing.
        int before = device.received.size();
        screen.findViewById(R.id.turnOnButton).performClick();
        Host.idle(100);
        assertEquals("请先选择需要控制的灯光", ShadowToast.getTextOfLatestToast());
        assertEquals(before, device.received.size());

        int[] lights = {R.id.radioRoom1Light1, R.id.radioRoom1Light2, R.id.radioRoom1Light3, R.id.radioRoom1Light4,
                R.id.radioRoom2Light1, R.id.radioRoom2Light2, R.id.radioRoom2Light3, R.id.radioRoom2Light4,
                R.id.radioToilet1, R.id.radioToilet2, R.id.radioToilet3, R.id.radioToilet4};
        // One byte per light, in the same order as lights: for i = 8 (radioToilet1) on writes
        // {0x03, 0x0E, 0x01, 0x01} and off writes {0x03, 0x0E, 0x00, 0x01}.
        byte[] ids = {0x06, 0x05, 0x11, 0x13, 0x0C, 0x0B, 0x14, 0x0D, 0x01, 0x00, 0x04, 0x03};
        for (int i = 0; i < lights.length; i++) {
            // Checking a light writes no frame; only the on and off buttons write, using the light
            // checked last.
            screen.findViewById(lights[i]).performClick();
            tap(screen, R.id.turnOnButton, new byte[]{0x03, 0x0E, 0x01, ids[i]});
            tap(screen, R.id.turnOffButton, new byte[]{0x03, 0x0E, 0x00, ids[i]});
        }
        // One light at a time across the three groups.
        assertEquals(-1, ((RadioGroup) screen.findViewById(R.id.radioGroupRoom1)).getCheckedRadioButtonId());
        assertEquals(R.id.radioToilet4, ((RadioGroup) screen.findViewById(R.id.radioGroupToilet)).getCheckedRadioButtonId());

        // Each speed button writes its own command with no selection needed first.
        tap(screen, R.id.speedButton1, HotelStewardCommands.SPEED_1);
        tap(screen, R.id.speedButton2, HotelStewardCommands.SPEED_2);
        tap(screen, R.id.speedButton3, HotelStewardCommands.SPEED_3);
        tap(screen, R.id.speedButton4, HotelStewardCommands.SPEED_4);

        // Mode buttons write as they are checked, with no separate send button.
        tap(screen, R.id.radioMode1000, HotelStewardCommands.MODE1_000);
        tap(screen, R.id.radioMode1001, HotelStewardCommands.MODE1_001);
        tap(screen, R.id.radioMode1010, HotelStewardCommands.MODE1_010);
        tap(screen, R.id.radioMode1011, HotelStewardCommands.MODE1_011);
        tap(screen, R.id.radioMode2010, HotelStewardCommands.MODE2_010);
        // One mode at a time across the two groups.
        assertEquals(-1, ((RadioGroup) screen.findViewById(R.id.radioGroupMode2)).getCheckedRadioButtonId());
        tap(screen, R.id.radioMode2011, HotelStewardCommands.MODE2_011);
        tap(screen, R.id.radioMode2020, HotelStewardCommands.MODE2_020);
        tap(screen, R.id.radioMode2021, HotelStewardCommands.MODE2_021);
    }

    @Test
    public void infraredFanWritesItsFiveKeysUntilTheLinkDrops() throws Exception {
        connectScanned();
        InfraredFanControlActivity.launch(main, 0);
        InfraredFanControlActivity screen = started(InfraredFanControlActivity.class);
        tap(screen, R.id.buttonA, InfraredFanCommands.FAN_COMMAND_A);
        tap(screen, R.id.buttonB, InfraredFanCommands.FAN_COMMAND_B);
        tap(screen, R.id.buttonC, InfraredFanCommands.FAN_COMMAND_C);
        tap(screen, R.id.buttonD, InfraredFanCommands.FAN_COMMAND_D);
        tap(screen, R.id.buttonE, InfraredFanCommands.FAN_COMMAND_E);

        // After the link drops the screen shows the toast and its keys stop writing, which the
        // unchanged frame count shows.
        device.drop();
        Host.idle(100);
        assertEquals("连接已断开", ShadowToast.getTextOfLatestToast());
        int sent = device.received.size();
        screen.findViewById(R.id.buttonA).performClick();
        Host.idle(100);
        assertEquals(sent, device.received.size());
    }

    @Test
    public void humidifierShowsItsLayout() {
        // Built with no intent and no connected device; the test only checks that the inflated
        // layout contains the title text.
        HumidControlActivity screen = Robolectric.buildActivity(HumidControlActivity.class).setup().get();
        assertTrue(Host.texts(Host.root(screen)).contains("加湿器"));
    }
}
