/*
 * Opens a per-user ORMLite SQLite database and keeps it as a process-wide singleton. The file name
 * comes from the first non-empty user id passed to getInstance. DAO wrappers are created lazily
 * over this helper and shared until close or clearData resets them. Per-contact message tables are
 * made at runtime by createMessageTable under names given by the caller. onUpgrade adds columns to
 * those tables using the recent-contact list. Once close or clearData sets mInstance back to null,
 * the next getInstance can open a different user's file.
 */
package com.mivator.main_message.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mivator.service.util.Logger;
import com.common.utils.StringUtil;
import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.mivator.main_message.DB.dao.ImageItemTableDao;
import com.mivator.main_message.DB.dao.MessageTableDao;
import com.mivator.main_message.DB.dao.RecentContactTableDao;
import com.mivator.main_message.DB.dao.RewardTableDao;
import com.mivator.main_message.DB.dao.UserConfigDao;
import com.mivator.main_message.DB.table.ImageItemTable;
import com.mivator.main_message.DB.table.RecentContactTable;
import com.mivator.main_message.DB.table.RewardTable;
import com.mivator.main_message.DB.table.UserConfigTable;

import java.sql.SQLException;
import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    // 数据库名
    private static String USER_DB_NAME;
    private static final String DATABASE_NAME_BASE = "yanzhi.db";
    // 数据库的版本号，当表有变化时需要修改版本号
    private static final int DATABASE_VERSION = 2;

    private RecentContactTableDao mRecentDao;

    private MessageTableDao mMessageDao;

    private UserConfigDao mUserConfigDao;

    private ImageItemTableDao mImageItemDao;

    private RewardTableDao mRewardTableDao;

    /**
     * Given to UserConfigDao when first created; it is set only after OpenHelperManager returns
     * the helper.
     */
    private String mDbUserId;

    private static volatile DatabaseHelper mInstance;

    public DatabaseHelper(Context ctx) {
        super(ctx, USER_DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * 获得数据库帮助类的实例
     *
     * @param context 用户id
     */
    public static DatabaseHelper getInstance(String context) {
        if (mInstance == null) {
            synchronized (DatabaseHelper.class) {
                // An empty id with no instance yet creates nothing, so the method returns null.
                // Once an instance exists, any id, even a different one, returns it unchanged.
                if (mInstance == null && !StringUtil.isEmpty(context)) {
                    // For example, the id "1001" gives the file name "1001_yanzhi.db".
                    USER_DB_NAME = String.format("%s_%s", context, DATABASE_NAME_BASE);
                    mInstance = OpenHelperManager.getHelper(ThreadUtils.getAppContext(), DatabaseHelper.class);
                    mInstance.setDbUserId(context);
                }
            }
        }
        return mInstance;// 返回数据库帮助类的一个实例
    }

    private void setDbUserId(String dbUserId) {
        this.mDbUserId = dbUserId;
    }

    public static void releaseHelper() {
        // OpenHelperManager closes the helper, and so runs close() below, only when its use count
        // drops to zero.
        OpenHelperManager.releaseHelper();
    }

    /**
     * Cleans every DAO and clears the singleton like close(), but does not call super.close().
     * Getters called on this object later build new DAOs, and UserConfigDao then gets a null user
     * id.
     */
    public void clearData() {
        getUserConfigDao().clean();
        getMessageDao().clean();
        getRecentDao().clean();
        getImageItemDao().clean();
        getRewardTableDao().clean();
        Logger.d("close: ");
        mInstance = null;
        mUserConfigDao = null;
        mMessageDao = null;
        mRecentDao = null;
        mImageItemDao = null;
        mRewardTableDao = null;
        mDbUserId = null;
    }

    /**
     * 关闭数据库资源
     */
    @Override
    public void close() {
        // Each getter creates its DAO if it is missing, so all five are cleaned even if never
        // used. Cleaning comes before the fields are nulled and before super.close() shuts the
        // connection.
        getUserConfigDao().clean();
        getMessageDao().clean();
        getRecentDao().clean();
        getImageItemDao().clean();
        getRewardTableDao().clean();
        Logger.d("close: ");
        mInstance = null;
        mUserConfigDao = null;
        mMessageDao = null;
        mRecentDao = null;
        mImageItemDao = null;
        mRewardTableDao = null;
        mDbUserId = null;
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Logger.d(TAG, "Create Database Table~!");
            // Creates only the four fixed tables; per-contact message tables are made later by
            // createMessageTable. Exceptions are only printed, so a failed create does not stop
            // opening the database.
            TableUtils.createTableIfNotExists(connectionSource, UserConfigTable.class);
            TableUtils.createTableIfNotExists(connectionSource, RecentContactTable.class);
            TableUtils.createTableIfNotExists(connectionSource, ImageItemTable.class);
            TableUtils.createTableIfNotExists(connectionSource, RewardTable.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Dao createMessageTable(String name, Class dataClass) {
        Dao result = null;
        try {
            // Reuses the entity class's ORMLite mapping but renames the table, so many tables can
            // share one row class. For example, name "1001" gives table `1001`, the naming
            // onUpgrade expects from recent contacts' user ids. An SQLException yields null.
            DatabaseTableConfig config = DatabaseTableConfigUtil.fromClass(connectionSource, dataClass);
            config.setTableName(name);
            TableUtils.createTableIfNotExists(connectionSource, config);
            result = DaoManager.createDao(connectionSource, config);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void dropTable(String name, Class<?> dataClass) {
        try {
            DatabaseTableConfig config = DatabaseTableConfigUtil.fromClass(connectionSource, dataClass);
            config.setTableName(name);
            // Passing true ignores errors from the drop, so a table that does not exist causes no
            // failure.
            TableUtils.dropTable(connectionSource, config, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Runs only when upgrading to version 2; other target versions do nothing here.
        if (newVersion == 2) {
            Log.d(TAG, "oldVersion:" + oldVersion + ",newVersion:" + newVersion);
            MessageTableDao messageDao = getMessageDao();
            List<RecentContactTable> recentlist = getRecentDao().queryAll();
            if (recentlist == null) {
                Logger.d(TAG, "recentlist is null");
            } else {
                Logger.d(TAG, "recentlist  size = " + recentlist.size());
            }
            if (recentlist != null && recentlist.size() > 0) {
                for (RecentContactTable recent : recentlist) {
                    // Each contact has its own try, so one failing table does not stop the others;
                    // within a table, a failing first ALTER skips the second.
                    try {
                        String tableName = recent.getUserId();
                        //每个联系人的消息表新增两列
                        String sql2 = "alter table `" + tableName + "` add rewardsSize Integer";
                        String sql3 = "alter table `" + tableName + "` add showMsgDateType Integer;";
                        Log.d(TAG, "SQL:" + sql2);
                        messageDao.executeRaw(sql2);
                        messageDao.executeRaw(sql3);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Log.d(TAG, "after alter ");
    }


    /**
     * 返回聊天记录
     *
     * @return 操作聊天记录数据库的记录的类
     */
    public MessageTableDao getMessageDao() {
        if (mMessageDao == null) {
            mMessageDao = new MessageTableDao(this);
        }
        return mMessageDao;
    }

    /**
     * 返回最近联系人数据库的实例
     *
     * @return 操作最近联系人数据库的记录的类
     */
    public RecentContactTableDao getRecentDao() {
        if (mRecentDao == null) {
            mRecentDao = new RecentContactTableDao(this);
        }
        return mRecentDao;
    }

    /**
     * 返回用户配置数据库的实例
     *
     * @return 操作用户配置数据库的记录的类
     */
    public UserConfigDao getUserConfigDao() {
        if (mUserConfigDao == null) {
            // Uses whatever mDbUserId holds at first call; after close or clearData it is null.
            mUserConfigDao = new UserConfigDao(this, mDbUserId);
        }
        return mUserConfigDao;
    }

    public ImageItemTableDao getImageItemDao() {
        if (mImageItemDao == null) {
            mImageItemDao = new ImageItemTableDao(this);
        }
        return mImageItemDao;
    }

    public RewardTableDao getRewardTableDao() {
        if (mRewardTableDao == null) {
            mRewardTableDao = new RewardTableDao(this);
        }
        return mRewardTableDao;
    }
}
