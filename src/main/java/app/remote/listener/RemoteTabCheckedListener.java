/*
 * Switches the visible remote panel when a tab in the radio group is checked. Each tab maps to one
 * fragment field on the activity, and hideOthersFragment receives that fragment. The boolean is
 * true only for a fragment created on this same check event.
 */
package app.remote.listener;

import android.widget.RadioGroup;

import com.telnemex.remotecontrol.R;
import com.telnemex.remotecontrol.RemoteControlActivity;
import com.telnemex.remotecontrol.RemoteFanFragment;
import com.telnemex.remotecontrol.RemoteLightFragment;
import com.telnemex.remotecontrol.RemoteTvFragment;

public class RemoteTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final RemoteControlActivity activity;

    public RemoteTabCheckedListener(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Unlike the other three, the AC fragment is never created here. The field is passed
            // as it stands, with false.
            case R.id.ac_tab:
                activity.hideOthersFragment(activity.acFragment, false);
                break;
            case R.id.tv_tab:
                // onCreate already builds and adds the TV, fan and light fragments; one that is
                // missing is built and added here, and true is passed only then.
                if (activity.tvFragment == null) {
                    // A new fragment is stored in its field and appended to the activity's
                    // fragments list. The next check of this tab therefore takes the else branch
                    // and passes false.
                    activity.tvFragment = new RemoteTvFragment();
                    activity.fragments.add(activity.tvFragment);
                    activity.hideOthersFragment(activity.tvFragment, true);
                } else {
                    activity.hideOthersFragment(activity.tvFragment, false);
                }
                break;
            case R.id.fan_tab:
                if (activity.fanFragment == null) {
                    activity.fanFragment = new RemoteFanFragment();
                    activity.fragments.add(activity.fanFragment);
                    activity.hideOthersFragment(activity.fanFragment, true);
                } else {
                    activity.hideOthersFragment(activity.fanFragment, false);
                }
                break;
            case R.id.light_tab:
                if (activity.lightFragment == null) {
                    activity.lightFragment = new RemoteLightFragment();
                    activity.fragments.add(activity.lightFragment);
                    activity.hideOthersFragment(activity.lightFragment, true);
                } else {
                    activity.hideOthersFragment(activity.lightFragment, false);
                }
                break;
            // Ids other than these four tabs leave the current panel as it is.
            default:
                break;
        }
    }
}
