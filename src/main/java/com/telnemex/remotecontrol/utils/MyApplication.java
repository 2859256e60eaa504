/*
 * Holds the application context in a static field that onCreate sets, so the field stays null
 * until the Application has been created.
 */
package com.telnemex.remotecontrol.utils;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no activity at hand (GattHelper's connectGatt).
 */
public class MyApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
