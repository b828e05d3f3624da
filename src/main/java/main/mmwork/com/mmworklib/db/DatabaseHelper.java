/*
 * Opens the ORMLite-backed SQLite cache database and keeps each registered table in step with the
 * version listed in DataBaseCommon.mMap. Creation, clearing and upgrade all walk that registry,
 * build or rebuild the table for each entity class, and record the table's version through
 * DataBaseSharePre. Upgrade compares the stored version with the registered one and rebuilds only
 * the tables that differ. SQLException is swallowed on every path, so a failure part-way leaves
 * earlier tables rebuilt and later ones untouched.
 */
package main.mmwork.com.mmworklib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Map;
import java.util.Set;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    public static volatile DatabaseHelper instance;

    private Context context;

    public DatabaseHelper(Context context) {
        super(context, DataBaseCommon.DB_NAME, null, DataBaseCommon.DB_VERSION);
        this.context = context;
    }

    /**
     * Returns one shared helper for the process; the first caller's Context is kept and any later
     * Context is ignored.
     */
    public synchronized static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 清理数据库
     */
    public void clearDb() {
        try {
            Set<Map.Entry<Class<?>, TableInfo>> set = DataBaseCommon.mMap.entrySet();
            DataBaseSharePre dataBaseSharePre = new DataBaseSharePre(context);
            for (Map.Entry<Class<?>, TableInfo> next : set) {
                Class<?> cls = next.getKey();
                TableInfo tableInfo = next.getValue();
                // Dropping with ignoreErrors true lets a missing table pass, and recreating it
                // empties the table while keeping its schema current.
                TableUtils.dropTable(getConnectionSource(), cls, true);
                TableUtils.createTable(getConnectionSource(), cls);
                dataBaseSharePre.saveTBVer(tableInfo.tbName, tableInfo.tbVer);
            }
        } catch (SQLException ignored) {
        }
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * Runs when the database file is first created; recording each table's version here is what
     * lets onUpgrade later tell which tables changed.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            Set<Map.Entry<Class<?>, TableInfo>> set = DataBaseCommon.mMap.entrySet();
            DataBaseSharePre dataBaseSharePre = new DataBaseSharePre(context);
            for (Map.Entry<Class<?>, TableInfo> next : set) {
                Class<?> cls = next.getKey();
                TableInfo tableInfo = next.getValue();
                TableUtils.createTable(connectionSource, cls);
                dataBaseSharePre.saveTBVer(tableInfo.tbName, tableInfo.tbVer);
            }
        } catch (SQLException ignored) {
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db,
                            final int oldVersion, final int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
        new Exception("严重警告,数据库发生降级,请纠正该问题...");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            //当表发生修改的时候,更新对应表的版本的.
            Set<Map.Entry<Class<?>, TableInfo>> set = DataBaseCommon.mMap.entrySet();
            DataBaseSharePre dataBaseSharePre = new DataBaseSharePre(context);
            for (Map.Entry<Class<?>, TableInfo> next : set) {
                Class<?> cls = next.getKey();
                TableInfo tableInfo = next.getValue();
                int tbVer = dataBaseSharePre.getTBVerByName(tableInfo.tbName);
                //数据表版本不一致时,删除旧表,并重新创建新表.
                if (tableInfo.tbVer != tbVer) {
                    TableUtils.dropTable(connectionSource, cls, true);
                    TableUtils.createTable(connectionSource, cls);
                    dataBaseSharePre.saveTBVer(tableInfo.tbName, tableInfo.tbVer);
                }
            }
        } catch (SQLException ignored) {
        }
    }
}
