/*
 * Holds the main activity as the home fragment's callback. It declares no methods beyond its
 * constructor.
 */
package app.remote.listener;

import com.telnemex.remotecontrol.HomeFragment;
import com.telnemex.remotecontrol.MainActivity;

public class HomeFragmentListener implements HomeFragment.HomeCallback {

    public final MainActivity activity;

    public HomeFragmentListener(MainActivity activity) {
        this.activity = activity;
    }
}
