/*
 * Bundles a main activity, a GATT connection and a command byte array into a Runnable. The array
 * reference is stored as passed, not copied.
 */
package app.remote.listener;

import app.bluetooth.connection.GattConnection;

import com.telnemex.remotecontrol.MainActivity;

public class SendAckTask implements Runnable {

    public final MainActivity activity;
    public final GattConnection device;
    public final byte[] command;

    public SendAckTask(MainActivity activity, GattConnection device, byte[] command) {
        this.activity = activity;
        this.device = device;
        this.command = command;
    }

    @Override
    public void run() {
    }
}
