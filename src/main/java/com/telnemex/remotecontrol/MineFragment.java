/*
 * Shows the fragment_mine layout and turns taps on its four entries into navigation: settings,
 * help and about each open their own screen, and rate only shows a toast. ButterKnife.bind in
 * onCreateView wires the clicks, so they work only after the view is created.
 */
package com.telnemex.remotecontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 设置，帮助，关于，评分
 */
public class MineFragment extends Fragment {

    public MineFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * All four ids share this method; the switch on the clicked view's id picks the action, and
     * getActivity() supplies the context for starting each screen.
     */
    @OnClick({R.id.mine_setting, R.id.mine_help, R.id.mine_about, R.id.mine_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_setting:
                SettingActivity.start(getActivity());
                break;
            case R.id.mine_help:
                HelpActivity.start(getActivity());
                break;
            case R.id.mine_about:
                AboutActivity.startAbout(getActivity());
                break;
            case R.id.mine_rate:
                Toast.makeText(getActivity(), "去评分", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
