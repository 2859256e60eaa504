/*
 * Shows the air-conditioner button panel and turns each of its twelve button clicks into one fixed
 * command sent through RemoteControlActivity.sendCommand. ButterKnife.bind in onCreateView
 * attaches the click listeners. The owning activity must assign callback with a RemoteAcListener
 * before any click, since onViewClicked reads the target activity from that listener.
 */
package com.telnemex.remotecontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.remote.listener.RemoteAcListener;
import app.bluetooth.protocol.SimpleCommands;

public class RemoteAcFragment extends Fragment {
    /**
     * Set by RemoteControlActivity.onCreate; onViewClicked casts it to RemoteAcListener, so a null
     * value or any other Host implementation makes a click throw.
     */
    public Host callback;

    public RemoteAcFragment() {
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
        View rootView = inflater.inflate(R.layout.fragment_remote_ac,
                container, false);
        // Until this bind runs, no button is connected to onViewClicked.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Only view ids listed here are routed to this method, and each has its own switch case; an id
     * added here without a matching case would be ignored.
     */
    @OnClick({R.id.btn_action_1, R.id.btn_action_2, R.id.btn_action_3, R.id.btn_action_4, R.id.btn_action_5, R.id.btn_add, R.id.btn_auto, R.id.btn_refrigeration, R.id.btn_refrigeration_strong, R.id.btn_reduce, R.id.btn_strong, R.id.btn_timer})
    public void onViewClicked(View view) {
        // Each case frames and writes a distinct opcode14 sub-command, and the index follows the
        // annotation order: for example, btn_action_1 sends opcode14Sub0, btn_add sends
        // opcode14Sub5 and btn_timer sends opcode14Sub11.
        switch (view.getId()) {
            case R.id.btn_action_1:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub0);
                break;
            case R.id.btn_action_2:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub1);
                break;
            case R.id.btn_action_3:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub2);
                break;
            case R.id.btn_action_4:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub3);
                break;
            case R.id.btn_action_5:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub4);
                break;
            case R.id.btn_add:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub5);
                break;
            case R.id.btn_auto:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub6);
                break;
            case R.id.btn_refrigeration:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub7);
                break;
            case R.id.btn_refrigeration_strong:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub8);
                break;
            case R.id.btn_reduce:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub9);
                break;
            case R.id.btn_strong:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub10);
                break;
            case R.id.btn_timer:
                RemoteControlActivity.sendCommand(((RemoteAcListener) callback).activity, SimpleCommands.opcode14Sub11);
                break;
        }
    }

    /**
     * Empty type for callback; the concrete listener cast to in onViewClicked supplies the
     * activity field.
     */
    public interface Host {
    }
}
