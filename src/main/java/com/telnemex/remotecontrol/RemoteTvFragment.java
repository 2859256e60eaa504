/*
 * Shows a TV remote layout and turns each of its fifteen keys into a command sent through
 * RemoteControlActivity. ButterKnife.bind wires the keys to onViewClicked when the view is
 * created. The fragment has no state of its own apart from host, which must be set before the
 * first tap.
 */
package com.telnemex.remotecontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.remote.listener.RemoteTvListener;
import app.bluetooth.protocol.SimpleCommands;

/**
 * The fragment sends nothing by itself; every key goes through the activity it reaches via host.
 */
public class RemoteTvFragment extends Fragment {
    /**
     * Cast to RemoteTvListener on every click, so it must be set to one before any button is
     * tapped.
     */
    public ActivityHost host;

    /**
     * Android recreates fragments through this no-argument constructor, so host is not restored
     * and must be set again after recreation.
     */
    public RemoteTvFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_remote_tv,
                container, false);
        // Attaches the @OnClick handler through RemoteTvFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The fifteen keys send opcode15Sub0..14 in the order listed here.
     */
    @OnClick({R.id.btn_tv_power, R.id.btn_tv_mute, R.id.btn_tv_source, R.id.btn_tv_home, R.id.btn_tv_menu, R.id.btn_tv_back, R.id.btn_tv_up, R.id.btn_tv_down, R.id.btn_tv_left, R.id.btn_tv_right, R.id.btn_tv_ok, R.id.btn_tv_volume_up, R.id.btn_tv_volume_down, R.id.btn_tv_channel_up, R.id.btn_tv_channel_down})
    public void onViewClicked(View view) {
        // An id outside the fifteen cases falls through and nothing is sent.
        switch (view.getId()) {
            case R.id.btn_tv_power:
                // Each case casts host to RemoteTvListener and passes its activity field to the
                // static sendCommand. A null host throws NullPointerException, and any other
                // ActivityHost throws ClassCastException. For example, the OK key sends
                // opcode15Sub10.
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub0);
                break;
            case R.id.btn_tv_mute:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub1);
                break;
            case R.id.btn_tv_source:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub2);
                break;
            case R.id.btn_tv_home:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub3);
                break;
            case R.id.btn_tv_menu:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub4);
                break;
            case R.id.btn_tv_back:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub5);
                break;
            case R.id.btn_tv_up:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub6);
                break;
            case R.id.btn_tv_down:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub7);
                break;
            case R.id.btn_tv_left:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub8);
                break;
            case R.id.btn_tv_right:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub9);
                break;
            case R.id.btn_tv_ok:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub10);
                break;
            case R.id.btn_tv_volume_up:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub11);
                break;
            case R.id.btn_tv_volume_down:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub12);
                break;
            case R.id.btn_tv_channel_up:
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub13);
                break;
            case R.id.btn_tv_channel_down:
                // The last key, channel down, sends opcode15Sub14 and ends the fifteen-key
                // sequence.
                RemoteControlActivity.sendCommand(((RemoteTvListener) host).activity, SimpleCommands.opcode15Sub14);
                break;
        }
    }

    /**
     * Has no methods; it only types the host field, and the click handler needs the
     * RemoteTvListener implementation.
     */
    public interface ActivityHost {
    }
}
