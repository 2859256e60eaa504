/*
 * Holds one shared, app-wide list of GattConnection objects through a static instance.
 */
package app.bluetooth.connection;

import java.util.ArrayList;
import java.util.List;

public class GattConnectionPool {
    public static GattConnectionPool instance = new GattConnectionPool();
    public List<GattConnection> connections = new ArrayList<>();
}
