/*
 * Dialog button handler that cancels the activity's permission dialog and then opens the system
 * app-details settings page for the activity's package.
 */
package app.remote.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telnemex.remotecontrol.MainActivity;

public class AppSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public AppSettingsListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.permissionDialog.cancel();
        // The app-details settings action reads the package from a package: URI to pick which
        // app's page to show.
        Uri packageURI = Uri.parse("package:" + activity.packageName);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        activity.startActivity(intent);
    }
}
