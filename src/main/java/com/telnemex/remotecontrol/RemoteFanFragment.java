/*
 * Shows the fan panel and sends one fixed opcode16 command per button through
 * RemoteControlActivity.sendCommand. ButterKnife.bind in onCreateView wires the buttons. callback
 * must already hold a RemoteFanListener, since each click reads the target activity from it.
 */
package com.telnemex.remotecontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.remote.listener.RemoteFanListener;
import app.bluetooth.protocol.SimpleCommands;

public class RemoteFanFragment extends Fragment {
    /**
     * Cast to RemoteFanListener on every click, so a null value or any other Host type makes the
     * click throw.
     */
    public Host callback;

    public RemoteFanFragment() {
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
        View rootView = inflater.inflate(R.layout.fragment_remote_fan,
                container, false);
        // Until this bind runs, no button is connected to onViewClicked.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Sub-command indexes follow this list's order: power 0, shake 1, slow 2, fan_strong 3.
     */
    @OnClick({R.id.btn_fan_power, R.id.btn_shake, R.id.btn_slow, R.id.btn_fan_strong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fan_power:
                RemoteControlActivity.sendCommand(((RemoteFanListener) callback).activity, SimpleCommands.opcode16Sub0);
                break;
            case R.id.btn_shake:
                RemoteControlActivity.sendCommand(((RemoteFanListener) callback).activity, SimpleCommands.opcode16Sub1);
                break;
            case R.id.btn_slow:
                RemoteControlActivity.sendCommand(((RemoteFanListener) callback).activity, SimpleCommands.opcode16Sub2);
                break;
            case R.id.btn_fan_strong:
                RemoteControlActivity.sendCommand(((RemoteFanListener) callback).activity, SimpleCommands.opcode16Sub3);
                break;
        }
    }

    /**
     * Empty type for callback; the concrete RemoteFanListener supplies the activity.
     */
    public interface Host {
    }
}
