/*
 * Keeps one SettingsStore built when the class loads; get and getInstance both return that same
 * object, whose preferences and editor fields stay null until assigned.
 */
package app.bluetooth.protocol;

import android.content.SharedPreferences;

/**
 * Process-wide holder of the app's shared preferences; MainActivity.onCreate sets both fields.
 */
public class SettingsStore {
    public static SettingsStore instance = new SettingsStore();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static SettingsStore get() {
        return instance;
    }

    public static SettingsStore getInstance() {
        return instance;
    }
}
