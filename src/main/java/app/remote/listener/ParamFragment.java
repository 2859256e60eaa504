/*
 * Fragment that shows the param layout. It inflates the layout without attaching it to the
 * container and binds its annotated views through ButterKnife.
 */
package app.remote.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.telnemex.remotecontrol.R;

public class ParamFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them, onCreate does nothing beyond the superclass call.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 膨胀此片段的布局
        View v = inflater.inflate(R.layout.fragment_param, container, false);
        // Binding must follow inflation, because ButterKnife looks up the views inside the
        // inflated root v.
        ButterKnife.bind(this, v);

        return v;
    }


}
