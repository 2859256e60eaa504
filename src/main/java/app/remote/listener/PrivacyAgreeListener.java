/*
 * Agree-button handler for the privacy dialog: it dismisses the dialog and stores the string
 * "true" under the key "privacy" in the shared settings store. On devices below Android 6.0 it
 * then starts a Bluetooth scan at once.
 */
package app.remote.listener;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import app.bluetooth.protocol.SettingsStore;
import com.telnemex.remotecontrol.MainActivity;

public class PrivacyAgreeListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public PrivacyAgreeListener(MainActivity mainActivity,Dialog dialog) {
        activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SettingsStore settings = SettingsStore.getInstance();
        settings.editor.putString("privacy", "true");
        settings.editor.commit();
        // Below API 23 there are no runtime permissions to request, so the scan can start straight
        // away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MainActivity.startBluetoothScanOf(activity);
        }
    }
}
