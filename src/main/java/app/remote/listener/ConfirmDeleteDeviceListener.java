/*
 * Carries out a confirmed device deletion. The holder's index addresses one combined list, with
 * the pool's connections first and then the registry's. The chosen entry is removed from its list,
 * and its GATT link is disconnected and closed. Its device is dropped from the device registry and
 * its row is deleted from the device table by MAC. A success toast, a main-screen refresh and
 * cancelling the dialog follow, in that order.
 */
package app.remote.listener;

import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.connection.GattConnectionRegistry;
import app.bluetooth.protocol.DeviceRegistry;
import app.storage.device.DeviceDatabaseHelper;

import com.telnemex.remotecontrol.PopupActionListener;
import com.telnemex.remotecontrol.MainActivity;

public class ConfirmDeleteDeviceListener implements DialogInterface.OnClickListener {
    public final PopupActionListener holder;

    public ConfirmDeleteDeviceListener(PopupActionListener deviceFragmentPopupActionListener) {
        this.holder = deviceFragmentPopupActionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GattConnection connection;
        // Indexes below the pool size belong to the pool. For example, with 3 pooled connections,
        // index 4 maps to registry entry 1 (4 - 3).
        if (holder.index < GattConnectionPool.instance.connections.size()) {
            connection = GattConnectionPool.instance.connections.get(holder.index);
            GattConnectionPool.instance.connections.remove(holder.index);
        } else {
            connection = GattConnectionRegistry.instance.connections.get(holder.index - GattConnectionPool.instance.connections.size());
            // The pool is not changed in this branch, so this offset equals the one used for the
            // get above.
            GattConnectionRegistry.instance.connections.remove(holder.index - GattConnectionPool.instance.connections.size());
        }

        BluetoothGatt gatt = connection.gatt;
        if (gatt != null) {
            gatt.disconnect();
            connection.gatt.close();
        }

        // The device is removed only if the registry holds it; -1 means it is absent and nothing
        // is removed.
        int index = DeviceRegistry.instance.devices.indexOf(connection.device);
        if (index != -1) {
            DeviceRegistry.instance.devices.remove(index);
        }

        // A database is opened for each click and closed right after the single delete by MAC.
        SQLiteDatabase db = new DeviceDatabaseHelper(holder.owner.fragment.getActivity()).getWritableDatabase();
        db.delete("device", "mac=?", new String[]{connection.mac});
        db.close();
        Toast.makeText(holder.owner.fragment.getActivity(), "删除设备成功", Toast.LENGTH_SHORT).show();

        MainActivity.refreshUiOf(((DeviceFragmentListener) holder.owner.fragment.scanHost).activity);

        holder.owner.fragment.dialog.cancel();
    }
}
