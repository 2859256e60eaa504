/*
 * Runs the main screen of a Bluetooth LE remote-control app. It loads stored devices from the
 * device database into a shared list of known connections (GattConnectionRegistry), scans for
 * advertising devices, and moves a chosen entry into a second shared list of online connections
 * (GattConnectionPool) before asking GattHelper to connect it. Each online connection gets a
 * BleConnectionHandler that holds its index in the online list. The handler filters and checksums
 * incoming frames, answers the link handshake in handleProtocolPacket, and posts small Runnable
 * tasks to the UI thread that update flags, dialogs and toasts. refreshUi redraws both grids and
 * counts from the two shared lists, so it must run after any change to them.
 */
package com.telnemex.remotecontrol;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.connection.GattConnectionRegistry;
import app.bluetooth.protocol.ExtendedCommands;
import app.bluetooth.protocol.PacketUtils;
import app.bluetooth.protocol.DeviceRegistry;
import app.bluetooth.protocol.SettingsStore;
import app.remote.listener.ConnectTimeoutTimer;
import app.remote.listener.DeviceFragmentListener;
import app.remote.listener.HomeFragmentListener;
import app.remote.listener.ParamFragment;
import app.remote.listener.SendCommandTask;
import app.remote.listener.SendAckTask;
import app.remote.listener.RefreshUiTask;
import app.remote.listener.AppSettingsListener;
import app.remote.listener.DialogCancelListener;
import app.remote.listener.PrivacyAgreeListener;
import app.remote.listener.PrivacyExitListener;
import app.remote.listener.PrivacyLinkSpanTwo;
import app.remote.listener.PrivacyLinkSpanOne;
import app.remote.listener.TabCheckListener;
import app.storage.device.DeviceDatabase;
import c.c.adapters.CardListAdapter;
import c.c.adapters.DeviceListAdapter;
import c.c.adapters.GattHelper;
import app.util.DialogUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Device type tags, compared with equals against GattConnection.deviceType, pick which control
     * or setup screen opens and which power commands apply.
     */
    public static String TYPE_CONTROL = "control";
    public static String TYPE_FAN = "fan";
    public static String TYPE_FATSLINGER = "fatslinger";
    public static String TYPE_PEDAL = "pedal";
    public static String TYPE_REMOTE = "remote";
    public static String TYPE_MASSAGE = "massage";
    /**
     * Shown while a connection is being made and dismissed by the success, failure and disconnect
     * tasks; each connect attempt reassigns it, so only the latest dialog is tracked.
     */
    public Dialog progressDialog;
    public AlertDialog permissionDialog;
    /**
     * Set by showConnectingAndStartTimer; onConnected and onDestroy cancel it and null it so it
     * cannot fire later.
     */
    public CountDownTimer connectTimer;
    @BindView(R.id.main_hint_layout)
    public LinearLayout HintLayout;
    public MyGridView deviceGrid, onlineGrid;
    @BindView(R.id.online_tv)
    public TextView onlineTv;
    @BindView(R.id.online_layout)
    public LinearLayout onlineLayout;
    @BindView(R.id.device_tv)
    public TextView deviceTv;
    @BindView(R.id.main_scan_layout)
    public LinearLayout scanLayout;
    @BindView(R.id.radioGroup)
    public RadioGroup mRadioGroup;
    /**
     * These are read once when the activity is constructed; refreshUi recomputes both from the
     * shared lists before using them.
     */
    public int deviceCount = GattConnectionRegistry.instance.connections.size();
    public int onlineCount = GattConnectionPool.instance.connections.size();
    public DeviceListAdapter deviceAdapter;
    public CardListAdapter onlineAdapter;
    public BluetoothAdapter bluetoothAdapter;
    // 记录上次点击返回键的时间
    public long lastBackPressTime;
    public ParamFragment paramFragment;
    public HomeFragment homeFragment;
    public DeviceFragment deviceFragment;
    public MineFragment mineFragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public DeviceDatabase deviceDatabase;
    /**
     * initBluetooth starts a scan only when this is true. Only checkPermissions and the permission
     * result set it, so the pre-6.0 call in onCreate fetches the adapter without scanning.
     */
    public boolean isShowScan = false;
    /**
     * Fragments that hideOthersFragment toggles; a fragment must be in this list to receive the
     * show call.
     */
    public List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Builds one transaction that may add the fragment to the mainFragment container, then shows
     * it and hides every other fragment in fragmentList, and commits. If the fragment is not in
     * the list, it is added but never explicitly shown.
     */
    public void hideOthersFragment(Fragment fragment, boolean isAdd) {
        Log.e("MainActivity", "hideOthersFragment: ");
        fragmentTransaction = fragmentManager.beginTransaction();
        if (isAdd) {
            fragmentTransaction.add(R.id.mainFragment, fragment);
        }
        Fragment hideFragment = null;
        for (int i = 0; i < fragmentList.size(); i++) {
            hideFragment = fragmentList.get(i);
            if (fragment.equals(hideFragment)) {
                fragmentTransaction.show(hideFragment);
            } else {
                fragmentTransaction.hide(hideFragment);
            }
        }
        fragmentTransaction.commit();
    }

    public BluetoothHeadset headset;
    public BluetoothDevice connectedDevice;
    public List<BluetoothDevice> connectedDevices;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of steps matters: SettingsStore must have its preferences before the privacy
        // check reads them, and the fragments and both adapters must exist before the refreshUi
        // call at the end.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        SettingsStore settingsStore = SettingsStore.get();
        // Points the shared SettingsStore at the private "spConfig" preferences and keeps one
        // editor, so the rest of the app reads and writes through SettingsStore.get().
        settingsStore.editor = (settingsStore.preferences = getSharedPreferences("spConfig", MODE_PRIVATE)).edit();
        String isFirst = SettingsStore.get().preferences.getString("privacy", "false");
        // The privacy dialog opens unless the "privacy" key holds "true". A missing key returns
        // the default "false", so a first launch always shows it. The agree and exit listeners
        // close it.
        if (isFirst != null && !(isFirst.equals("true"))) {
            final Dialog dialog = new Dialog(this, R.style.privacyDialog);
            // 加载自定义 layout 文件
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.personal_privacy_dialog, null);
            layout.findViewById(R.id.userAgrementTv).setOnClickListener(new PrivacyAgreeListener(this, dialog));
            layout.findViewById(R.id.cancel).setOnClickListener(new PrivacyExitListener(this, dialog));
            TextView textView = layout.findViewById(R.id.privacyTextDsc);
            String privacyStr = getResources().getString(R.string.app_privacy_dsc);
            String userAgreementStr = getResources().getString(R.string.user_agreement);
            String privacyYinsiStr = getResources().getString(R.string.app_privacy_yinsi);
            // Both link texts must occur inside privacyStr. If one does not, indexOf returns -1
            // and the setSpan calls below throw because the start is negative.
            int startIndex = privacyStr.indexOf(userAgreementStr);
            int privacyIndex = privacyStr.indexOf(privacyYinsiStr);
            SpannableString spannableString = new SpannableString(privacyStr);
            int agreeColor = getResources().getColor(R.color.blue);
            // Each link range gets a colour, a 14 dip size and a click span. LinkMovementMethod
            // lets the clickable spans react to taps, and the transparent highlight hides the
            // pressed colour.
            spannableString.setSpan(new ForegroundColorSpan(agreeColor), startIndex, startIndex + userAgreementStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(agreeColor), privacyIndex, privacyIndex + privacyYinsiStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), startIndex, startIndex + userAgreementStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), privacyIndex, privacyIndex + privacyYinsiStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new PrivacyLinkSpanOne(this), startIndex, startIndex + userAgreementStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new PrivacyLinkSpanTwo(this), privacyIndex, privacyIndex + privacyYinsiStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
            // The dialog is not cancellable, so back presses and outside touches leave it open and
            // one of its two buttons must be used.
            dialog.setCancelable(false);
            // 加载布局文件
            dialog.setContentView(layout);
            // 获取Dialog所在的窗体
            Window dialogWindow = dialog.getWindow();
            // 设置Dialog居中显示
            dialogWindow.setGravity(Gravity.CENTER);


            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 获得屏幕宽度
            int width = getResources().getDisplayMetrics().widthPixels;
            // 获得屏幕高度
            int height = getResources().getDisplayMetrics().heightPixels;
            // The dialog is sized relative to the screen: a 1080 by 2340 pixel display gives a
            // window of 972 by 936 pixels.
            lp.width = (int) (width * 0.9);
            lp.height = (int) (height * 0.4);
            lp.alpha = 9.0f;
            dialogWindow.setAttributes(lp);
            dialog.show();
        } else {
            // Below Android 6.0, location permissions are granted at install, so the adapter and
            // headset proxy are set up at once without scanning. On 6.0 and later, Bluetooth is
            // first set up through checkPermissions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                initBluetooth();
            }
        }
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        mRadioGroup.check(R.id.homeRadioButton);
        homeFragment = new HomeFragment();
        fragmentList.add(homeFragment);
        deviceFragment = new DeviceFragment();
        fragmentList.add(deviceFragment);
        // The device fragment is added first and the home fragment second. The second call shows
        // home and hides device, so the home tab starts visible, matching the radio button checked
        // above.
        hideOthersFragment(deviceFragment, true);
        hideOthersFragment(homeFragment, true);
        // The listener is attached after the initial check, so that first selection does not pass
        // through TabCheckListener.
        mRadioGroup.setOnCheckedChangeListener(new TabCheckListener(this));

        homeFragment.callback = new HomeFragmentListener(this);
        deviceFragment.scanHost = new DeviceFragmentListener(this);
        deviceDatabase = new DeviceDatabase(this);
        //查询数据
        Log.e("DeviceSQLiteService", "开始查询------->");
        Cursor cursor = deviceDatabase.database.query("device", new String[]{"id", "mac", "type", "name", "location"}, null, null, null, null, null);
        int _id;
        String mac;
        String type;
        String name;
        String location;
        // The lists outlive this activity: created again, it finds the stored devices already in them.
        boolean firstLoad = GattConnectionRegistry.instance.connections.isEmpty() && GattConnectionPool.instance.connections.isEmpty();
        // Each stored row becomes a known connection with no BluetoothDevice; onLeScan fills in
        // the device later when it sees an address containing the stored mac.
        while (firstLoad && cursor.moveToNext()) {
            _id = cursor.getInt(cursor.getColumnIndex("id"));
            mac = cursor.getString(cursor.getColumnIndex("mac"));
            type = cursor.getString(cursor.getColumnIndex("type"));
            name = cursor.getString(cursor.getColumnIndex("name"));
            location = cursor.getString(cursor.getColumnIndex("location"));
            Log.e("DeviceSQLiteService", "查询------->id：" + _id + " mac：" + mac + " type：" + type + " name：" + name);
            GattConnectionRegistry.instance.connections.add(new GattConnection(mac, name, "", location, false, true, type, null));
        }
        cursor.close();
        onlineGrid = findViewById(R.id.onlineGridView);
        // A card's switch toggles power only for pedal and massage devices. It sends enable14Off
        // when powerOn is set and enable14On otherwise. powerOn itself changes only when a reply
        // frame arrives in onDataReceived; other device types just show a toast with the index.
        onlineAdapter = new CardListAdapter(this, GattConnectionPool.instance.connections, new CardListAdapter.OnCardClickListener() {
            @Override public void onItemClick(View view, int position) {
                GattConnection connection = GattConnectionPool.instance.connections.get(position);
                if (connection.deviceType.equals(TYPE_PEDAL) || connection.deviceType.equals(TYPE_MASSAGE)) {//针对脚踏机和按摩机器的开启和停止操作
                    if (connection.powerOn) {
                        sendCommand(MainActivity.this, ExtendedCommands.enable14Off, position);


                    } else {
                        sendCommand(MainActivity.this, ExtendedCommands.enable14On, position);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "您点击了第" + position + "个开关", Toast.LENGTH_SHORT).show();
                }
            }
        });
        onlineGrid.setAdapter(onlineAdapter);
        onlineAdapter.notifyDataSetChanged();
        // A ready connection with autoConnect opens its type's control screen, and a type matching
        // no branch, such as TYPE_REMOTE, opens nothing. Without autoConnect, the setup screen
        // opens instead. A connection that is not ready has its handlers rebound and is
        // reconnected in place.
        onlineGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                GattConnection connection = GattConnectionPool.instance.connections.get(position);
                if (connection.servicesReady) {
                    if (connection.autoConnect) {
                        if (connection.deviceType.equals(TYPE_CONTROL)) {
                            ControlActivity.startControl(MainActivity.this, position);
                        } else if (connection.deviceType.equals(TYPE_FAN)) {
                            FanControlActivity.startWithPosition(MainActivity.this, position);
                        } else if (connection.deviceType.equals(TYPE_FATSLINGER)) {
                            FatControlActivity.start(MainActivity.this, position);
                        } else if (connection.deviceType.equals(TYPE_PEDAL)) {
                            PedalControlActivity.launch(MainActivity.this, position);
                        } else if (connection.deviceType.equals(TYPE_MASSAGE)) {
                            MassageControlActivity.launch(MainActivity.this, position);
                        }
                    } else {
                        if (connection.deviceType.equals(TYPE_CONTROL)) {
                            SelectDeviceActivity.start(MainActivity.this, position);
                        } else if (connection.deviceType.equals(TYPE_FAN)) {
                            NameActivity.launch(MainActivity.this, position);
                        } else {
                            NameActivity.launch(MainActivity.this, position);
                        }
                    }

                } else {
                    bindDeviceListenersOf(MainActivity.this);
                    GattHelper.instance.connect(GattConnectionPool.instance.connections.get(position));
                }
            }
        });
        deviceGrid = findViewById(R.id.deviceGridView);
        // The adapter's own click callback is empty; taps on known devices are handled by the grid
        // listener below.
        deviceAdapter = new DeviceListAdapter(this, GattConnectionRegistry.instance.connections, new DeviceListAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
            }
        });
        deviceGrid.setAdapter(deviceAdapter);
        deviceAdapter.notifyDataSetChanged();
        deviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only entries with autoConnect false move on a tap; entries with it set are
                // ignored here.
                if (!(GattConnectionRegistry.instance.connections.get(position).autoConnect)) {
                    progressDialog = DialogUtils.show(MainActivity.this, "连接中");

                    GattConnection connection = GattConnectionRegistry.instance.connections.get(position);
                    // The entry moves from the known list to the end of the online list. For
                    // example, with two online entries it lands at index 2, which is both the
                    // index its rebound handler stores and the entry handed to connect.
                    GattConnectionRegistry.instance.connections.remove(position);
                    GattConnectionPool.instance.connections.add(connection);

                    bindDeviceListenersOf(MainActivity.this);
                    GattHelper.instance.connect(GattConnectionPool.instance.connections.get(GattConnectionPool.instance.connections.size() - 1));
                }
            }
        });
        refreshUi();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops it from acting on a destroyed activity, and the headset proxy
        // is released only if one was obtained.
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
        if (headset != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms: a second press 1500 ms after the first finishes
        // the activity, while one 2500 ms later shows the toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The timer is constructed with 10 000 and 1 000 and stored in connectTimer, which is why
     * onConnected and onDestroy can cancel it.
     */
    public static void showConnectingAndStartTimer(MainActivity activity) {
        activity.progressDialog = DialogUtils.show(activity, "连接中");
        activity.connectTimer = new ConnectTimeoutTimer(activity, 10_000, 1000);
        activity.connectTimer.start();
    }

    /**
     * Static wrappers let helper classes such as the tasks and listeners reach these instance
     * methods through an activity reference.
     */
    public static void refreshUiOf(MainActivity activity) {
        activity.refreshUi();
    }

    public static void bindDeviceListenersOf(MainActivity activity) {
        activity.bindDeviceListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
        // Rebinding on every resume points each online entry's handler at this activity and at the
        // entry's current index.
        bindDeviceListenersOf(this);
    }

    /**
     * Cases: with no online entries the online section hides. With online entries but no known
     * ones, the hint hides and the grid shows, from the online branch. With both lists empty, the
     * hint shows and the grid hides.
     */
    public void refreshUi() {
        deviceCount = GattConnectionRegistry.instance.connections.size();
        onlineCount = GattConnectionPool.instance.connections.size();
        if (onlineCount == 0) {
            onlineLayout.setVisibility(View.GONE);
        } else {
            onlineTv.setText("在线设备（" + onlineCount + "）");

            onlineLayout.setVisibility(View.VISIBLE);
            onlineAdapter.notifyDataSetChanged();
            HintLayout.setVisibility((View.GONE));
            deviceGrid.setVisibility((View.VISIBLE));
        }
        deviceTv.setText("我的设备（" + deviceCount + "）");
        deviceAdapter.notifyDataSetChanged();
        if (deviceCount == 0) {
            if (onlineCount == 0) {
                HintLayout.setVisibility((View.VISIBLE));
                deviceGrid.setVisibility((View.GONE));
            }
        } else {
            HintLayout.setVisibility((View.GONE));
            deviceGrid.setVisibility((View.VISIBLE));
        }
        // Only deviceFragment is null-checked; homeFragment is not, so refreshUi must not run
        // before onCreate assigns it.
        if(deviceFragment!=null)
            deviceFragment.refreshDevices();

        homeFragment.refreshOnlineCount();
    }


    /**
     * One handler exists per online connection. position is the entry's index in
     * GattConnectionPool at bind time, and ConnectSuccessTask reads the pool at that index, so the
     * index must still match when its task runs.
     */
    public static class BleConnectionHandler implements GattConnection.GattCallback {
        public final MainActivity activity;
        public final int position;
        public final GattConnection connection;
        // The last frame on this connection: a repeat of it is dropped, another device's is not.
        public String lastReceivedData = "aaa";

        public BleConnectionHandler(MainActivity activity, int position, GattConnection connection) {
            this.activity = activity;
            this.position = position;
            this.connection = connection;
        }

        @Override
        public void onConnected() {
            // Cancelling here stops the timeout from firing after a successful connection.
            if (activity.connectTimer != null) {//关闭连接定时
                activity.connectTimer.cancel();
                activity.connectTimer = null;
            }
            // The work is posted to the UI thread because it dismisses a dialog, redraws views and
            // commits a fragment transaction.
            activity.runOnUiThread(new ConnectSuccessTask(this));

        }

        @Override
        public void onDataReceived(byte[] bytes) {
            String hex = PacketUtils.toHexString(bytes);
            // An exact repeat of the previous frame's hex string is dropped, even if the device
            // really sent the same frame twice in a row.
            if (lastReceivedData.equals(hex)) {
                return;
            }
            lastReceivedData = hex;
            Log.e("MainActivity", Arrays.toString(bytes));
            try {
                // The last byte is a checksum over all the bytes before it. For a 6-byte frame,
                // the body is bytes 0 to 4 and the result is compared with byte 5. An empty array
                // makes the length -1 and throws, which the catch below absorbs.
                byte[] body = new byte[bytes.length - 1];
                System.arraycopy(bytes, 0, body, 0, bytes.length - 1);
                if (PacketUtils.checksum(body) != bytes[bytes.length - 1]) {
                    Log.e("MainActivity", "校验和错误");
                    //校验和错误
                    return;
                }
                Log.e("MainActivity", "校验和正确");
                // The cast is needed because byte is signed: a 0xAA byte holds -86, and it would
                // never equal the int 170.
                if (bytes[0] == (byte) (0xAA)) {
                    Log.e("MainActivity", "bytes[0] == 0xAA");
                    //无线连接的操作判断
                    // 蓝牙连接时处理的数据结果。
                    MainActivity.handleProtocolPacket(activity, connection, bytes);
                } else if (bytes[2] == 0x14) {
                    if (PacketUtils.isResponseOk(bytes)) {
                        if (bytes[4] == 0x00) {
                            connection.powerOn = false;
                            Log.e("MainActivity", "setPowerOn(false)");
                        } else if (bytes[4] == 0x01) {
                            connection.powerOn = true;
                            Log.e("MainActivity", "setPowerOn(true)");
                        }

                    } else {
                        Log.e("MainActivity", "receiveData: 查询数据失败");
                    }
                } else if (bytes[2] == 0x0E) {
                    if (bytes[4] == 0x01) {

                        // ui 更新.
                        activity.runOnUiThread(new PowerOnResultTask(this, bytes));
                    } else if (bytes[4] == 0x00) {
                        // ui 更新.
                        activity.runOnUiThread(new PowerOffResultTask(this, bytes));
                    }
                }
            } catch (Exception e) {
                // Frames too short to have index 2 or 4 throw ArrayIndexOutOfBoundsException and
                // end up here, logged together with the last hex string.
                Log.e("MainActivity", "出现错误receiveData" + e + "数据：" + lastReceivedData);
            }
        }

        @Override
        public void onConnectFailed() {
            // Failure and disconnect handling are also posted to the UI thread because their tasks
            // touch toasts, dialogs and views.
            activity.runOnUiThread(new ConnectFailTask(this));
        }

        /**
         * 连接断开
         */
        @Override
        public void disconnect() {
            activity.runOnUiThread(new DisconnectTask(this));
        }
    }

    /**
     * Runs after onConnected for the pool entry at handler.position, marking it ready and routing
     * a first-time connection to setup.
     */
    public static class ConnectSuccessTask implements Runnable {
        public final BleConnectionHandler handler;

        public ConnectSuccessTask(BleConnectionHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            DialogUtils.dismiss(handler.activity.progressDialog);
            // servicesReady lets a later tap on the online grid open a screen and lets sendCommand
            // and the handshake write to the characteristic.
            GattConnectionPool.instance.connections.get(handler.position).servicesReady = true;


            // Entries with autoConnect only redraw. Others are routed by type: control goes to
            // SelectDeviceActivity, and pedal and massage are saved to the database with an empty
            // location and get autoConnect set, so later taps go straight to their control
            // screens. All remaining types go to NameActivity.
            if (GattConnectionPool.instance.connections.get(handler.position).autoConnect) {
                handler.activity.refreshUi();

            } else {
                handler.activity.refreshUi();
                //改变设备状态，跳转于设备操作界面
                if (GattConnectionPool.instance.connections.get(handler.position).deviceType.equals(TYPE_CONTROL)) {
                    SelectDeviceActivity.start(handler.activity, handler.position);
                } else if (GattConnectionPool.instance.connections.get(handler.position).deviceType.equals(TYPE_FAN)) {
                    NameActivity.launch(handler.activity, handler.position);
                } else if (GattConnectionPool.instance.connections.get(handler.position).deviceType.equals(TYPE_PEDAL)) {
                    new DeviceDatabase(handler.activity).addDevice(GattConnectionPool.instance.connections.get(handler.position).mac, GattConnectionPool.instance.connections.get(handler.position).deviceType, GattConnectionPool.instance.connections.get(handler.position).displayName, "");
                    GattConnectionPool.instance.connections.get(handler.position).autoConnect = true;
                } else if (GattConnectionPool.instance.connections.get(handler.position).deviceType.equals(TYPE_MASSAGE)) {
                    new DeviceDatabase(handler.activity).addDevice(GattConnectionPool.instance.connections.get(handler.position).mac, GattConnectionPool.instance.connections.get(handler.position).deviceType, GattConnectionPool.instance.connections.get(handler.position).displayName, "");
                    GattConnectionPool.instance.connections.get(handler.position).autoConnect = true;
                } else {
                    NameActivity.launch(handler.activity, handler.position);
                }

            }
            // Whichever branch ran, the view returns to the home tab and its radio button.
            handler.activity.hideOthersFragment(handler.activity.homeFragment, false);
            handler.activity.mRadioGroup.check(R.id.homeRadioButton);
        }
    }

    /**
     * Runs for 0x0E replies whose byte 4 is 1, and marks the device on only when
     * PacketUtils.isResponseOk accepts the frame.
     */
    public static class PowerOnResultTask implements Runnable {
        public final BleConnectionHandler handler;
        public final byte[] bytes;

        public PowerOnResultTask(BleConnectionHandler handler, byte[] bytes) {
            this.handler = handler;
            this.bytes = bytes;
        }

        @Override
        public void run() {
            if (PacketUtils.isResponseOk(bytes)) {
                handler.connection.powerOn = true;
                Toast.makeText(handler.activity, "开机", Toast.LENGTH_SHORT).show();
                refreshUiOf(handler.activity);

            } else {
                Toast.makeText(handler.activity, "开机失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mirrors PowerOnResultTask for replies whose byte 4 is 0, clearing powerOn on success.
     */
    public static class PowerOffResultTask implements Runnable {
        public final BleConnectionHandler handler;
        public final byte[] bytes;

        public PowerOffResultTask(BleConnectionHandler handler, byte[] bytes) {
            this.handler = handler;
            this.bytes = bytes;
        }

        @Override
        public void run() {
            if (PacketUtils.isResponseOk(bytes)) {
                handler.connection.powerOn = false;
                Toast.makeText(handler.activity, "关机", Toast.LENGTH_SHORT).show();
                refreshUiOf(handler.activity);

            } else {
                Toast.makeText(handler.activity, "关机失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static class DisconnectTask implements Runnable {
        public final BleConnectionHandler handler;

        public DisconnectTask(BleConnectionHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // The entry stays in the online list; clearing servicesReady makes the next tap
            // reconnect it instead of opening a control screen.
            Toast.makeText(handler.activity, "连接断开", Toast.LENGTH_SHORT).show();
            DialogUtils.dismiss(handler.activity.progressDialog);
            handler.connection.servicesReady = false;
            handler.activity.refreshUi();
        }
    }

    public static class ConnectFailTask implements Runnable {
        public final BleConnectionHandler handler;

        public ConnectFailTask(BleConnectionHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // The entry stays in the online list with its flags unchanged; only the dialog closes
            // and the screen redraws.
            Toast.makeText(handler.activity, "连接失败", Toast.LENGTH_SHORT).show();
            DialogUtils.dismiss(handler.activity.progressDialog);
            handler.activity.refreshUi();
        }
    }

    /**
     * Replaces every callback with a new handler, which resets the duplicate-frame filter and
     * records each entry's current index. It must run again after any add to or remove from the
     * pool, because handlers keep the old index.
     */
    public void bindDeviceListeners() {
        // 为每个在线连接绑定对应位置的回调
        for (int i = 0; i < GattConnectionPool.instance.connections.size(); i++) {
            GattConnection connection = GattConnectionPool.instance.connections.get(i);
            GattConnectionPool.instance.connections.get(i).callback =
                new BleConnectionHandler(this, i, connection);
        }
    }
    public BluetoothAdapter.LeScanCallback leScanCallback;

    {
        // A single callback object is kept so that stopLeScan in onPause receives the same
        // instance that startLeScan registered.
        leScanCallback = this::onLeScan;
    }

    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        // BluetoothDevice equality compares addresses, so each address is handled once while it
        // stays in DeviceRegistry. Devices whose names match nothing stay recorded there and are
        // skipped on later sightings.
        if (DeviceRegistry.instance.devices.contains(bluetoothDevice) == false) {
            DeviceRegistry.instance.devices.add(bluetoothDevice);
            Log.e("MainActivity", "" + bluetoothDevice.getName());
            Log.e("MainActivity", "" + bluetoothDevice.getAddress());
            Log.e("MainActivity", "信号:" + rssi);


            // Names containing "SH-BLE" are first matched against known entries by address. A
            // match attaches the device and, if notifying is set, moves the entry to the online
            // list and connects it. The method returns either way, so a stored device is never
            // added twice.
            if ((bluetoothDevice.getName() != null) && (bluetoothDevice.getName()).contains("SH-BLE")) {//识别无线
                Log.e("MainActivity", "device.getName().contains(SH-BLE-)");
                for (int i = 0; i < GattConnectionRegistry.instance.connections.size(); i++) {

                    if ((bluetoothDevice.getAddress()).contains(GattConnectionRegistry.instance.connections.get(i).mac)) {
                        Log.e("MainActivity", "contains(MyDeviceList.getInstance().getDeviceList().get(i).getMac()");
                        GattConnectionRegistry.instance.connections.get(i).device = bluetoothDevice;
                        if (GattConnectionRegistry.instance.connections.get(i).notifying == true) {
                            GattConnection connection = GattConnectionRegistry.instance.connections.get(i);
                            // Removing while looping is harmless here because the method returns
                            // right after the move.
                            GattConnectionRegistry.instance.connections.remove(i);
                            GattConnectionPool.instance.connections.add(connection);
                            bindDeviceListeners();
                            //开始连接过程
                            GattHelper.instance.connect(GattConnectionPool.instance.connections.get(GattConnectionPool.instance.connections.size() - 1));
                        }
                        return;
                    }
                }
            }
            // An unmatched device is classified by name fragment in this order. It gets a fixed
            // display name and type, an empty location and its BluetoothDevice, and the redraw is
            // posted to the UI thread.
            if ((bluetoothDevice.getName() != null) && (bluetoothDevice.getName()).contains("SH-BLE-SZJ")) {//识别甩脂机
                GattConnectionRegistry.instance.connections.add(new GattConnection(bluetoothDevice.getAddress(), "甩脂机", "", "", false, false, TYPE_FATSLINGER, bluetoothDevice));
                runOnUiThread(new RefreshUiTask(this));
            } else if ((bluetoothDevice.getName() != null) && (bluetoothDevice.getName()).contains("SH-BLE-FS")) {
                GattConnectionRegistry.instance.connections.add(new GattConnection(bluetoothDevice.getAddress(), "示例风扇", "", "", false, false, TYPE_FAN, bluetoothDevice));
                runOnUiThread(new RefreshUiTask(this));
            } else if ((bluetoothDevice.getName() != null) && (bluetoothDevice.getName()).contains("SH-BLE-JTJ")) {//识别脚踏机
                GattConnectionRegistry.instance.connections.add(new GattConnection(bluetoothDevice.getAddress(), "脚踏机", "", "", false, false, TYPE_PEDAL, bluetoothDevice));
                runOnUiThread(new RefreshUiTask(this));

            } else if ((bluetoothDevice.getName() != null) && (bluetoothDevice.getName()).contains("SH-BLE-YKBL")) {//识别遥控伴侣
                GattConnectionRegistry.instance.connections.add(new GattConnection(bluetoothDevice.getAddress(), "遥控伴侣", "", "", false, false, TYPE_REMOTE, bluetoothDevice));
                runOnUiThread(new RefreshUiTask(this));
            } else if ((bluetoothDevice.getName() != null) && (bluetoothDevice.getName()).contains("SH-BLE-AMY")) {//识别按摩设备
                GattConnectionRegistry.instance.connections.add(new GattConnection(bluetoothDevice.getAddress(), "按摩设备", "", "", false, false, TYPE_MASSAGE, bluetoothDevice));
                runOnUiThread(new RefreshUiTask(this));
            }
        }
    }

    @OnClick({R.id.main_scan_layout, R.id.main_hint_layout})
    public void onViewClicked(View view) {
        // Tapping either the scan bar or the empty-list hint goes through the same permission
        // check that starts scanning.
        switch (view.getId()) {
            case R.id.main_hint_layout:
            case R.id.main_scan_layout:
                checkPermissions();
                break;
        }
    }

    public static boolean checkPermissionsOf(MainActivity activity) {
        return activity.checkPermissions();
    }

    public static void startBluetoothScanOf(MainActivity activity) {
        activity.initBluetooth();
    }

    /**
     * Both location permissions are requested together; Android 6.0 and later require location
     * access before an LE scan returns results.
     */
    public String[] requiredPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    };
    public List<String> missingPermissions = new ArrayList<>();
    public String packageName = "com.telnemex.remotecontrol";

    /**
     * Returns true when a scan was started or Bluetooth setup was kicked off. It returns false
     * when Bluetooth is off or permissions still have to be requested.
     */
    public boolean checkPermissions() {

        Log.e("initPermission", "initPermission");
        missingPermissions.clear();
        for (int i = 0; i < requiredPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(requiredPermissions[i]);
            }
        }
        Log.e("mPermissionList", String.valueOf(missingPermissions));
        if (missingPermissions.size() == 0) {
            // A null adapter means initBluetooth has not run yet. It is called with isShowScan
            // set, so it scans only if Bluetooth is enabled, yet true is returned either way.
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.startLeScan(leScanCallback);
                    Toast.makeText(this, "开始扫描设备", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    Toast.makeText(this, "请先打开蓝牙", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                isShowScan = true;
                initBluetooth();
            }
            return true;
        }
        // 部分权限未获得，重新请求
        Log.e("initPermission", "initPermission");
        // This second pass repeats the same check. The list is normally still non-empty, so the
        // request branch runs, and initBluetooth below is reached only if grants changed between
        // the two passes.
        missingPermissions.clear();
        for (int i = 0; i < requiredPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(requiredPermissions[i]);
            }
        }
        Log.e("mPermissionList", String.valueOf(missingPermissions));
        if (missingPermissions.size() > 0) {
            // 请求权限方法
            ActivityCompat.requestPermissions(this, requiredPermissions, 100);//自定义常量,requestCode >= 0
        } else {
            initBluetooth();
        }
        return false;
    }

    // 手机上弹出“拒绝”权限申请 或者 点击“允许”则回调此方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (100 == requestCode) {
            boolean showRequestPermission = false; // 默认不提示弹框
            // Any single denial sets the flag. An empty grantResults array, as for an interrupted
            // request, counts as no denial and goes straight to Bluetooth setup.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // 权限没有开启
                    showRequestPermission = true;
                }
            }

            if (showRequestPermission) {
                // The explanation dialog is built once and reused on later denials.
                if (permissionDialog == null) {
                    permissionDialog = new AlertDialog.Builder(MainActivity.this)
                        .setMessage("位置权限为连接低功耗蓝牙设备必须权限，非无关权限，请您手动授予")
                        .setPositiveButton("设置", new AppSettingsListener(MainActivity.this))
                        .setNegativeButton("取消", new DialogCancelListener(MainActivity.this))
                        .create();
                }
                permissionDialog.show();

            } else {
                isShowScan = true;
                initBluetooth();
            }
        }
    }


    /**
     * Each call fetches the adapter and asks for a new headset proxy; headsetListener closes any
     * earlier proxy when the new one arrives.
     */
    public void initBluetooth() {
        bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        //监听免提蓝牙耳机的状态。
        bluetoothAdapter.getProfileProxy(this, headsetListener, BluetoothProfile.HEADSET);
        if (bluetoothAdapter.isEnabled() && isShowScan) {
            bluetoothAdapter.startLeScan(leScanCallback);
        }
    }

    @Override
    public void onPause() {
        // Scanning stops here, and onResume does not restart it; a new scan needs another tap on
        // the scan bar or hint.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            this.bluetoothAdapter.stopLeScan(leScanCallback);
        }
        super.onPause();
    }

    public BluetoothProfile.ServiceListener headsetListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.i("blueHeadsetListener", "onServiceConnected:" + profile);
            // The previous proxy is closed before the new one is kept, so at most one is held.
            // Only the first connected headset is inspected, and its state is only logged.
            if (profile == BluetoothProfile.HEADSET) {
                if (headset != null) {
                    bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
                }
                headset = (BluetoothHeadset) proxy;
                connectedDevices = headset.getConnectedDevices();
                if (connectedDevices.size() > 0) {
                    connectedDevice = connectedDevices.get(0);
                    // 查询蓝牙耳机连接状态   STATE_CONNECTED = 2
                    int connectionState = headset.getConnectionState(connectedDevice);
                    Log.e("==============", "headset state:" + connectionState);
                    if (connectionState == BluetoothProfile.STATE_CONNECTED) {
                        Log.e("=================", "bluetooth headset connected");
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            Log.i("blueHeadsetListener", "onServiceDisconnected:" + profile);
            if (profile == BluetoothProfile.HEADSET) {
                // Dropping the reference also keeps onDestroy from closing a proxy that is already
                // gone.
                headset = null;
            }
        }

    };

    //硬件结果返回
    public static void handleProtocolPacket(MainActivity activity, GattConnection connection, byte[] bytes) {
        // Handles 0xAA frames as a two-step link handshake; byte 1 gives the step, and other step
        // values are ignored.
        if (bytes[1] == 0x01) {
            //蓝牙安全校验
            byte[] challenge = new byte[4];
            // Bytes 2 to 5 form the challenge, which is stored on the connection so step 0x02 can
            // check the device's reply.
            System.arraycopy(bytes, 2, challenge, 0, challenge.length);
            connection.linkChallenge = PacketUtils.bytesToInt(challenge);
            SecureRandom ran = new SecureRandom();
            // The nonce ranges from 1 to 9999. The answer is 1 minus the nonce, written least
            // significant byte first: a nonce of 3 gives -2, sent as FE FF FF FF.
            int nonce = ran.nextInt(9999) + 1;
            connection.linkNonce = nonce;
            int sk = (1 - nonce);
            byte[] answer = {(byte) (sk & 0xFF), (byte) ((sk >> 8) & 0xFF), (byte) ((sk >> 16) & 0xFF), (byte) ((sk >> 24) & 0xFF)};
            byte[] command = new byte[6];
            command[0] = (byte) 0xAA;
            command[1] = answer[0];
            command[2] = answer[1];
            command[3] = answer[2];
            command[4] = answer[3];
            // The checksum is computed while the last byte is still 0, so it covers only the first
            // five bytes.
            command[command.length - 1] = PacketUtils.checksum(command);
            // If the connection is not ready, nothing is sent, but the challenge and nonce stay
            // stored.
            if (connection.characteristic != null && connection.gatt != null && connection.servicesReady) {
                connection.characteristic.setValue(command);
                connection.gatt.writeCharacteristic(connection.characteristic);
            }
        } else if (bytes[1] == 0x02) {
            byte[] payload = new byte[4];
            System.arraycopy(bytes, 2, payload, 0, payload.length);
            // The device must return challenge times 5 plus nonce times 7, computed in int
            // arithmetic, which wraps on overflow; a challenge of 10 with a nonce of 3 expects 71.
            if (PacketUtils.bytesToInt(payload) == (connection.linkChallenge * 5) + (connection.linkNonce * 7)) {
                connection.verified = true;//已经正常连接上了
                // Pedal and massage devices get a framed short20 command immediately after
                // verification, under the same readiness check as every write.
                if (connection.deviceType.equals(TYPE_PEDAL)) {
                    byte[] command = PacketUtils.frame(ExtendedCommands.short20);
                    if (connection.characteristic != null && connection.gatt != null && connection.servicesReady) {
                        connection.characteristic.setValue(command);
                        connection.gatt.writeCharacteristic(connection.characteristic);
                    }
                } else if (connection.deviceType.equals(TYPE_MASSAGE)) {
                    byte[] command = PacketUtils.frame(ExtendedCommands.short20);
                    if (connection.characteristic != null && connection.gatt != null && connection.servicesReady) {
                        connection.characteristic.setValue(command);
                        connection.gatt.writeCharacteristic(connection.characteristic);
                    }
                }
                // A match posts SendCommandTask and a mismatch posts SendAckTask; both receive the
                // 4-byte payload and run on the UI thread.
                activity.runOnUiThread(new SendCommandTask(activity, connection, payload));
            } else {
                activity.runOnUiThread(new SendAckTask(activity, connection, payload));
            }
        }

    }

    public static void sendCommand(MainActivity activity, byte[] command, int position) {

        // Wraps the raw command with PacketUtils.frame and writes it to the pool entry at
        // position. When the connection is not ready, the command is dropped without notice, and
        // callers such as the card switch learn the result only from reply frames.
        byte[] framed = PacketUtils.frame(command);
        GattConnection connection = GattConnectionPool.instance.connections.get(position);
        if (connection.characteristic != null && connection.gatt != null && connection.servicesReady) {
            connection.characteristic.setValue(framed);
            connection.gatt.writeCharacteristic(connection.characteristic);
        }
    }
}
