/*
 * Hosts four remote-control panels (air conditioner, TV, fan, light) for one Bluetooth device
 * picked by a position extra, and writes their button commands to that device. onCreate adds all
 * four fragments, shows the air-conditioner panel, gives each fragment a listener holding this
 * activity, and installs a GATT callback on the pool entry at position. Fragments call the static
 * sendCommand with the activity from their listener. A disconnect clears servicesReady and raises
 * a dialog whose only button is handled by FinishActivityClickListener.
 */
package com.telnemex.remotecontrol;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.remote.listener.RemoteTabCheckedListener;
import app.remote.listener.RemoteAcListener;
import app.remote.listener.RemoteTvListener;
import app.remote.listener.RemoteFanListener;
import app.remote.listener.RemoteLightListener;
import app.remote.listener.FinishActivityClickListener;
import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.protocol.PacketUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoteControlActivity extends AppCompatActivity {

    @BindView(R.id.rg_remote)
    public RadioGroup mRadioGroup;
    /**
     * Index of this screen's device in GattConnectionPool.instance.connections, taken from the
     * "position" extra; sendCommand and the disconnect handler both look up the connection with
     * it.
     */
    public int position;
    public RemoteAcFragment acFragment;
    public RemoteFanFragment fanFragment;
    public RemoteTvFragment tvFragment;
    public RemoteLightFragment lightFragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;

    /**
     * Static so fragments can call it with the activity taken from their listener. It writes
     * nothing when the characteristic or gatt is null or servicesReady is false; after a
     * disconnect has cleared servicesReady, a button press therefore does nothing.
     */
    public static void sendCommand(RemoteControlActivity activity, byte[] command) {
        byte[] data = PacketUtils.frame(command);
        // Looked up on every call rather than cached, so each write sees the current servicesReady
        // and characteristic.
        GattConnection gattConnection = GattConnectionPool.instance.connections.get(activity.position);
        BluetoothGatt gatt = gattConnection.gatt;
        if (gattConnection.characteristic != null && gatt != null && gattConnection.servicesReady) {
            gattConnection.characteristic.setValue(data);
            gatt.writeCharacteristic(gattConnection.characteristic);
        }
    }

    public static void startWithPosition(Context context, int position) {
        Intent intent = new Intent(context, RemoteControlActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);
        ButterKnife.bind(this);
        // Defaults to -1 when the extra is missing, and the pool lookups below use this value as
        // an index.
        position = getIntent().getIntExtra("position", -1);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // ac_tab is checked before the change listener is attached, so no tab-change callback fires
        // for the initial selection.
        mRadioGroup.check(R.id.ac_tab);
        // The list order (ac, tv, fan, light) is the order hideOthersFragment walks. All four
        // fragments must be listed before its first call so that its show/hide loop covers each of
        // them.
        acFragment = new RemoteAcFragment();
        fragments.add(acFragment);
        tvFragment = new RemoteTvFragment();
        fragments.add(tvFragment);
        fanFragment = new RemoteFanFragment();
        fragments.add(fanFragment);
        lightFragment = new RemoteLightFragment();
        fragments.add(lightFragment);

        // Each call commits its own transaction, which adds one fragment and shows only that one.
        // The last call shows acFragment, so the panel visible after onCreate matches ac_tab.
        hideOthersFragment(tvFragment, true);
        hideOthersFragment(fanFragment, true);
        hideOthersFragment(lightFragment, true);
        hideOthersFragment(acFragment, true);
        mRadioGroup.setOnCheckedChangeListener(new RemoteTabCheckedListener(RemoteControlActivity.this));
        // commit() runs asynchronously, so these assignments still happen before any fragment view
        // is created and can be clicked.
        acFragment.callback = new RemoteAcListener(RemoteControlActivity.this);
        tvFragment.host = new RemoteTvListener(RemoteControlActivity.this);
        fanFragment.callback = new RemoteFanListener(RemoteControlActivity.this);
        lightFragment.callback = new RemoteLightListener(RemoteControlActivity.this);

        // Replaces any callback this pool entry held before, so this device's connection events
        // now come to this activity.
        GattConnectionPool.instance.connections.get(position).callback = new GattConnection.GattCallback() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onConnectFailed() {

            }

            @Override
            public void disconnect() {
                try {
                    // runOnUiThread moves the toast, the flag change and the dialog onto the main
                    // thread, running them at once if already there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RemoteControlActivity.this, "连接已断开", Toast.LENGTH_SHORT).show();
                            // Clearing this makes sendCommand skip every later write for this
                            // device.
                            GattConnectionPool.instance.connections.get(position).servicesReady =
                                    false;
                            AlertDialog.Builder builder = new AlertDialog.Builder(RemoteControlActivity.this);
                            builder.setTitle("连接已断开");
                            builder.setMessage("请返回主页重新连接。");
                            builder.setPositiveButton("确定",new
                                    FinishActivityClickListener
                                    (RemoteControlActivity.this));
                            // Not cancelable, so back presses and outside taps cannot dismiss it;
                            // the positive button is the only way out.
                            builder.setCancelable(false);
                            builder.show();
                        }
                    });
                }catch (Exception e){
                }

            }

            @Override
            public void onDataReceived(byte[] data) {
                PacketUtils.toHexString(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
    }
    public List<Fragment> fragments = new ArrayList<>();
    public Toast toast;


    /**
     * Begins and commits a new transaction on every call. When isAdd is true the fragment is
     * added first, then it is shown and every other listed fragment is hidden.
     */
    public final void hideOthersFragment(Fragment fragment,boolean isAdd) {
        Log.e("RemoteControlActivity", "hideOthersFragment: ");
        // A new transaction is needed on each call because a committed transaction cannot be
        // reused.
        transaction = fragmentManager.beginTransaction();
        if (isAdd){
            transaction.add(R.id.fl_remote_control,fragment);
        }
        for (Fragment listed : fragments) {
            // Compared with equals, so only the passed fragment is shown and every other listed
            // fragment is hidden; a fragment missing from the list would be added but neither
            // shown nor hidden by this loop.
            if (fragment.equals(listed)){//跳到fragment界面
                transaction.show(listed);
            }else{
                transaction.hide(listed);
            }
        }
        transaction.commit();
    }
}
