/*
 * Starts MainActivity as the launcher does and checks first-run privacy consent, the listing of
 * saved devices, tab switching, the dialog shown when permission is denied, and the double back
 * press that exits. Every test calls Host.prepare first; the tests that must not see the privacy
 * dialog launch through launchAgreed, which stores consent beforehand. tab clicks a bottom radio
 * button and idles so the fragment transaction has run before assertions. Dialogs and toasts are
 * read from Robolectric's shadows, which keep the latest one shown.
 */
package com.telnemex.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.storage.device.DeviceDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The main screen as the launcher starts it (privacy, saved devices, tabs, permission, back). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Idles after the click so the fragment switch has been committed before its visibility is
     * read.
     */
    static void tab(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle(100);
    }

    @Test
    public void firstRunPrivacyDialogAgreeIsStoredAndNotAskedAgain() throws Exception {
        Application app = Host.prepare();
        // With no stored consent, the launch shows the privacy dialog.
        Host.launch(app);
        Host.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.privacyTextDsc);
        Spanned spanned = (Spanned) text.getText();
        // The description holds exactly two clickable spans, and the text each one covers must
        // equal its string resource: the user agreement first, the privacy policy second.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals(app.getString(R.string.user_agreement), spanned.subSequence(
                spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        assertEquals(app.getString(R.string.app_privacy_yinsi), spanned.subSequence(
                spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());

        // The agree control closes the dialog and stores the string "true", the same value that
        // launchAgreed writes.
        dialog.findViewById(R.id.userAgrementTv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("true", app.getSharedPreferences("spConfig", Context.MODE_PRIVATE).getString("privacy", null));

        // After the reset the latest dialog stays null unless a new one is shown, so the null
        // below proves the second launch asked nothing.
        ShadowDialog.reset();
        Host.launch(app);
        Host.idle(100);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyLinksOpenTheirPagesAndDisagreeFinishes() throws Exception {
        Application app = Host.prepare();
        MainActivity activity = Host.launch(app).get();
        Host.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.privacyTextDsc);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Calls each span's onClick directly with the TextView as the widget; span i starts
        // PrivacyActivity with extra i + 1, so 1 is the agreement and 2 the privacy page.
        for (int page = 1; page <= 2; page++) {
            links[page - 1].onClick(text);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(page, started.getIntExtra("privacy", 0));
        }

        // Declining closes the dialog and finishes the activity without writing the consent key.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertNull(app.getSharedPreferences("spConfig", Context.MODE_PRIVATE).getString("privacy", null));
    }

    @Test
    public void savedDevicesAppearInMyDevicesWithIconAndLocation() throws Exception {
        Application app = Host.prepare();
        // Two rows are written before launch, so the devices tab lists them from storage with
        // nothing connected.
        DeviceDatabase database = new DeviceDatabase(app);
        database.addDevice("00:11:22:33:44:01", "pedal", "脚踏机", "客厅");
        database.addDevice("00:11:22:33:44:02", "fan", "风扇", "卧室");
        database.database.close();
        ActivityController<MainActivity> controller = Host.launchAgreed(app);
        MainActivity activity = controller.get();
        tab(activity, R.id.deviceRadioButton);

        // The count appears in both the activity's and the fragment's header, and the empty-list
        // hint is gone.
        assertEquals("我的设备（2）", activity.deviceTv.getText().toString());
        DeviceFragment devices = activity.deviceFragment;
        assertEquals("我的设备（2）", devices.deviceTv.getText().toString());
        assertEquals(View.GONE, devices.deviceHintLayout.getVisibility());
        View pedal = devices.mGridView.getChildAt(0);
        View fan = devices.mGridView.getChildAt(1);
        // subList(1, 4) skips each card's first text and checks name, location and connection
        // label in layout order.
        assertEquals(Arrays.asList("脚踏机", "| 客厅", "未连接"), Host.texts(pedal).subList(1, 4));
        assertEquals(Arrays.asList("风扇", "| 卧室", "未连接"), Host.texts(fan).subList(1, 4));
        // Each saved type gets its own black icon, checked by the resource the drawable was
        // created from.
        assertEquals(R.drawable.ic_pedal_black, iconOf(pedal));
        assertEquals(R.drawable.ic_fan_black, iconOf(fan));

        // Created again while the app runs (turned, or opened again after back): each device once.
        assertEquals("我的设备（2）", controller.recreate().get().deviceTv.getText().toString());
    }

    /**
     * Returns the resource id that the row's type icon was created from.
     */
    static int iconOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.type_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTabShowsItsFragmentCreatedOnce() throws Exception {
        MainActivity activity = Host.launchAgreed(Host.prepare()).get();
        int[] tabs = {R.id.deviceRadioButton, R.id.mineRadioButton, R.id.rb_set, R.id.homeRadioButton};
        // Two rounds over all four tabs show that coming back to a tab reuses its fragment rather
        // than adding one.
        for (int round = 0; round < 2; round++) {
            for (int id : tabs) {
                tab(activity, id);
                Fragment shown = id == R.id.deviceRadioButton ? activity.deviceFragment
                        : id == R.id.mineRadioButton ? activity.mineFragment
                        : id == R.id.rb_set ? activity.paramFragment : activity.homeFragment;
                // Among every fragment the manager holds, only the shown one is visible.
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    assertEquals(fragment == shown, fragment.isVisible());
                }
                if (id == R.id.deviceRadioButton) {
                    // No saved device: the devices page shows its hint to scan.
                    assertTrue(activity.deviceFragment.deviceHintLayout.isShown());
                } else if (id == R.id.rb_set) {
                    assertTrue(Host.texts(shown.getView()).contains("参数"));
                }
            }
        }
        // Eight switches later there are still exactly four fragments in both the activity's list
        // and the manager.
        assertEquals(4, activity.fragmentList.size());
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void deniedPermissionDialogOpensSettingsOrCloses() throws Exception {
        Application app = Host.prepare();
        // Only the location permissions are denied, which is enough for the scan tap to ask for
        // them.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Host.launchAgreed(app).get();
        activity.scanLayout.performClick();
        // The permissions requested by the scan tap are read back and passed unchanged to each
        // simulated result below.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(100, asked, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Clears intents started earlier, so the next intent read is the one that the settings
        // button starts.
        shadowOf(app).clearNextStartedActivities();
        assertEquals("设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(app).getNextStartedActivity();
        // The positive button opens this app's details page in system settings, addressed by a
        // package URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Asked again and denied again: the same dialog; 取消 closes it and opens nothing.
        activity.onRequestPermissionsResult(100, asked, denied);
        // A second denial shows the same dialog instance again rather than building a new one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.isShowing());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(100);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Granted at last: the scan that the tap asked for starts.
        activity.onRequestPermissionsResult(100, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once the same request is granted, the activity's LE scan callback is registered with the
        // default adapter.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().contains(activity.leScanCallback));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity activity = Host.launchAgreed(Host.prepare()).get();
        // A single key-down event is dispatched each time; the first press only shows the exit
        // hint.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Past two seconds the first press is forgotten: the toast again, no exit.
        // The app reads the wall clock (System.currentTimeMillis), which the looper does not move.
        Thread.sleep(2100);
        ShadowToast.reset();
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second press soon after the previous one finishes the activity.
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }
}
