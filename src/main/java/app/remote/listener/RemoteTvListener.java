package app.remote.listener;

import com.telnemex.remotecontrol.RemoteControlActivity;
import com.telnemex.remotecontrol.RemoteTvFragment;

/**
 * Gives the TV fragment access to the remote activity.
 */
public class RemoteTvListener implements RemoteTvFragment.ActivityHost {
    public final RemoteControlActivity activity;

    public RemoteTvListener(RemoteControlActivity activity) {
        this.activity = activity;
    }
}
