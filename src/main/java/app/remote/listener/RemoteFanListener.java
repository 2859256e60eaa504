/*
 * Holds the remote control activity as the fan fragment's host. No host methods are declared here.
 */
package app.remote.listener;

import com.telnemex.remotecontrol.RemoteControlActivity;
import com.telnemex.remotecontrol.RemoteFanFragment;

public class RemoteFanListener implements RemoteFanFragment.Host {
    public final RemoteControlActivity activity;

    public RemoteFanListener(RemoteControlActivity activity) {
        this.activity = activity;
    }
}
