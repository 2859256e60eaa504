package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * STAND-IN, not part of the app: plays one SH-BLE device (fan, fat slinger, pedal, massager, remote
 * companion, an air conditioner bound as "control", or a pillow/demo unit) under Robolectric's
 * Bluetooth shadows, because the real devices are hardware. It advertises its name and address to
 * the adapter's LE scan callbacks; on connect it offers service ae00 (write ae01, notify ae02 with
 * descriptor 2902), or fff0/fff3/fff4 when its name holds 未验证设备; it runs the AA link check and
 * answers each AB frame from the state it keeps, in the reply layout of the protocol, with the
 * numbers it reports (speed, mode, minutes, seconds, battery) in BCD, as PacketUtils.bcdToInt reads
 * them. Its replies are posted to the main looper, as a real link delivers them after the write
 * returns.
 */
public class StandInDevice {
    public static final String FAN = "SH-BLE-FS", FAT_SLINGER = "SH-BLE-SZJ", PEDAL = "SH-BLE-JTJ",
            MASSAGE = "SH-BLE-AMY", REMOTE = "SH-BLE-YKBL", CONTROL = "SH-BLE-YKBL-KT", PILLOW = "SH-BLE-ZT";
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String name;
    public final String address;
    public final BluetoothDevice device;
    /** Every frame the app wrote, in order. */
    public final List<byte[]> received = new ArrayList<>();
    /** When false the device never accepts the connection (the app's timeout case). */
    public boolean answers = true;
    /** Status the descriptor write reports; anything but 0 is a failed write. */
    public int descriptorStatus = BluetoothGatt.GATT_SUCCESS;
    /** When set, the device answers the link check with a wrong value (an invalid device). */
    public boolean failLinkCheck;
    /** The byte before the checksum of each frame it sends: 0 is OK, anything else a failed reply. */
    public int status;

    public int power, running, massage, heat, speed = 1, mode, minutes = 10, seconds;
    public int battery = 80, charging, scene = 1, mute;

    BluetoothGatt gatt;
    BluetoothGattCallback app;
    BluetoothGattCharacteristic notify;
    int linkValue;
    final Handler main = new Handler(Looper.getMainLooper());

    public StandInDevice(String name, String address) {
        this.name = name;
        this.address = address;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
    }

    /** Hands this device to every LE scan the app has running. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback callback
                : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            // Every advertisement reports a fixed RSSI of -50 and an empty scan record, while a
            // real LE scan passes the measured signal strength and the advertised bytes.
            callback.onLeScan(device, -50, new byte[0]);
        }
    }

    /** Drops the link, as a device going out of range does. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(address);
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The last frame the app wrote, or null. */
    public byte[] last() {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        app = shadowOf(gatt).getGattCallback();
        boolean unverified = name.contains("未验证设备");
        BluetoothGattService service = new BluetoothGattService(
                uuid(unverified ? "fff0" : "ae00"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(uuid(unverified ? "fff3" : "ae01"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(uuid(unverified ? "fff4" : "ae02"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).setGattCallback(new Link());
        if (answers) {
            shadowOf(gatt).notifyConnection(address);
        }
    }

    static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** Sits between the app's callback and the shadow, so that the device sees what the app writes. */
    class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // The status the shadow delivered is ignored and descriptorStatus is reported instead,
            // so a test can fail the write; a real stack reports the outcome of the actual write.
            app.onDescriptorWrite(g, descriptor, descriptorStatus);
            if (descriptorStatus == BluetoothGatt.GATT_SUCCESS) {
                linkValue = new SecureRandom().nextInt(10000) + 1;
                send(new byte[]{(byte) 0xAA, 0x01, (byte) linkValue, (byte) (linkValue >> 8),
                        (byte) (linkValue >> 16), (byte) (linkValue >> 24)});
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Every write is recorded and answered whatever status the write reported.
            byte[] frame = c.getValue().clone();
            received.add(frame);
            app.onCharacteristicWrite(g, c, status);
            answer(frame);
        }
    }

    /** Sends a frame with the status byte and the checksum of all bytes before it appended. */
    void send(byte[] body) {
        byte[] frame = new byte[body.length + 2];
        System.arraycopy(body, 0, frame, 0, body.length);
        frame[frame.length - 2] = (byte) status;
        int sum = status;
        for (byte b : body) {
            sum += b;
        }
        frame[frame.length - 1] = (byte) sum;
        main.post(() -> {
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify);
        });
    }

    void answer(byte[] frame) {
        if ((frame[0] & 0xFF) == 0xAA && frame.length >= 6) {
            int nonce = 1 - ((frame[1] & 0xFF) | (frame[2] & 0xFF) << 8 | (frame[3] & 0xFF) << 16 | frame[4] << 24);
            int value = linkValue * 5 + nonce * 7 + (failLinkCheck ? 1 : 0);
            send(new byte[]{(byte) 0xAA, 0x02, (byte) value, (byte) (value >> 8), (byte) (value >> 16),
                    (byte) (value >> 24)});
            return;
        }
        if ((frame[0] & 0xFF) != 0xAB || frame.length < 4 || name.startsWith(REMOTE)) {
            return;
        }
        int op = frame[2], sub = frame[3], value = frame.length > 5 ? frame[4] & 0xFF : 0;
        if (name.startsWith(PILLOW)) {
            pillow(op, sub, value);
            return;
        }
        switch (op) {
            case 0x0E:
                power = value;
                if (power == 0) {
                    running = 0;
                }
                break;
            case 0x0F:
                if (sub == 0) {
                    massage = value;
                } else {
                    heat = value;
                }
                break;
            case 0x10:
                running = value;
                break;
            case 0x11:
                speed = sub == 1 ? Math.min(speed + 1, 20) : sub == 2 ? Math.max(speed - 1, 1) : value;
                value = bcd(speed);
                break;
            case 0x12:
                mode = value;
                value = bcd(mode);
                break;
            case 0x13:
                int delta = frame.length > 6 ? frame[5] * 60 + frame[6] : 0;
                int total = sub == 1 ? minutes * 60 + seconds + delta : sub == 2
                        ? Math.max(minutes * 60 + seconds - delta, 0) : frame.length > 6 ? (frame[4] * 60 + frame[5]) * 60 : 0;
                minutes = total / 60;
                seconds = total % 60;
                send(new byte[]{(byte) 0xAB, 0x06, 0x13, (byte) sub, 0, bcd(minutes), bcd(seconds)});
                return;
            case 0x14:
                send(status(0x14));
                return;
            default:
                return;
        }
        send(new byte[]{(byte) 0xAB, 0x04, (byte) op, (byte) sub, (byte) value});
    }

    /** Two decimal digits in the two halves of a byte: 12 gives 0x12. */
    static byte bcd(int number) {
        return (byte) (number / 10 << 4 | number % 10);
    }

    /** A pillow or demo unit answers every command with its status frame. */
    void pillow(int op, int sub, int value) {
        if (op == 0x0E) {
            power = value;
        } else if (op == 0x0F) {
            if (sub == 1) {
                heat = value;
            } else {
                mute = value;
            }
        } else if (op == 0x10) {
            running = value;
        } else if (op == 0x11) {
            speed = value;
        } else if (op == 0x12) {
            scene = value;
        } else if (op == 0x13) {
            minutes = value;
        }
        send(status(0x14));
    }

    /** Sends an unsolicited 0x15 status report, as the device does when its state changes. */
    public void report() {
        send(status(0x15));
    }

    byte[] status(int op) {
        if (name.startsWith(PILLOW)) {
            return new byte[]{(byte) 0xAB, 0x0C, (byte) op, 0, (byte) running, (byte) heat, 0,
                    (byte) speed, bcd(minutes), bcd(battery), (byte) charging, 0, (byte) scene, (byte) mute};
        }
        return new byte[]{(byte) 0xAB, 0x0C, (byte) op, 0, (byte) power, (byte) running, (byte) massage,
                (byte) heat, bcd(speed), bcd(mode), 0, bcd(minutes), bcd(seconds)};
    }
}
