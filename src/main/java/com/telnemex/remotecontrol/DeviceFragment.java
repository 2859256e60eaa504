/*
 * Lists known Bluetooth connections in a grid, with pooled connections first and registry
 * connections after them, and starts or stops device scanning. The list is filled when the view is
 * created and rebuilt by refreshDevices on every resume, which also updates the count label and
 * the empty hint. Tapping a registry entry either starts an LE scan, when it has no device yet, or
 * moves it into the pool and connects it; tapping a pool entry does nothing in this handler.
 * MainActivity is reached through scanHost, cast to DeviceFragmentListener.
 */
package com.telnemex.remotecontrol;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.remote.listener.DeviceFragmentListener;
import c.c.adapters.DeviceListAdapter;
import c.c.adapters.GattHelper;
import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.connection.GattConnectionRegistry;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends Fragment {

    /**
     * Declares no methods; click handlers cast it to DeviceFragmentListener to reach MainActivity,
     * so the assigned object must be a DeviceFragmentListener.
     */
    public interface ScanHost {

    }

    /**
     * Must be set before any click on the grid or the scan button, since nothing in this class
     * assigns it.
     */
    public ScanHost scanHost;

    @BindView(R2.id.device_grid)
    public MyGridView mGridView;
    @BindView(R2.id.device_tv)
    public TextView deviceTv;
    @BindView(R2.id.device_hint_layout)
    public LinearLayout deviceHintLayout;
    @BindView(R2.id.scanning_layout)
    public LinearLayout scanningLayout;
    @BindView(R2.id.scanning_icon)
    public ImageView scanningIcon;
    @BindView(R2.id.scan_tv)
    public TextView scanTv;

    // 标记是否正在扫描设备
    public boolean isScanning = false;
    public DeviceListAdapter adapter;  // GridView适配器
    // 注册设备数
    public int registeredCount = GattConnectionRegistry.instance.connections.size();
    // 已连接设备数
    public int connectedCount = GattConnectionPool.instance.connections.size();
    /**
     * Backing list for the adapter. Pool entries take positions 0 to pool size minus 1 and
     * registry entries follow them, which the grid click handler relies on.
     */
    public List<GattConnection> devices = new ArrayList<>();
    /**
     * Holds the delete confirmation dialog that PopupActionListener creates and shows.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getString("param1");
            args.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment, container, false);
        // Binding must happen before the grid and labels are used below. Until then the fields are
        // null, and refreshDevices returns early.
        ButterKnife.bind(this, view);

        // 把已注册和连接的设备加入列表中
        devices.addAll(GattConnectionPool.instance.connections);
        devices.addAll(GattConnectionRegistry.instance.connections);
        // Popup requests from the adapter's items go to ItemPopupListener, which holds this
        // fragment.
        adapter = new DeviceListAdapter(getContext(), devices, new ItemPopupListener(this));
        mGridView.setAdapter(adapter);  // 让GridView使用该适配器
        adapter.notifyDataSetChanged();  // 通知适配器刷新数据

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This cast fails unless scanHost is a DeviceFragmentListener.
                DeviceFragmentListener host = (DeviceFragmentListener) scanHost;
                // 点击未连接的注册设备：尚未发现则开始扫描，否则移入已连接列表
                if (position >= GattConnectionPool.instance.connections.size()) {
                    // For example, with 2 pooled and 3 registered connections, grid position 3
                    // maps to registry index 1.
                    int index = position - GattConnectionPool.instance.connections.size();
                    // The connecting indicator and timer start before the device check, so they
                    // run in both branches below.
                    MainActivity.showConnectingAndStartTimer(host.activity);
                    GattConnection connection = GattConnectionRegistry.instance.connections.get(index);
                    // With no device yet, the entry stays in the registry, gets notifying set
                    // and a scan is started.
                    if (connection.device == null) {
                        GattConnectionRegistry.instance.connections.get(index).notifying = Boolean.TRUE;
                        // If the adapter is missing or turned off, the scan is skipped and only an
                        // error is logged, while notifying stays set.
                        BluetoothAdapter bluetoothAdapter = host.activity.bluetoothAdapter;
                        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                            MainActivity mainActivity = host.activity;
                            mainActivity.bluetoothAdapter.startLeScan(mainActivity.leScanCallback);
                        } else {
                            Log.e("MainActivity", "bluetoothAdapter不可用");
                        }
                    } else {
                        // The entry leaves the registry and is appended to the pool. It becomes
                        // the pool's last element, which is the one connected below.
                        GattConnectionRegistry.instance.connections.remove(index);
                        GattConnectionPool.instance.connections.add(connection);
                        host.activity.bindDeviceListeners();
                        List<GattConnection> connected = GattConnectionPool.instance.connections;
                        GattHelper.instance.connect(connected.get(connected.size() - 1));
                    }
                }
            }
        });

        return view;
    }

    /**
     * 在这里刷新每个设备的集合
     */
    @Override
    public void onResume() {
        // Refreshes before super.onResume, so the counts and the grid match the shared lists each
        // time the fragment returns.
        refreshDevices();
        Log.e("HomeFragment", "home onResume: ");
        super.onResume();
    }

    public void refreshDevices() {
        // 视图尚未绑定时不刷新
        if (deviceTv == null) {
            return;
        }
        registeredCount = GattConnectionRegistry.instance.connections.size();
        connectedCount = GattConnectionPool.instance.connections.size();
        // For example, 1 pooled and 2 registered connections give the label 我的设备（3）.
        deviceTv.setText("我的设备（" + (registeredCount + connectedCount) + "）");

        // Uses the same order as onCreateView, pool first and then registry, so grid positions
        // still map the way the click handler expects.
        devices.clear();
        devices.addAll(GattConnectionPool.instance.connections);
        devices.addAll(GattConnectionRegistry.instance.connections);
        adapter.notifyDataSetChanged();

        // 如果没有设备，显示提示添加设备框；有则相反
        if (registeredCount + connectedCount == 0) {
            deviceHintLayout.setVisibility(View.VISIBLE);
        } else {
            deviceHintLayout.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.scan, R2.id.device_hint_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the empty-list hint behaves exactly like the scan button.
            case R.id.device_hint_layout:
            case R.id.scan:
                // 判断GPS当前是否处于开启状态
                LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // 如果不为开启状态的话

                //GPS判断，拿不到GPS数据不能扫描
                if (!gps && !network) {
                    Toast.makeText(getContext(), "请先打开GPS定位功能", Toast.LENGTH_SHORT).show();
                } else {
                    // 如果当前不在扫描，开启
                    if (!isScanning) {
                        // Scanning starts only when MainActivity reports that all permissions are
                        // granted; otherwise this branch does nothing further.
                        boolean allEnabled = MainActivity.checkPermissionsOf(((DeviceFragmentListener) scanHost).activity);
                        if (allEnabled) {
                            startScan();
                        }
                    } else {
                        MainActivity mainActivity = ((DeviceFragmentListener) scanHost).activity;
                        Toast.makeText(mainActivity, "停止扫描设备", Toast.LENGTH_SHORT).show();
                        // stopLeScan is called only when the adapter is enabled, but the scanning
                        // flag and the UI are reset either way.
                        if (mainActivity.bluetoothAdapter != null && mainActivity.bluetoothAdapter.isEnabled()) {
                            mainActivity.bluetoothAdapter.stopLeScan(mainActivity.leScanCallback);
                        }

                        isScanning = false;
                        // The layout is null once the views are unbound. In that case the UI reset
                        // is skipped, but the flag is still cleared.
                        if (scanningLayout != null) {
                            scanningLayout.setVisibility(View.GONE);
                            scanTv.setText("开始扫描");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始扫描设备动画
     */
    public void startScan() {
        // The flag is set before the view check, so the scanning state stays right even when the
        // views are not bound and no animation can be shown.
        isScanning = true;
        if (scanningLayout == null) {
            return;
        }
        scanningLayout.setVisibility(View.VISIBLE);
        scanTv.setText("停止扫描");
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        // 匀速旋转
        animation.setInterpolator(new LinearInterpolator());
        scanningIcon.setAnimation(animation);
        scanningIcon.startAnimation(animation);
    }
}
