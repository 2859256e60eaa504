/*
 * Creates and opens DeviceInfo.db at schema version 1 with a single device table.
 */
package app.storage.device;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DeviceDatabaseHelper extends SQLiteOpenHelper {
    public DeviceDatabaseHelper(Context context) {
        super(context, "DeviceInfo.db", null, 1);
    }

    /**
     * Runs only when the database file is first created; mac has no unique constraint, so only
     * callers keep duplicates out.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建 device 表的语句
        String createDeviceTableSQL = "CREATE TABLE device (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "mac TEXT, " +
                "type TEXT, " +
                "location TEXT, " +
                "name TEXT)";

        // 执行创建表的语句
        db.execSQL(createDeviceTableSQL);
    }

    /**
     * Empty, so raising the version number leaves existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
