/*
 * Drives the main screen under Robolectric through scanning, connecting, tapping home cards,
 * naming a device and the devices tab popup, then checks the screens started, the toasts, the
 * device table and the app's connection singletons. Each test calls scan first: it resets the
 * singletons through Host.prepare, launches with privacy already agreed, and sets the fields that
 * every helper reads. connect(StandInDevice) then makes a device advertise and taps the newest
 * grid cell, so further devices are added without launching again. Every helper idles the main
 * looper after a click so posted work has run before the asserts. stored reads the database row
 * directly, so persistence is checked apart from the UI.
 */
package com.telnemex.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.connection.GattConnectionRegistry;
import app.bluetooth.protocol.DeviceRegistry;
import app.bluetooth.protocol.ExtendedCommands;
import app.bluetooth.protocol.PacketUtils;
import app.storage.device.DeviceDatabaseHelper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.StandInDevice;

/** The home tab's cards, naming a device, and the devices tab's edit/delete popup. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndNamingTest {
    /**
     * Set by scan and shared by every helper within one test; JUnit makes a new instance for each
     * test, so nothing carries over between tests.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    Application app;

    /** Launches the app, scans from the devices tab, and taps the advertised device to connect it. */
    StandInDevice connect(String kind, String mac) throws Exception {
        // Launches the app again on every call, so it suits only a test's first device; later
        // devices go through connect(StandInDevice), as cardSwitchTurnsPedalOnAndOffFromItsReply
        // does for its second pedal.
        scan();
        return connect(new StandInDevice(kind, mac));
    }

    void scan() throws Exception {
        // prepare must run before launchAgreed: it clears the singletons and grants the
        // permissions the scan needs.
        app = Host.prepare();
        controller = Host.launchAgreed(app);
        main = controller.get();
        main.findViewById(R.id.deviceRadioButton).performClick();
        // The scan button is found in the devices fragment's view, which exists only after the
        // devices tab has been selected on the line above.
        main.deviceFragment.getView().findViewById(R.id.scan).performClick();
        Host.idle(100);
    }

    /**
     * Needs scan to have run, since it reads main's devices grid; the newly advertised device is
     * expected in the grid's last cell.
     */
    StandInDevice connect(StandInDevice device) {
        device.advertise();
        // The short idle lets the advertisement reach the grid before its cells are counted.
        Host.idle(100);
        GridView grid = main.deviceFragment.mGridView;
        // The last cell is tapped: with one pedal already pooled and a second one advertised,
        // getCount() is 2, so position 1 is clicked.
        grid.performItemClick(grid.getChildAt(grid.getCount() - 1), grid.getCount() - 1, 0);
        // A longer idle than elsewhere leaves the connection's posted callbacks a full second of
        // looper time before the test goes on.
        Host.idle(1000);
        return device;
    }

    /** Taps the home tab's card at this position and returns the screen it starts, if any. */
    Intent tapHomeCard(int position) {
        // Selects the home tab first, so this works from any tab; the click on the card's view and
        // position then goes to the grid's item listener.
        main.findViewById(R.id.homeRadioButton).performClick();
        Host.idle(100);
        GridView grid = main.homeFragment.mOnlineGridView;
        grid.performItemClick(grid.getChildAt(position), position, 0);
        Host.idle(100);
        // Takes the next intent off the shadow's queue: it returns null when the tap started
        // nothing, as for a refused device.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns {type, location} from the first row for this MAC, or null when no row exists;
     * try-with-resources closes the cursor whether or not a row was found.
     */
    String[] stored(String mac) {
        try (Cursor cursor = new DeviceDatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT type, location FROM device WHERE mac = ?", new String[]{mac})) {
            return cursor.moveToNext() ? new String[]{cursor.getString(0), cursor.getString(1)} : null;
        }
    }

    @Test
    public void validBoundDeviceOpensItsKindScreen() throws Exception {
        connect(StandInDevice.PEDAL, "00:11:22:33:44:01");
        // The home tab's texts must include the connected label before the card is tapped.
        assertTrue(Host.texts(main.homeFragment.getView()).contains("已连接"));

        Intent started = tapHomeCard(0);

        assertEquals(PedalControlActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void unboundDeviceOpensNaming() throws Exception {
        // A fan's connect starts naming at once, so that intent is taken off the queue first;
        // otherwise tapHomeCard would return it instead of the card's own intent.
        connect(StandInDevice.FAN, "00:11:22:33:44:02");
        // The connect itself opens naming for a fan; unnamed, its home card opens naming again.
        assertEquals(NameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Intent started = tapHomeCard(0);

        assertEquals(NameActivity.class.getName(), started.getComponent().getClassName());
        // The naming intent carries the card's grid index, here 0 for the only card.
        assertEquals(0, started.getIntExtra("position", -1));
    }

    @Test
    public void deviceThatFailsTheLinkCheckIsRefused() throws Exception {
        scan();
        StandInDevice device = new StandInDevice(StandInDevice.PEDAL, "00:11:22:33:44:03");
        device.failLinkCheck = true;
        connect(device);
        // The number of packets the device had received before the taps; it must be unchanged at
        // the end, so neither tap sent anything.
        int written = device.received.size();

        assertNull(tapHomeCard(0));
        assertEquals("此设备不合法", ShadowToast.getTextOfLatestToast());
        // After the reset the latest toast is null until a new one appears, so the next assertion
        // proves that the switch tap raised its own refusal.
        ShadowToast.reset();
        main.homeFragment.mOnlineGridView.getChildAt(0).findViewById(R.id.card_action).performClick();
        Host.idle(100);
        assertEquals("此设备不合法", ShadowToast.getTextOfLatestToast());
        assertEquals(written, device.received.size());
    }

    @Test
    public void cardSwitchTurnsPedalOnAndOffFromItsReply() throws Exception {
        StandInDevice device = connect(StandInDevice.PEDAL, "00:11:22:33:44:04");
        // The second pedal joins the same launch; connections are expected in the pool in connect
        // order, so index 0 belongs to the first device.
        StandInDevice other = connect(new StandInDevice(StandInDevice.PEDAL, "00:11:22:33:44:05"));
        main.findViewById(R.id.homeRadioButton).performClick();
        Host.idle(100);
        // Captured once so that every later assertion checks the same connection object as its
        // state flips.
        GattConnection connection = GattConnectionPool.instance.connections.get(0);

        tapSwitch(0);
        // Switching on writes the framed enable-on command to the device, and the device's reply
        // sets power to 1, the toast, the connection's powerOn and the card icon.
        assertArrayEquals(PacketUtils.frame(ExtendedCommands.enable14On), device.last());
        assertEquals(1, device.power);
        assertEquals("开机", ShadowToast.getTextOfLatestToast());
        assertTrue(connection.powerOn);
        assertEquals(R.drawable.ic_link_off, switchIcon());
        // the other pedal's reply, the same bytes as the first one's, is its own
        ShadowToast.reset();
        tapSwitch(1);
        assertEquals(1, other.power);
        assertEquals("开机", ShadowToast.getTextOfLatestToast());
        assertTrue(GattConnectionPool.instance.connections.get(1).powerOn);

        tapSwitch(0);
        // Tapping card 0 a second time sends the framed off command and brings back the on icon.
        assertArrayEquals(PacketUtils.frame(ExtendedCommands.enable14Off), device.last());
        assertEquals("关机", ShadowToast.getTextOfLatestToast());
        assertFalse(connection.powerOn);
        assertEquals(R.drawable.ic_link_on, switchIcon());

        // a failed reply is reported and changes nothing
        device.status = 1;
        tapSwitch(0);
        assertEquals("开机失败", ShadowToast.getTextOfLatestToast());
        assertFalse(connection.powerOn);
        assertEquals(R.drawable.ic_link_on, switchIcon());
    }

    /**
     * Expects the home tab to be showing already; it clicks the card's action view, which is also
     * the icon that switchIcon reads.
     */
    void tapSwitch(int position) {
        main.homeFragment.mOnlineGridView.getChildAt(position).findViewById(R.id.card_action).performClick();
        Host.idle(100);
    }

    int switchIcon() {
        // Reads only card 0's icon; the shadow reports the drawable resource it was created from,
        // so R.drawable ids can be compared directly.
        ImageView icon = main.homeFragment.mOnlineGridView.getChildAt(0).findViewById(R.id.card_action);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void namingNeedsALocationThenStoresIt() throws Exception {
        connect(StandInDevice.FAN, "00:11:22:33:44:05");
        Intent naming = shadowOf(main).getNextStartedActivity();
        // Pauses main while naming is in front, so the resume below runs main's refresh and the
        // home card picks up the stored location.
        controller.pause();
        // The naming screen is built from the very intent main started, as the system would start
        // it.
        NameActivity name = Robolectric.buildActivity(NameActivity.class, naming).setup().get();

        // Saving with no location selected keeps the screen open and writes no row for this MAC.
        name.findViewById(R.id.name_btn).performClick();
        Host.idle(100);
        assertEquals("请先选择设备位置", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        assertNull(stored("00:11:22:33:44:05"));

        name.findViewById(R.id.location_living_room).performClick();
        name.findViewById(R.id.name_btn).performClick();
        assertEquals("连接设备成功", ShadowToast.getTextOfLatestToast());
        assertTrue(name.isFinishing());
        // A row now exists with the fan's type and the chosen location.
        assertArrayEquals(new String[]{"fan", "客厅"}, stored("00:11:22:33:44:05"));
        controller.resume();
        Host.idle(100);
        assertTrue(Host.texts(main.homeFragment.getView()).contains("| 客厅"));
        // Once named, the same home card opens the fan's control screen instead of naming.
        assertEquals(FanControlActivity.class.getName(), tapHomeCard(0).getComponent().getClassName());

        // A second naming screen from the same intent finds the existing row, so it reports a
        // change and replaces the location in place.
        name = Robolectric.buildActivity(NameActivity.class, naming).setup().get();
        name.findViewById(R.id.location_bedroom).performClick();
        name.findViewById(R.id.name_btn).performClick();
        Host.idle(100);
        assertEquals("修改设备成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"fan", "卧室"}, stored("00:11:22:33:44:05"));
    }

    @Test
    public void popupEditOpensNamingForThatCard() throws Exception {
        // The pedal is connected and pooled; the fan only advertises, so it appears only as a
        // saved card after the pool's cards.
        connect(StandInDevice.PEDAL, "00:11:22:33:44:06");
        new StandInDevice(StandInDevice.FAN, "00:11:22:33:44:07").advertise();
        main.findViewById(R.id.deviceRadioButton).performClick();
        Host.idle(100);

        // Pool first, then saved devices: the fan's card is the second.
        main.deviceFragment.mGridView.getChildAt(1).findViewById(R.id.action_icon).performClick();
        Host.idle(100);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's content view holds exactly the two entries, edit then delete.
        assertEquals(Arrays.asList("编辑", "删除"), Host.texts(popup.getContentView()));
        popup.getContentView().findViewById(R.id.popup_edit).performClick();
        Host.idle(100);

        assertFalse(popup.isShowing());
        Intent naming = shadowOf(main).getNextStartedActivity();
        // The edit entry closes the popup and starts naming with the tapped card's index, 1 for
        // the fan.
        assertEquals(1, naming.getIntExtra("position", -1));
        NameActivity name = Robolectric.buildActivity(NameActivity.class, naming).setup().get();
        // The naming screen opens with the fan's current name already filled in.
        assertEquals("示例风扇", name.nameEt.getText().toString());
    }

    @Test
    public void popupDeleteAsksAndConfirmRemovesTheDevice() throws Exception {
        StandInDevice device = connect(StandInDevice.PEDAL, "00:11:22:33:44:08");
        // Connecting stores the pedal's row with an empty location until it is named.
        assertArrayEquals(new String[]{"pedal", ""}, stored("00:11:22:33:44:08"));
        main.findViewById(R.id.deviceRadioButton).performClick();
        Host.idle(100);

        // Cancelling the confirmation leaves the pool, the link and the row untouched.
        deleteFirstCard(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, GattConnectionPool.instance.connections.size());
        assertTrue(device.isConnected());
        assertArrayEquals(new String[]{"pedal", ""}, stored("00:11:22:33:44:08"));

        // Confirming removes the device from both connection lists and the device registry, drops
        // the link and deletes its row.
        deleteFirstCard(DialogInterface.BUTTON_POSITIVE);
        assertEquals("删除设备成功", ShadowToast.getTextOfLatestToast());
        assertTrue(GattConnectionPool.instance.connections.isEmpty());
        assertTrue(GattConnectionRegistry.instance.connections.isEmpty());
        assertFalse(DeviceRegistry.instance.devices.contains(device.device));
        assertFalse(device.isConnected());
        assertNull(stored("00:11:22:33:44:08"));
        // The devices tab header falls to zero, and the home grid is empty with its hint showing.
        assertTrue(Host.texts(main.deviceFragment.getView()).contains("我的设备（0）"));
        main.findViewById(R.id.homeRadioButton).performClick();
        Host.idle(100);
        assertEquals(0, main.homeFragment.mOnlineGridView.getChildCount());
        assertTrue(main.homeFragment.homeHintLayout.isShown());
    }

    /**
     * Expects the devices tab to be showing; it opens the first card's popup, picks delete, and
     * answers the confirmation with the given DialogInterface button.
     */
    void deleteFirstCard(int button) {
        main.deviceFragment.mGridView.getChildAt(0).findViewById(R.id.action_icon).performClick();
        Host.idle(100);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_delete).performClick();
        Host.idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        Host.idle(100);
        // The dialog must be dismissed whichever button was pressed.
        assertFalse(dialog.isShowing());
    }
}
