/*
 * Opens the mine tab before each test, then follows each entry into its screen by taking the
 * intent the tap started and building that activity with open, as the system would start it. tap
 * returns that intent, or null when the tap only shows a toast. The personal data test checks that
 * the sex picker shows all its options unclipped, writes the choice to the app's spConfig
 * preferences and shows it again when the screen is rebuilt. The about screen's privacy entries
 * are followed only as far as the address their WebView asks to load.
 */
package com.telnemex.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The mine tab and the screens that its entries open, each opened by the intent that the app starts. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    Application app;
    MainActivity main;

    /**
     * Runs before every test, so each one starts on a fresh launch with the mine tab selected.
     */
    @Before
    public void launchOnMineTab() throws Exception {
        app = Host.prepare();
        main = Host.launchAgreed(app).get();
        main.findViewById(R.id.mineRadioButton).performClick();
        Host.idle(100);
    }

    /**
     * The same preferences file that holds the privacy flag; the personal data screen stores its
     * sex choice there under "sex".
     */
    SharedPreferences prefs() {
        return app.getSharedPreferences("spConfig", Context.MODE_PRIVATE);
    }

    /** Taps a view, lets the looper run, and returns the intent that the tap started (null if none). */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle(100);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds and shows the activity that an intent names, as the system would. */
    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.idle(100);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabEntriesOpenTheirScreensAndRateShowsToast() {
        // The tab shows exactly these four labels, in this order.
        assertEquals(Arrays.asList("设置", "帮助", "关于", "去评分"), Host.texts(main.mineFragment.getView()));
        assertEquals(SettingActivity.class.getName(), tap(main, R.id.mine_setting).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), tap(main, R.id.mine_help).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap(main, R.id.mine_about).getComponent().getClassName());
        // Rate starts no screen and only shows a toast with its label.
        assertNull(tap(main, R.id.mine_rate));
        assertEquals("去评分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingOpensPersonalDataAndBackCloses() throws Exception {
        // The settings screen is opened from the intent the mine tab started, and its personal
        // data entry starts a further screen.
        Activity setting = open(tap(main, R.id.mine_setting));
        assertEquals(PersonalDataActivity.class.getName(),
                tap(setting, R.id.setting_personal_data).getComponent().getClassName());
        tap(setting, R.id.setting_back);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void personalDataPickerStoresSexAndShowsIt() throws Exception {
        Activity setting = open(tap(main, R.id.mine_setting));
        Intent personal = tap(setting, R.id.setting_personal_data);
        Activity data = open(personal);
        // With nothing stored yet, the screen shows male.
        assertEquals("男", text(data, R.id.sex_tv));

        tap(data, R.id.btn_sex);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Every tappable option of the picker must lie whole inside its window before one is
        // chosen.
        Host.wholeOptions(picker);
        picker.findViewById(R.id.item_female).performClick();
        Host.idle(100);
        assertFalse(picker.isShowing());
        assertEquals("女", text(data, R.id.sex_tv));
        // Choosing female closes the picker, updates the label and stores "female".
        assertEquals("female", prefs().getString("sex", null));

        // A new start of the screen reads the stored value.
        Activity again = open(personal);
        assertEquals("女", text(again, R.id.sex_tv));
        tap(again, R.id.btn_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.item_male).performClick();
        Host.idle(100);
        assertEquals("男", text(again, R.id.sex_tv));
        assertEquals("male", prefs().getString("sex", null));

        tap(again, R.id.btn_return);
        assertTrue(again.isFinishing());
    }

    @Test
    public void helpOpensSecondPageAndBothClose() throws Exception {
        Activity help = open(tap(main, R.id.mine_help));
        Activity add = open(tap(help, R.id.bt_add));
        // The help screen's add button opens HelpAddActivity; its back button and the help
        // screen's close button each finish their own screen.
        assertEquals(HelpAddActivity.class, add.getClass());
        tap(add, R.id.bt_back);
        assertTrue(add.isFinishing());
        tap(help, R.id.bt_close);
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutShowsVersionNameAndCloses() throws Exception {
        Activity about = open(tap(main, R.id.mine_about));
        // The version label reads "V1.0".
        assertEquals("V1.0", text(about, R.id.version));
        tap(about, R.id.close);
        assertTrue(about.isFinishing());
    }

    @Test
    public void aboutPrivacyEntriesOpenTheirPagesWithoutNetwork() throws Exception {
        Activity about = open(tap(main, R.id.mine_about));
        Intent one = tap(about, R.id.privacy_one);
        Intent two = tap(about, R.id.privacy_two);
        // The two entries start the privacy screen with extras 1 and 2, the same numbering the
        // main screen's privacy links use.
        assertEquals(1, one.getIntExtra("privacy", 0));
        assertEquals(2, two.getIntExtra("privacy", 0));
        // Robolectric's WebView loads nothing: only the asked-for address is checked.
        WebView agreement = open(one).findViewById(R.id.webview);
        WebView privacy = open(two).findViewById(R.id.webview);
        assertEquals("http://docs.example/agreement", shadowOf(agreement).getLastLoadedUrl());
        assertEquals("http://docs.example/privacy", shadowOf(privacy).getLastLoadedUrl());
    }
}
