package app.bluetooth.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * State of one GATT link. The constructor stores only name, address, type, autoConnect,
 * deviceVersion (also as serviceUuid, the kind) and device. gatt, callback and characteristic start null, and rssi and mtu start
 * at 0.
 */
public class GattConnection {
    public String type;
    public String name;
    public String deviceVersion;
    /**
     * A null passed to the constructor stays null here, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean autoConnect;
    public BluetoothGatt gatt;
    public GattCallback callback;
    public BluetoothGattCharacteristic characteristic;
    public Boolean notifying = false;
    public Boolean connected = false;
    public Boolean servicesReady = false;
    public String address;
    public String serviceUuid;
    public BluetoothDevice device;
    public int rssi;
    public boolean closed = false;
    public int mtu;

    /**
     * @param type        连接类型
     * @param address        连接地址
     * @param serviceUuid 未使用
     * @param autoConnect 重连
     */
    public GattConnection(String name,
                          String address,
                          String serviceUuid,
                          String type,
                          Boolean autoNotifyOn,
                          Boolean autoConnect,
                          String deviceVersion,
                          BluetoothDevice device) {
        this.name = name;
        this.address = address;
        this.type = type;
        this.autoConnect = autoConnect;
        this.deviceVersion = deviceVersion;
        this.serviceUuid = deviceVersion;
        this.device = device;
    }

    public interface GattCallback {
        void onServicesReady();

        void disconnect();

        void onConnected();

        void onDataReceived(byte[] data);
    }
}
