/*
 * Holds the main activity as the device fragment's scan host. The delete confirmation casts
 * scanHost to this type to refresh that activity.
 */
package app.remote.listener;

import com.telnemex.remotecontrol.DeviceFragment;
import com.telnemex.remotecontrol.MainActivity;

public class DeviceFragmentListener implements DeviceFragment.ScanHost {
    public final MainActivity activity;

    public DeviceFragmentListener(MainActivity activity) {
        this.activity = activity;
    }
}
