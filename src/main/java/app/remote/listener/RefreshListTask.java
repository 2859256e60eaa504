package app.remote.listener;

import com.telnemex.remotecontrol.MainActivity;

/**
 * Wraps MainActivity.refreshUiOf so it can be run as a Runnable.
 */
public class RefreshListTask implements Runnable {

    public final MainActivity activity;

    public RefreshListTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.refreshUiOf(activity);
    }
}
