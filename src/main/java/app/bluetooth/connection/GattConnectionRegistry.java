/*
 * Holds a second shared list of GattConnection objects, separate from the one in
 * GattConnectionPool.
 */
package app.bluetooth.connection;

import java.util.ArrayList;
import java.util.List;

public class GattConnectionRegistry {
    public static GattConnectionRegistry instance = new GattConnectionRegistry();
    public List<GattConnection> connections = new ArrayList<>();
}
