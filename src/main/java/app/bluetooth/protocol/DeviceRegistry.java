/*
 * Keeps one app-wide, mutable list of BluetoothDevice objects reachable through the static
 * instance field.
 */
package app.bluetooth.protocol;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceRegistry {
    public static DeviceRegistry instance = new DeviceRegistry();
    public List<BluetoothDevice> devices = new ArrayList<>();
}
