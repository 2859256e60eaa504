package app.remote.listener;

import com.telnemex.remotecontrol.MainActivity;

/**
 * Wraps MainActivity.refreshUiOf so it can be run as a Runnable.
 */
public class RefreshActivityTask implements Runnable {

    public final MainActivity activity;

    public RefreshActivityTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.refreshUiOf(activity);
    }
}
