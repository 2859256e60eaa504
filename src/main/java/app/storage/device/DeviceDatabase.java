/*
 * Wraps the SQLite device table, opened writable once in the constructor, and adds a row for a new
 * MAC or rewrites the location of a known one.
 */
package app.storage.device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DeviceDatabase {
    public SQLiteDatabase database;
    public DeviceDatabaseHelper helper;

    public DeviceDatabase(Context context) {
        helper = new DeviceDatabaseHelper(context);
        database = helper.getWritableDatabase();
    }

    /**
     * Returns 1 when a row already matches and only its location is rewritten, keeping name and
     * type; 2 after an insert; -1 if any step throws.
     */
    public long addDevice(String mac, String type, String name, String location) {
        long result = -1;
        try {
            // The pattern wraps mac in %, so a stored MAC that merely contains it also counts as a
            // match.
            Cursor cursor = database.query("device", null, "mac like ?", new String[]{"%" + mac + "%"}, null, null, null);
            if (cursor.moveToNext()) {
                result = 1;
                // Each branch closes the cursor before writing; the results of update and insert
                // are not checked.
                cursor.close();
                ContentValues values = new ContentValues();
                values.put("location", location);
                database.update("device", values, "mac=?", new String[]{mac});
            } else {
                result = 2;
                cursor.close();
                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("mac", mac);
                values.put("type", type);
                values.put("location", location);
                database.insert("device", null, values);
            }
        } catch (Exception e) {
            Log.e("DeviceSQLiteService", "addDeviceToDatabase: " + e);
            result = -1;
        }

        return result;
    }
}
