/*
 * Sets up a Robolectric environment in which the app runs as on a device, and provides view
 * helpers shared by the tests. prepare must come first in every test: it clears the app's
 * singletons, resets ButterKnife's debounce, grants permissions and switches Bluetooth and
 * location on. launch starts whatever activity the launcher intent names; launchAgreed first
 * writes the privacy flag so the dialog is skipped. idle runs the main looper, texts collects
 * visible text depth first, and wholeOptions checks that a dialog's tappable controls are not
 * clipped.
 */
package com.telnemex.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.connection.GattConnectionRegistry;
import app.bluetooth.protocol.DeviceRegistry;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's part under Robolectric: Bluetooth and location on, permissions granted, the app started as the launcher does. */
public class Host {
    public static Application prepare() {
        // The same application object every time, whose preferences and database the tests read
        // directly.
        Application app = RuntimeEnvironment.getApplication();
        // The app's singletons outlive a test in Robolectric's sandbox: each test starts empty.
        GattConnectionPool.instance.connections.clear();
        GattConnectionRegistry.instance.connections.clear();
        DeviceRegistry.instance.devices.clear();
        // ButterKnife's click debounce is static and re-enabled through the main looper, which a
        // test that ends right after a click leaves unrun: start with it enabled.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN);
        // Bluetooth, location services and both location providers are switched on through their
        // shadows before any activity starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return app;
    }

    /** Starts the launcher activity through the launcher intent, as the home screen does. */
    public static ActivityController<MainActivity> launch(Application app) throws ClassNotFoundException {
        // The activity is resolved from the manifest's launcher entry rather than named, so the
        // test starts the class that a real launch would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<MainActivity> main = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views and fragments
        // exist when this returns.
        return Robolectric.buildActivity(main, intent).setup();
    }

    /** Starts the app as the launcher does, the privacy dialog agreed to on an earlier run, as the app stores it. */
    public static ActivityController<MainActivity> launchAgreed(Application app) throws ClassNotFoundException {
        // commit writes synchronously, so the flag is already on disk when the launched activity
        // reads it.
        app.getSharedPreferences("spConfig", Context.MODE_PRIVATE).edit().putString("privacy", "true").commit();
        ActivityController<MainActivity> controller = launch(app);
        // Lets the work that the activity posted on startup run before the caller starts clicking.
        idle(100);
        return controller;
    }

    /** Builds and resumes the activity that the given one started, which must be of the given type. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Takes the next intent off the shadow's queue, which fails if the given activity started
        // nothing or started another type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    /** Runs what the main looper holds, and its timers up to the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        // isShown is false when the view or any ancestor is not visible, so a whole hidden subtree
        // is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are left out, so placeholder views add no blank entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Fails unless every control of a shown sheet that has a listener lies whole inside the sheet's window. */
    public static void wholeOptions(Dialog sheet) {
        idle(100);
        List<View> views = new ArrayList<>();
        views.add(sheet.getWindow().getDecorView());
        int options = 0;
        // The bound is read on every pass, so the loop keeps going over children added during the
        // walk.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    views.add(((ViewGroup) view).getChildAt(j));
                }
            }
            if (view.hasOnClickListeners()) {
                // its own height at its width, had it all the room it asks for
                int height = view.getLayoutParams().height;
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        height < 0 ? 0 : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                String whole = view.getWidth() + "x" + view.getMeasuredHeight();
                // The control's own texts label the failure message.
                String option = texts(view).toString();
                Rect seen = new Rect();
                assertTrue(option + " not shown", view.getGlobalVisibleRect(seen));
                assertEquals(option + " cut off", whole, seen.width() + "x" + seen.height());
                options++;
            }
        }
        assertTrue(options > 0);
    }

    /**
     * The decor view is the top of the activity's window, from which texts can collect everything
     * shown.
     */
    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
