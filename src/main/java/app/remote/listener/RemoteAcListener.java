/*
 * Holds the remote control activity as the AC fragment's host. No host methods are declared here.
 */
package app.remote.listener;

import com.telnemex.remotecontrol.RemoteAcFragment;
import com.telnemex.remotecontrol.RemoteControlActivity;

public class RemoteAcListener implements RemoteAcFragment.Host {
    public final RemoteControlActivity activity;

    public RemoteAcListener(RemoteControlActivity activity) {
        this.activity = activity;
    }
}
