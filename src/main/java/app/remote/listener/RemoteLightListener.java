/*
 * Holds the remote control activity as the light fragment's host. No host methods are declared
 * here.
 */
package app.remote.listener;

import com.telnemex.remotecontrol.RemoteControlActivity;
import com.telnemex.remotecontrol.RemoteLightFragment;

public class RemoteLightListener implements RemoteLightFragment.Host {
    public final RemoteControlActivity activity;

    public RemoteLightListener(RemoteControlActivity activity) {
        this.activity = activity;
    }
}
