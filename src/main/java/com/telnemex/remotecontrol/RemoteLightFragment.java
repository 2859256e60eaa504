/*
 * Shows the light panel and maps eight buttons to the eight opcode17 commands, sending each
 * through RemoteControlActivity.sendCommand with the activity held by the RemoteLightListener in
 * callback. ButterKnife.bind in onCreateView wires the clicks, so callback must be assigned before
 * the view can be tapped; RemoteControlActivity does this after adding the fragment.
 */
package com.telnemex.remotecontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.remote.listener.RemoteLightListener;
import app.bluetooth.protocol.SimpleCommands;

public class RemoteLightFragment extends Fragment {
    /**
     * Cast to RemoteLightListener on each click, so a null value or any other Host type makes the
     * click throw.
     */
    public Host callback;

    public RemoteLightFragment() {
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
        View rootView = inflater.inflate(R.layout.fragment_remote_light,
                container, false);
        // Until this bind runs, no button is connected to onViewClicked.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Sub-command indexes follow this list's order, from power 0 through shift 1, shiftup 2,
     * shiftdown 3, nightlight 4, silent 5 and sleep 6 to matchup 7, even though the switch cases
     * below are arranged differently.
     */
    @OnClick({R.id.btn_power, R.id.btn_shift, R.id.btn_shiftup, R.id.btn_shiftdown, R.id.btn_nightlight, R.id.btn_silent, R.id.btn_sleep, R.id.btn_matchup
    })
    public void onViewClicked(View view) {
        // Case order has no effect: each id jumps straight to its own case, which is why
        // nightlight can come first here and still send index 4.
        switch (view.getId()) {
            case R.id.btn_nightlight:
                RemoteControlActivity.sendCommand(((RemoteLightListener) callback).activity, SimpleCommands.opcode17Sub4);
                break;
            case R.id.btn_power:
                RemoteControlActivity.sendCommand(((RemoteLightListener) callback).activity, SimpleCommands.opcode17Sub0);
                break;
            case R.id.btn_shift:
                RemoteControlActivity.sendCommand(((RemoteLightListener) callback).activity, SimpleCommands.opcode17Sub1);
                break;
            case R.id.btn_shiftdown:
                RemoteControlActivity.sendCommand(((RemoteLightListener) callback).activity, SimpleCommands.opcode17Sub3);
                break;
            case R.id.btn_shiftup:
                RemoteControlActivity.sendCommand(((RemoteLightListener) callback).activity, SimpleCommands.opcode17Sub2);
                break;
            case R.id.btn_silent:
                RemoteControlActivity.sendCommand(((RemoteLightListener) callback).activity, SimpleCommands.opcode17Sub5);
                break;
            case R.id.btn_sleep:
                RemoteControlActivity.sendCommand(((RemoteLightListener) callback).activity, SimpleCommands.opcode17Sub6);
                break;
            case R.id.btn_matchup:
                RemoteControlActivity.sendCommand(((RemoteLightListener) callback).activity, SimpleCommands.opcode17Sub7);
                break;
        }
    }

    /**
     * Empty type for callback; the concrete RemoteLightListener supplies the activity that
     * onViewClicked needs.
     */
    public interface Host {
    }
}
