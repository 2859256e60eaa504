package com.telnemex.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.PacketUtils;
import app.storage.device.DeviceDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInDevice;

/** The remote companion's panels, and binding an air conditioner of kind "control". */
@RunWith(RobolectricTestRunner.class)
public class RemoteAndBindingTest {
    /**
     * One address for every test; the binding test saves it in the device database so the
     * connected unit matches the stored record.
     */
    static final String MAC = "00:11:22:33:44:07";

    /** Launcher, scan, device tab, tap: the stand-in connects and stands first in the online list. */
    static MainActivity connect(Application app, StandInDevice device) throws Exception {
        MainActivity main = Host.launchAgreed(app).get();
        main.findViewById(R.id.main_scan_layout).performClick();
        device.advertise();
        Host.idle(100);
        main.mRadioGroup.check(R.id.deviceRadioButton);
        Host.idle(100);
        main.deviceFragment.mGridView.performItemClick(null, 0, 0);
        Host.idle(1000);
        assertTrue(device.isConnected());
        assertTrue(GattConnectionPool.instance.connections.get(0).servicesReady);
        return main;
    }

    static RemoteControlActivity openRemote(StandInDevice remote) throws Exception {
        MainActivity main = connect(Host.prepare(), remote);
        RemoteControlActivity.startWithPosition(main, 0);
        return Host.opened(main, RemoteControlActivity.class);
    }

    static void click(View view) {
        view.performClick();
        Host.idle(10); // lets ButterKnife's debouncer take the next click
    }

    @Test
    public void remotePanels_eachTabShowsItsPanel_andEachKeyWritesItsFramedCommand() throws Exception {
        StandInDevice remote = new StandInDevice(StandInDevice.REMOTE, MAC);
        RemoteControlActivity activity = openRemote(remote);
        int[] tabs = {R.id.ac_tab, R.id.tv_tab, R.id.fan_tab, R.id.light_tab};
        // In the same order as tabs, so panel p must be visible only while tab p is checked.
        Fragment[] panels = {activity.acFragment, activity.tvFragment, activity.fanFragment, activity.lightFragment};
        int[][] keys = {
                {R.id.btn_action_1, R.id.btn_action_2, R.id.btn_action_3, R.id.btn_action_4, R.id.btn_action_5,
                        R.id.btn_add, R.id.btn_auto, R.id.btn_refrigeration, R.id.btn_refrigeration_strong,
                        R.id.btn_reduce, R.id.btn_strong, R.id.btn_timer},
                {R.id.btn_tv_power, R.id.btn_tv_mute, R.id.btn_tv_source, R.id.btn_tv_home, R.id.btn_tv_menu,
                        R.id.btn_tv_back, R.id.btn_tv_up, R.id.btn_tv_down, R.id.btn_tv_left, R.id.btn_tv_right,
                        R.id.btn_tv_ok, R.id.btn_tv_volume_up, R.id.btn_tv_volume_down, R.id.btn_tv_channel_up,
                        R.id.btn_tv_channel_down},
                {R.id.btn_fan_power, R.id.btn_shake, R.id.btn_slow, R.id.btn_fan_strong},
                {R.id.btn_power, R.id.btn_shift, R.id.btn_shiftup, R.id.btn_shiftdown, R.id.btn_nightlight,
                        R.id.btn_silent, R.id.btn_sleep, R.id.btn_matchup}};
        assertTrue(activity.acFragment.isVisible());
        assertFalse(activity.lightFragment.isVisible());
        // Start on another tab, so that checking AC is a change too.
        activity.mRadioGroup.check(R.id.light_tab);
        Host.idle(10);
        for (int t = 0; t < tabs.length; t++) {
            activity.mRadioGroup.check(tabs[t]);
            Host.idle(10);
            for (int p = 0; p < panels.length; p++) {
                assertEquals("tab " + t + " panel " + p, p == t, panels[p].isVisible());
            }
            for (int sub = 0; sub < keys[t].length; sub++) {
                // Cleared before every key so that exactly one frame per click can be asserted.
                remote.received.clear();
                click(panels[t].getView().findViewById(keys[t][sub]));
                // The second byte is 0x0E plus the tab index and the third is the key's index in
                // its row: on the fan tab (t = 2) the second key, btn_shake, must write {0x02,
                // 0x10, 0x01}.
                byte[] command = {0x02, (byte) (0x0E + t), (byte) sub};
                assertEquals(1, remote.received.size());
                assertArrayEquals("opcode " + (14 + t) + " sub " + sub, PacketUtils.frame(command), remote.last());
            }
        }
    }

    @Test
    public void remoteDroppedLink_showsDialogWhoseButtonClosesTheScreen_andKeysStopWriting() throws Exception {
        StandInDevice remote = new StandInDevice(StandInDevice.REMOTE, MAC);
        RemoteControlActivity activity = openRemote(remote);
        remote.drop();
        Host.idle(100);
        assertEquals("连接已断开", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("连接已断开", shadowOf(dialog).getTitle().toString());
        // Frame count after the drop, so the key click that follows can be shown to write nothing.
        int sent = remote.received.size();
        click(activity.acFragment.getView().findViewById(R.id.btn_action_1));
        assertEquals(sent, remote.received.size());
        // The dialog's positive button finishes the remote screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void controlDevice_unbindResetsIt_thenBindingThroughBrandAndModelNamesIt() throws Exception {
        Application app = Host.prepare();
        // An air conditioner bound earlier: saved as kind "control".
        new DeviceDatabase(app).addDevice(MAC, MainActivity.TYPE_CONTROL, "美的空调", "卧室");
        StandInDevice unit = new StandInDevice(StandInDevice.CONTROL, MAC);
        MainActivity main = connect(app, unit);
        GattConnection connection = GattConnectionPool.instance.connections.get(0);

        // The entry is bound, so tapping it on the home tab opens the control screen with the
        // saved name.
        main.homeFragment.mOnlineGridView.performItemClick(null, 0, 0);
        ControlActivity control = Host.opened(main, ControlActivity.class);
        assertEquals("美的空调", control.controlDeviceName.getText().toString());
        // Confirming the unbind resets the pool entry's name, auto-connect and location, and
        // restarts the main screen with a cleared task.
        click(control.findViewById(R.id.unbinding));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        assertEquals("智能遥控伴侣", connection.displayName);
        assertFalse(connection.autoConnect);
        assertEquals("", connection.location);
        Intent home = shadowOf(control).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Built from the restart intent, since Robolectric records started activities without
        // creating them.
        main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Host.idle(100);

        // Not bound now: the home tab opens device selection.
        main.homeFragment.mOnlineGridView.performItemClick(null, 0, 0);
        SelectDeviceActivity select = Host.opened(main, SelectDeviceActivity.class);
        click(select.findViewById(R.id.select_device_ac));
        SelectBrandActivity brands = Host.opened(select, SelectBrandActivity.class);
        ListView list = brands.findViewById(R.id.brand_list);
        // Builds the first row straight from the adapter to check that it shows the first brand
        // name.
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.text);
        assertEquals(brands.brands.get(0), row.getText().toString());
        list.performItemClick(null, 0, 0);
        ConfigureActivity configure = Host.opened(brands, ConfigureActivity.class);
        click(configure.findViewById(R.id.power_btn));
        // Answering yes to the configure question moves on to the naming screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        NameActivity name = Host.opened(configure, NameActivity.class);
        // The name field starts as the chosen brand name with the suffix appended.
        assertEquals(brands.brands.get(0) + "空调", name.nameEt.getText().toString());
        name.locationRadioGroup.check(R.id.location_living_room);
        click(name.findViewById(R.id.name_btn));
        assertTrue(name.isFinishing());
        // Saving the name turns auto-connect back on for the entry.
        assertTrue(connection.autoConnect);

        main.homeFragment.mOnlineGridView.performItemClick(null, 0, 0);
        control = Host.opened(main, ControlActivity.class);
        assertEquals(brands.brands.get(0) + "空调", control.controlDeviceName.getText().toString());
        assertTrue(unit.received.stream().allMatch(f -> (f[0] & 0xFF) == 0xAA)); // binding writes no command
    }

    @Test
    public void configure_arrowsStepModelOneToFiveAndHideAtTheEnds_noClosesTheQuestion() throws Exception {
        MainActivity main = Host.launchAgreed(Host.prepare()).get();
        // Added by hand with no device: this test writes nothing and only needs an entry at
        // position 0 for the brand screen to rename.
        GattConnectionPool.instance.connections.add(new GattConnection(MAC, "智能遥控伴侣", "", "", false, false,
                MainActivity.TYPE_CONTROL, null));
        SelectBrandActivity.start(main, 0);
        SelectBrandActivity brands = Host.opened(main, SelectBrandActivity.class);
        ((ListView) brands.findViewById(R.id.brand_list)).performItemClick(null, 2, 2);
        ConfigureActivity configure = Host.opened(brands, ConfigureActivity.class);
        assertEquals(brands.brands.get(2) + "空调", GattConnectionPool.instance.connections.get(0).displayName);
        // The model starts at 1, so the left arrow is hidden; each right click steps up one model
        // until 5, where the right arrow hides.
        assertEquals(View.INVISIBLE, configure.leftArrow.getVisibility());
        for (int model = 2; model <= 5; model++) {
            click(configure.rightArrow);
            assertEquals("型号" + model, configure.configureTv.getText().toString());
            assertEquals(View.VISIBLE, configure.leftArrow.getVisibility());
        }
        assertEquals(View.INVISIBLE, configure.rightArrow.getVisibility());
        // Walking back from 5 to 1 keeps the right arrow showing and hides the left arrow again at
        // 1.
        for (int model = 4; model >= 1; model--) {
            click(configure.leftArrow);
            assertEquals("型号" + model, configure.configureTv.getText().toString());
            assertEquals(View.VISIBLE, configure.rightArrow.getVisibility());
        }
        assertEquals(View.INVISIBLE, configure.leftArrow.getVisibility());

        click(configure.findViewById(R.id.power_btn));
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的空调有反应吗？", shadowOf(question).getTitle().toString());
        // The negative button only closes the question: the configure screen stays open and starts
        // nothing.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(10);
        assertFalse(question.isShowing());
        assertFalse(configure.isFinishing());
        assertEquals(null, shadowOf(configure).getNextStartedActivity());
    }
}
