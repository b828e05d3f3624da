/*
 * Keeps each table's schema version in a private preferences file keyed by table name; a table
 * that was never saved reads as version 0.
 */
package main.mmwork.com.mmworklib.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The schema version each table was last built with.
 */
public class DataBaseSharePre {

    private final SharedPreferences preferences;

    public DataBaseSharePre(Context context) {
        preferences = context.getSharedPreferences("db_table_versions", Context.MODE_PRIVATE);
    }

    public void saveTBVer(String tbName, int tbVer) {
        // apply writes in the background, so the new version is visible to reads at once but may
        // reach disk later.
        preferences.edit().putInt(tbName, tbVer).apply();
    }

    public int getTBVerByName(String tbName) {
        return preferences.getInt(tbName, 0);
    }
}
