package app.remote.listener;

import android.widget.RadioGroup;

import com.telnemex.remotecontrol.DeviceFragment;
import com.telnemex.remotecontrol.MainActivity;
import com.telnemex.remotecontrol.MineFragment;
import com.telnemex.remotecontrol.R;

/**
 * Maps bottom tab ids to fragments. homeFragment is never created here, so it must already exist
 * before homeRadioButton is checked.
 */
public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final MainActivity activity;

    public TabCheckListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Mine and set fragments are built lazily on first selection and added to fragmentList
        // once; hideOthersFragment gets true only that first time. MainActivity.onCreate already
        // builds the device fragment.
        switch (checkedId) {
            case R.id.deviceRadioButton:
                if (activity.deviceFragment == null) {
                    activity.deviceFragment = new DeviceFragment();
                    activity.fragmentList.add(activity.deviceFragment);
                    activity.hideOthersFragment(activity.deviceFragment, true);
                } else {
                    activity.hideOthersFragment(activity.deviceFragment, false);
                }
                break;
            case R.id.homeRadioButton:
                activity.hideOthersFragment(activity.homeFragment, false);
                break;
            case R.id.mineRadioButton:
                if (activity.mineFragment == null) {
                    activity.mineFragment = new MineFragment();
                    activity.fragmentList.add(activity.mineFragment);
                    activity.hideOthersFragment(activity.mineFragment, true);
                } else {
                    activity.hideOthersFragment(activity.mineFragment, false);
                }
                break;
            case R.id.rb_set:
                if (activity.paramFragment == null) {
                    activity.paramFragment = new ParamFragment();
                    activity.fragmentList.add(activity.paramFragment);
                    activity.hideOthersFragment(activity.paramFragment, true);
                } else {
                    activity.hideOthersFragment(activity.paramFragment, false);
                }
                break;
            default:
                break;
        }
    }
}
