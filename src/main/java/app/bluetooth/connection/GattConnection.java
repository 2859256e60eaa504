package app.bluetooth.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * State of one GATT link. The constructor stores only mac, displayName, location, autoConnect,
 * deviceType (the kind) and device. gatt, callback and characteristic start null, and
 * linkChallenge and linkNonce start at 0.
 */
public class GattConnection {
    public String location;
    public String mac;
    public String deviceType;
    /**
     * A null passed to the constructor stays null here, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean autoConnect;
    public BluetoothGatt gatt;
    public GattCallback callback;
    public BluetoothGattCharacteristic characteristic;
    public Boolean notifying = false;
    public Boolean powerOn = false;
    public Boolean servicesReady = false;
    public String displayName;
    public BluetoothDevice device;
    public int linkChallenge;
    public boolean verified = false;
    public int linkNonce;

    /**
     * @param location    连接类型
     * @param displayName    连接地址
     * @param serviceUuid 未使用
     * @param autoConnect 重连
     */
    public GattConnection(String mac,
                          String displayName,
                          String serviceUuid,
                          String location,
                          Boolean autoNotifyOn,
                          Boolean autoConnect,
                          String deviceType,
                          BluetoothDevice device) {
        this.mac = mac;
        this.displayName = displayName;
        this.location = location;
        this.autoConnect = autoConnect;
        this.deviceType = deviceType;
        this.device = device;
    }

    public interface GattCallback {
        void onConnectFailed();

        void disconnect();

        void onConnected();

        void onDataReceived(byte[] data);
    }
}
