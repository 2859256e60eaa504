/*
 * Turns a tap on a brand row into the start of configuration, passing the brand at that row and
 * the activity's selectedPosition. The row order must match the activity's brands list.
 */
package app.remote.listener;

import android.view.View;
import android.widget.AdapterView;

import com.telnemex.remotecontrol.ConfigureActivity;
import com.telnemex.remotecontrol.SelectBrandActivity;

public class BrandItemClickListener implements AdapterView.OnItemClickListener {
    public BrandItemClickListener(SelectBrandActivity activity) {
        this.activity = activity;
    }

    public final SelectBrandActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String brand = this.activity.brands.get(position);
        ConfigureActivity.startConfigure(activity, activity.selectedPosition, brand);
    }
}
