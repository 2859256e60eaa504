/*
 * Drives MainActivity under Robolectric through a whole Bluetooth link: scan, listing, connect,
 * the link check handshake, routing to the next screen, timeout, failure and drop. StandInDevice
 * objects advertise, answer GATT calls and record every frame the app writes, so each test can
 * check both the UI and the bytes sent. A found but unconnected device sits in
 * GattConnectionRegistry, and connecting moves it into GattConnectionPool. The device grid lists
 * pool entries first and registry entries after them, which is how tapDevice positions are worked
 * out.
 */
package com.telnemex.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.database.Cursor;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.connection.GattConnectionRegistry;
import app.bluetooth.protocol.ExtendedCommands;
import app.bluetooth.protocol.PacketUtils;
import app.storage.device.DeviceDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import standin.StandInDevice;

/** Scan, connect, link check, timeout and disconnect, with the stand-in devices. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLinkTest {
    /**
     * launch sets this, and every helper below reads its tabs and views from it.
     */
    MainActivity activity;

    /** The launcher starts the app after the privacy dialog was agreed to once; rows are saved in DeviceInfo.db first. */
    MainActivity launch(String... savedMacTypes) throws Exception {
        // Arguments come as mac, type pairs, so an odd count reads past the end of the array. The
        // rows are written before launch, so MainActivity finds them when it starts.
        Application app = Host.prepare();
        for (int i = 0; i < savedMacTypes.length; i += 2) {
            new DeviceDatabase(app).addDevice(savedMacTypes[i], savedMacTypes[i + 1], "已保存", "客厅");
        }
        return activity = Host.launchAgreed(app).get();
    }

    /**
     * Checking the radio button switches to the device tab. The idle lets the fragment build its
     * view before its fields are read.
     */
    DeviceFragment deviceTab() {
        activity.mRadioGroup.check(R.id.deviceRadioButton);
        Host.idle(100);
        return activity.deviceFragment;
    }

    /**
     * One button both starts and stops the scan, so every call toggles it.
     */
    void tapScan() {
        deviceTab().getView().findViewById(R.id.scan).performClick();
        Host.idle(100);
    }

    /** Taps a card of the device tab's grid, as the user does. */
    void tapDevice(int position) {
        GridView grid = deviceTab().mGridView;
        // The child view and its position are passed as a real tap would pass them, and the
        // position doubles as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    Set<BluetoothAdapter.LeScanCallback> scans() {
        // The adapter shadow records the live LE scan callbacks, so an empty set means no scan is
        // running.
        return shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks();
    }

    List<String> kinds() {
        List<String> out = new ArrayList<>();
        // Lists the deviceType of each found, unconnected device, in the order the devices were
        // added.
        for (GattConnection c : GattConnectionRegistry.instance.connections) {
            out.add(c.deviceType);
        }
        return out;
    }

    String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog is showing, which lets tests assert that the
        // progress dialog has closed.
        return dialog != null && dialog.isShowing() ? String.join(" ", Host.texts(dialog.getWindow().getDecorView())) : "";
    }

    /** Scans and connects the device from the device tab; the tap moves it online. */
    StandInDevice connect(String name, String mac) {
        // The first tap starts a scan so the advert is heard, and the second tap stops it. The new
        // device is then the last registry entry and the last card.
        StandInDevice device = new StandInDevice(name, mac);
        tapScan();
        device.advertise();
        tapScan();
        // The last card's position is pool size plus registry size minus one. With one connected
        // link and one found device, that is 1 + 1 - 1 = 1.
        tapDevice(GattConnectionPool.instance.connections.size() + GattConnectionRegistry.instance.connections.size() - 1);
        return device;
    }

    @Test
    public void scanFromDeviceTabListsEachDeviceOnceWithItsKindAndSecondTapStops() throws Exception {
        launch();
        // Each name advertises twice. Repeats are not listed again and "Phone" is not listed at
        // all, which leaves five kinds.
        String[] names = {StandInDevice.FAN, StandInDevice.FAT_SLINGER, StandInDevice.PEDAL,
                StandInDevice.MASSAGE, StandInDevice.REMOTE, "Phone"};
        List<StandInDevice> devices = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            devices.add(new StandInDevice(names[i], "00:11:22:33:44:0" + i));
        }
        DeviceFragment tab = deviceTab();
        tapScan();
        // While scanning, the tab shows the stop label, the scanning row and its running
        // animation.
        assertTrue(scans().contains(activity.leScanCallback));
        assertEquals("停止扫描", tab.scanTv.getText().toString());
        assertTrue(tab.scanningLayout.isShown());
        assertTrue(tab.scanningIcon.getAnimation() != null);
        for (int round = 0; round < 2; round++) {
            for (StandInDevice device : devices) {
                device.advertise();
            }
        }
        Host.idle(100);
        // Kinds keep their advertising order, and the tab's counter and adapter agree on 5.
        assertEquals(Arrays.asList("fan", "fatslinger", "pedal", "massage", "remote"), kinds());
        assertEquals("我的设备（5）", tab.deviceTv.getText().toString());
        assertEquals(5, tab.mGridView.getAdapter().getCount());
        // Each kind gets its own icon, checked by the drawable's resource id.
        int[] icons = {R.drawable.ic_fan_black, R.drawable.ic_fatslinger_black, R.drawable.ic_pedal_black,
                R.drawable.ic_massage_black, R.drawable.ic_remote_ble};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = tab.mGridView.getChildAt(i).findViewById(R.id.type_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // A second tap stops the scan: it unregisters the callback, clears isScanning and restores
        // the start label.
        tapScan();
        assertEquals("停止扫描设备", ShadowToast.getTextOfLatestToast());
        assertTrue(scans().isEmpty());
        assertFalse(tab.isScanning);
        assertFalse(tab.scanningLayout.isShown());
        assertEquals("开始扫描", tab.scanTv.getText().toString());
    }

    @Test
    public void mainScanControlStartsTheLeScan() throws Exception {
        launch();
        StandInDevice fan = new StandInDevice(StandInDevice.FAN, "00:11:22:33:44:10");
        // The main screen's scan control registers the same callback as the device tab.
        activity.findViewById(R.id.main_scan_layout).performClick();
        Host.idle(100);
        assertTrue(scans().contains(activity.leScanCallback));
        fan.advertise();
        // Two adverts from one MAC still give a single registry entry.
        fan.advertise();
        Host.idle(100);
        assertEquals(Arrays.asList("fan"), kinds());
        assertEquals("我的设备（1）", activity.deviceTv.getText().toString());
        assertEquals("00:11:22:33:44:10", GattConnectionRegistry.instance.connections.get(0).mac);
        // With the adapter known, a further tap restarts the scan and says so.
        activity.findViewById(R.id.main_scan_layout).performClick();
        assertEquals("开始扫描设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectReachesReadyAndTheLinkCheckMarksThePedalValidAndSavesIt() throws Exception {
        launch();
        // The connect tap opens the progress dialog with the connecting message.
        StandInDevice pedal = connect(StandInDevice.PEDAL, "00:11:22:33:44:20");
        assertEquals("连接中", shadowOf((ProgressDialog) activity.progressDialog).getMessage().toString());
        // The link has moved from the registry into the pool. Once services are ready the dialog
        // is closed, but verified stays false until the check's messages are delivered.
        GattConnection link = GattConnectionPool.instance.connections.get(0);
        assertTrue(GattConnectionRegistry.instance.connections.isEmpty());
        assertTrue(link.servicesReady);
        assertFalse(link.verified);
        assertEquals("", dialogText());
        // Idling delivers the device's check value and the app's answer to it.
        Host.idle(100);

        // AA 01 value from the device -> app AA + LE(1 - nonce) + checksum -> AA 02 -> verified, then the query.
        byte[] answer = pedal.received.get(0);
        // There are six bytes: the header, four bytes of 1 - linkNonce, and a checksum of the
        // first five. For example, a linkNonce of 3 puts -2 in bytes 1 to 4.
        assertEquals(6, answer.length);
        assertEquals((byte) 0xAA, answer[0]);
        assertEquals(1 - link.linkNonce, PacketUtils.bytesToInt(Arrays.copyOfRange(answer, 1, 5)));
        assertEquals(PacketUtils.checksumWithoutLast(answer), answer[5]);
        assertTrue(link.verified);
        // Once verified, the app sends only the framed short20 query, so exactly two frames reach
        // the pedal.
        assertArrayEquals(PacketUtils.frame(ExtendedCommands.short20), pedal.received.get(1));
        assertEquals(2, pedal.received.size());

        // A verified pedal is kept for reconnecting, saved with its type and name, and the home
        // tab is selected instead of opening another screen.
        assertTrue(link.autoConnect);
        assertEquals(R.id.homeRadioButton, activity.mRadioGroup.getCheckedRadioButtonId());
        Cursor row = new DeviceDatabase(activity).database.rawQuery("select type, name from device where mac = ?",
                new String[]{"00:11:22:33:44:20"});
        assertTrue(row.moveToNext());
        assertEquals("pedal", row.getString(0));
        assertEquals("脚踏机", row.getString(1));
        row.close();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The timer was stopped on the ready link.
        Host.idle(11_000);
        assertFalse(ShadowToast.showedToast("连接超时"));
    }

    @Test
    public void readyDeviceGoesWhereItsKind() throws Exception {
        // The saved control row becomes registry entry 0 at launch. The fan and the remote then go
        // to naming with their pool index, and the massager is saved without a new screen.
        launch("00:11:22:33:44:33", "control");
        connect(StandInDevice.FAN, "00:11:22:33:44:30");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NameActivity.class.getName(), next.getComponent().getClassName());
        // The position extra is the pool index of the new link, so it is 0 for the first link and
        // 1 for the second.
        assertEquals(0, next.getIntExtra("position", -1));

        connect(StandInDevice.REMOTE, "00:11:22:33:44:31");
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));

        connect(StandInDevice.MASSAGE, "00:11:22:33:44:32");
        assertNull(shadowOf(activity).getNextStartedActivity());
        Cursor row = new DeviceDatabase(activity).database.rawQuery("select type from device where mac = ?",
                new String[]{"00:11:22:33:44:32"});
        assertTrue(row.moveToNext());
        assertEquals("massage", row.getString(0));
        row.close();

        // A saved "control" device that its screen unbound (autoConnect off) goes to device selection.
        StandInDevice control = new StandInDevice(StandInDevice.CONTROL, "00:11:22:33:44:33");
        tapScan();
        control.advertise();
        tapScan();
        GattConnectionRegistry.instance.connections.get(0).autoConnect = false;
        // Three links are already in the pool, so the control card is at position 3 and its link
        // becomes pool index 3.
        tapDevice(GattConnectionPool.instance.connections.size());
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("position", -1));
        assertEquals("control", GattConnectionPool.instance.connections.get(3).deviceType);
    }

    @Test
    public void noAnswerWithinTenSecondsTimesOut() throws Exception {
        launch();
        StandInDevice fan = new StandInDevice(StandInDevice.FAN, "00:11:22:33:44:40");
        // A device that never answers keeps the link from getting ready.
        fan.answers = false;
        tapScan();
        fan.advertise();
        // The scan is left running, so the advert is heard and the fan is card 0.
        tapDevice(0);
        // At 9 s the dialog is still up. Passing 10 s fires the timeout, which closes the dialog
        // and leaves servicesReady false.
        Host.idle(9_000);
        assertEquals("连接中", dialogText());
        Host.idle(1_100);
        assertEquals("连接超时", ShadowToast.getTextOfLatestToast());
        assertEquals("", dialogText());
        assertFalse(GattConnectionPool.instance.connections.get(0).servicesReady);
    }

    @Test
    public void failedDescriptorWriteShowsConnectFailure() throws Exception {
        launch();
        StandInDevice fan = new StandInDevice(StandInDevice.FAN, "00:11:22:33:44:50");
        // A failed descriptor write ends the connect before the link check, so the device receives
        // nothing and no screen opens.
        fan.descriptorStatus = BluetoothGatt.GATT_FAILURE;
        tapScan();
        fan.advertise();
        tapDevice(0);
        Host.idle(100);
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", dialogText());
        assertFalse(GattConnectionPool.instance.connections.get(0).servicesReady);
        assertTrue(fan.received.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a device without the app's service fails the same way
        ShadowToast.reset();
        // The scan from earlier is still running, so this name is heard and listed as card 1.
        new StandInDevice(StandInDevice.PEDAL + "未验证设备", "00:11:22:33:44:51").advertise();
        tapDevice(1);
        Host.idle(100);
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(GattConnectionPool.instance.connections.get(1).servicesReady);
    }

    @Test
    public void droppedLinkShowsDisconnectedAndTheCardNotConnected() throws Exception {
        launch();
        StandInDevice pedal = connect(StandInDevice.PEDAL, "00:11:22:33:44:60");
        Host.idle(100);
        // Connected links appear as cards on the home tab's online grid.
        GridView cards = activity.homeFragment.mOnlineGridView;
        assertEquals("已连接", ((TextView) cards.getChildAt(0).findViewById(R.id.card_status_text)).getText().toString());
        // drop ends the link from the device's side. The app then shows a toast, clears
        // servicesReady and redraws the card as not connected.
        pedal.drop();
        Host.idle(100);
        assertEquals("连接断开", ShadowToast.getTextOfLatestToast());
        assertFalse(GattConnectionPool.instance.connections.get(0).servicesReady);
        assertEquals("未连接", ((TextView) cards.getChildAt(0).findViewById(R.id.card_status_text)).getText().toString());
    }

    @Test
    public void tappingASavedDeviceNotYetSeenScansAndConnectsWhenFound() throws Exception {
        launch("00:11:22:33:44:70", "pedal");
        StandInDevice pedal = new StandInDevice(StandInDevice.PEDAL, "00:11:22:33:44:70");
        // A scan that does not meet it: the adapter is known, the device is not.
        tapScan();
        tapScan();
        assertTrue(scans().isEmpty());
        // Tapping a saved card that has not been seen marks it notifying, shows the connecting
        // dialog and starts a scan to look for it.
        tapDevice(0);
        GattConnection saved = GattConnectionRegistry.instance.connections.get(0);
        assertTrue(saved.notifying);
        assertEquals("连接中", dialogText());
        assertTrue(scans().contains(activity.leScanCallback));

        // When the device is found, the same GattConnection object moves into the pool and passes
        // ready and the link check. Its timer stops, so no timeout toast appears after 11 s.
        pedal.advertise();
        Host.idle(100);
        assertTrue(GattConnectionRegistry.instance.connections.isEmpty());
        assertEquals(saved, GattConnectionPool.instance.connections.get(0));
        assertTrue(saved.servicesReady);
        assertTrue(saved.verified);
        assertEquals("", dialogText());
        Host.idle(11_000);
        assertFalse(ShadowToast.showedToast("连接超时"));
    }
}
