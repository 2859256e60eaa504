/*
 * Shows the Bluetooth connections in GattConnectionPool.instance.connections as a grid of cards,
 * with an online count and a hint panel that is visible only while that list is empty. Every click
 * resolves its position against that same shared list, which is also the list given to the
 * adapter. Tapping a card toggles power on pedal and massage devices by writing a framed command
 * over GATT. Tapping a grid item either opens a screen for the device or starts connecting to it.
 * The hint and GPS button switch the host MainActivity to its device tab and start a scan there.
 */
package com.telnemex.remotecontrol;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.remote.listener.HomeFragmentListener;
import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.ExtendedCommands;
import app.bluetooth.protocol.PacketUtils;
import c.c.adapters.CardListAdapter;
import c.c.adapters.GattHelper;

/**
 * 首页远程控制
 */
public class HomeFragment extends Fragment {
    @BindView(R.id.home_hint_layout)
    public LinearLayout homeHintLayout;
    @BindView(R.id.home_online_gridview)
    public MyGridView mOnlineGridView;
    @BindView(R.id.home_online_tv)
    public TextView onlineTv;

    private static final String PARAM1 = "param1";
    private static final String PARAM2 = "param2";

    /**
     * Must be a HomeFragmentListener when set: the click handlers cast it and use its activity to
     * start screens and reach the main screen's tabs.
     */
    public HomeCallback callback;

    public CardListAdapter adapter;
    /**
     * Size of the connection pool, read at construction and again in refreshOnlineCount; it drives
     * the online label and the hint visibility.
     */
    public int onlineCount;

    public HomeFragment() {
        onlineCount = GattConnectionPool.instance.connections.size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(PARAM1);
            getArguments().getString(PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // This listener goes to the adapter and receives clicks on a card; the grid's own item
        // click is set separately below.
        adapter = new CardListAdapter(getActivity(), GattConnectionPool.instance.connections, new CardListAdapter.OnCardClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GattConnection device = GattConnectionPool.instance.connections.get(position);
                // Only connections whose verified flag is true get past this check; every other one
                // just shows a toast.
                if (!device.verified) {
                    Toast.makeText(getActivity(), "此设备不合法", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only pedal and massage devices toggle, and powerOn picks the opposite command:
                // enable14Off when on, enable14On when off. Other types only show the position in
                // a toast.
                if (device.deviceType.equals(MainActivity.TYPE_PEDAL) || device.deviceType.equals(MainActivity.TYPE_MASSAGE)) {
                    if (device.powerOn) {
                        sendToDevice(ExtendedCommands.enable14Off, position);
                    } else {
                        sendToDevice(ExtendedCommands.enable14On, position);
                    }
                } else {
                    Toast.makeText(getActivity(), "您点击了第" + position + "个开关", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mOnlineGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mOnlineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeFragmentListener listener = (HomeFragmentListener) callback;
                GattConnection device = GattConnectionPool.instance.connections.get(position);
                if (device.servicesReady) {
                    // Checks run in order. An unverified device shows a toast. If autoConnect is
                    // true (NameActivity sets it when a location is saved), the type picks a
                    // control screen, and an unrecognised type does nothing. Otherwise the device
                    // goes to a setup screen.
                    if (!device.verified) {
                        Toast.makeText(listener.activity, "此设备不合法", Toast.LENGTH_SHORT).show();
                    } else if (device.autoConnect) {
                        // 已命名的设备进入对应的控制界面
                        if (device.deviceType.equals(MainActivity.TYPE_CONTROL)) {
                            ControlActivity.startControl(listener.activity, position);
                        } else if (device.deviceType.equals(MainActivity.TYPE_FAN)) {
                            FanControlActivity.startWithPosition(listener.activity, position);
                        } else if (device.deviceType.equals(MainActivity.TYPE_FATSLINGER)) {
                            FatControlActivity.start(listener.activity, position);
                        } else if (device.deviceType.equals(MainActivity.TYPE_PEDAL)) {
                            PedalControlActivity.launch(listener.activity, position);
                        } else if (device.deviceType.equals(MainActivity.TYPE_MASSAGE)) {
                            MassageControlActivity.launch(listener.activity, position);
                        } else if (device.deviceType.equals(MainActivity.TYPE_REMOTE)) {
                            RemoteControlActivity.startWithPosition(listener.activity, position);
                        }
                    } else {
                        // Not yet set up: control-type devices go to SelectDeviceActivity, every
                        // other type to NameActivity.
                        if (device.deviceType.equals(MainActivity.TYPE_CONTROL)) {
                            SelectDeviceActivity.start(listener.activity, position);
                        } else if (device.deviceType.equals(MainActivity.TYPE_FAN)) {
                            NameActivity.launch(listener.activity, position);
                        } else {
                            NameActivity.launch(listener.activity, position);
                        }
                    }
                } else {
                    // Services not ready: first the main activity's device listeners are bound and
                    // its connecting state and timer started, then GattHelper connects this
                    // connection.
                    MainActivity.bindDeviceListenersOf(listener.activity);
                    MainActivity.showConnectingAndStartTimer(listener.activity);
                    GattHelper.instance.connect(GattConnectionPool.instance.connections.get(position));
                }
            }
        });
        return view;
    }

    /**
     * Frames the raw command with PacketUtils.frame and writes it to the pool connection at index.
     * The write is silently skipped when that connection has no characteristic or GATT handle, or
     * its services are not ready. The index must be valid for the pool list.
     */
    public void sendToDevice(final byte[] command, final int index) {
        byte[] data = PacketUtils.frame(command);
        GattConnection connection = GattConnectionPool.instance.connections.get(index);
        if (connection.characteristic == null || connection.gatt == null || !connection.servicesReady) {
            return;
        }
        connection.characteristic.setValue(data);
        connection.gatt.writeCharacteristic(connection.characteristic);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("HomeFragment", "home onResume: ");
        // Resuming re-reads the pool size so the label, grid and hint reflect connections made
        // while the fragment was hidden.
        refreshOnlineCount();
    }

    @OnClick({R.id.home_gps_btn, R.id.home_hint_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The GPS button and the hint panel run the same path.
            case R.id.home_gps_btn:
            case R.id.home_hint_layout:
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // 判断GPS是否正常启动
                boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // 判断网络是否正常启动
                boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // Either the GPS or the network location provider is enough; with both off, only a
                // toast is shown.
                if (gps || network) {
                    // With no callback set, the click does nothing further.
                    if (callback != null) {
                        HomeFragmentListener listener = (HomeFragmentListener) callback;
                        listener.activity.mRadioGroup.check(R.id.deviceRadioButton);
                        MainActivity activity = listener.activity;
                        DeviceFragment deviceFragment = activity.deviceFragment;
                        // The device tab is created on first use, added to the activity's
                        // fragmentList and shown with true; later taps only show the existing one
                        // with false.
                        if (deviceFragment == null) {
                            activity.deviceFragment = new DeviceFragment();
                            activity.fragmentList.add(activity.deviceFragment);
                            activity.hideOthersFragment(activity.deviceFragment, true);
                        } else {
                            activity.hideOthersFragment(deviceFragment, false);
                        }
                        // checkPermissions() asks for what is missing; the scan starts only when it
                        // reports all is ready.
                        if (activity.checkPermissions()) {
                            activity.deviceFragment.startScan();
                        }
                    }

                } else {
                    Toast.makeText(getActivity(), "请先打开GPS定位功能", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public interface HomeCallback {
    }

    /**
     * 更新在线设备的数量，刷新adapter
     */
    public void refreshOnlineCount() {
        // The count is updated even before the views exist. onlineTv is null until onCreateView
        // binds it, and then the method returns without touching the label, grid or hint. For
        // example, 0 connections shows 在线设备（0） with the hint visible; 3 shows 在线设备（3） with it
        // hidden.
        onlineCount = GattConnectionPool.instance.connections.size();
        if (onlineTv == null) {
            return;
        }
        onlineTv.setText("在线设备（" + onlineCount + "）");
        // The hint shows only while no device is online.
        adapter.notifyDataSetChanged();
        if (onlineCount != 0) {
            homeHintLayout.setVisibility(View.GONE);
        } else {
            homeHintLayout.setVisibility(View.VISIBLE);
        }
    }
}
