/*
 * Opens a GATT connection for a GattConnection, picks its service by display name, keeps the write
 * characteristic and gatt on the connection, and turns on notifications for the notify
 * characteristic. Setup runs through platform callbacks in order: a connected state starts service
 * discovery, discovery leads to the descriptor write, and a successful descriptor write reports
 * onConnected. A missing service or a failed descriptor write reports onConnectFailed, a
 * disconnect reports disconnect, and incoming notifications are passed on as raw bytes. Each
 * connect call builds its own callback bound to that one connection.
 */
package c.c.adapters;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import app.bluetooth.connection.GattConnection;

import com.telnemex.remotecontrol.utils.MyApplication;

import java.util.UUID;

public class GattHelper {
    /**
     * Shared instance with no fields; the state of each link lives in its GattConnection.
     */
    public static GattHelper instance = new GattHelper();
    /**
     * 开启通知
     *
     * @param enable         是否启用通知
     */
    public static void enableNotification(GattHelper that, BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, boolean enable) {
        // A null characteristic, as when the chosen service lacks its notify characteristic, is
        // only logged; no descriptor is written, so setup stops here without a callback to the
        // connection.
        if (characteristic == null) {
            Log.e("MyDeviceAdapter", "setNotification: mCharacteristic == null");
            return;
        }
        //通过gatt设置监听
        if (gatt.setCharacteristicNotification(characteristic, enable)) {
            //获取对应的Descriptor
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID
                    .fromString("00002902-0000-1000-8000-00805f9b34fb"));
            // Descriptor 0x2902 is the standard Client Characteristic Configuration descriptor;
            // writing the notification value to it tells the peripheral to send notifications,
            // which setCharacteristicNotification alone does not do.
            if (clientConfig != null) {
                if (clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    // The result of this write arrives in onDescriptorWrite, which ends setup.
                    gatt.writeDescriptor(clientConfig);
                } else {
                    Log.e("MyDeviceAdapter", "setValue: false");
                }
            } else {
                Log.e("MyDeviceAdapter", "descriptor == null");
            }
        } else {
            Log.e("MyDeviceAdapter", "isEnableNotification: false");
        }
    }
    public void connect(final GattConnection connection){
            // With autoConnect false, the platform tries to connect directly now instead of
            // waiting in the background for the device.
            connection.device.connectGatt(MyApplication.context, false, new BluetoothGattCallback() {
            /**
             * 连接状态发生变化
             */
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // Services are discovered only once the link is up, because the service lookups in
                // onServicesDiscovered need them; connecting and disconnecting states are ignored.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    //连接成功
                    Log.e("MyDeviceAdapter", "连接成功");
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.e("MyDeviceAdapter", "连接已断开");
                    connection.callback.disconnect();
                }
            }

            /**
             * 发现新服务
             */
            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // A failed discovery is only logged; the service lookup below still runs.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.e("MyDeviceAdapter", "发现服务成功");
                }
                // A display name containing 未验证设备 selects service fff0, writing to fff3 and notifying
                // on fff4; any other name uses ae00 with ae01 and ae02. A device without that
                // service fails setup as a failed descriptor write does.
                if(connection.displayName.contains("未验证设备")){
                    BluetoothGattService mService = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
                    if (mService == null) {
                        connection.callback.onConnectFailed();
                        return;
                    }
                    BluetoothGattCharacteristic mWriteCharacteristic = mService.getCharacteristic(UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb"));
                    BluetoothGattCharacteristic mNotifyCharacteristic = mService.getCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"));
                    // The write characteristic and gatt are stored before notifications are turned
                    // on, so they are already set when onConnected fires; the write characteristic
                    // is null if the service lacks it.
                    connection.characteristic=mWriteCharacteristic;
                    connection.gatt=gatt;
                    enableNotification(GattHelper.this, gatt, mNotifyCharacteristic, true);
                }else{
                    BluetoothGattService mService = gatt.getService(UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb"));
                    if (mService == null) {
                        connection.callback.onConnectFailed();
                        return;
                    }
                    BluetoothGattCharacteristic mWriteCharacteristic = mService.getCharacteristic(UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb"));
                    BluetoothGattCharacteristic mNotifyCharacteristic = mService.getCharacteristic(UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb"));
                    connection.characteristic=mWriteCharacteristic;
                    connection.gatt=gatt;
                    enableNotification(GattHelper.this, gatt, mNotifyCharacteristic, true);
                }
            }
            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                //描述被写入时的回调
                Log.e("MyDeviceAdapter", "onDescriptorWrite: 回调" + status);
                // Any status other than success ends setup with onConnectFailed; the gatt stored
                // earlier stays on the connection.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Log.e("MyDeviceAdapter", "写入描述符失败");
                    connection.callback.onConnectFailed();
                    return;
                }
                Log.e("MyDeviceAdapter", "写入描述符成功");
                // In the shown code this is the only call to onConnected, so notifications are on
                // before callers hear that the link is ready.
                connection.callback.onConnected();

            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                //获取原始字节数组
                byte[] data = characteristic.getValue();
                //读取到数据后的回调
                connection.callback.onDataReceived(data);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                // A failed write is only logged; nothing is reported to the connection's callback.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Log.e("MyDeviceAdapter", "onCharacteristicWrite()检测到不可以写数据" + "    status：" + status);
                    return;
                }
                Log.e("MyDeviceAdapter", "发送请求成功");
            }
        });
    }
}
