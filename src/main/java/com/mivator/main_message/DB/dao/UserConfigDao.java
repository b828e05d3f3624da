/*
 * Keeps one settings row per user, identified by mDbUserId. The constructor runs an RxJava chain:
 * it fetches the DAO on the calling thread, builds an empty row, and through insertTransformer
 * hands the insert to the main-thread scheduler, which stamps userId and creates the row if
 * absent. query and updateLastTimestampByUserId then find that row by userId, while clean deletes
 * by primary id 1.
 */
package com.mivator.main_message.DB.dao;

import com.mivator.service.util.Logger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.DB.table.UserConfigTable;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;

public class UserConfigDao {


    public static final String TAG = UserConfigDao.class.getSimpleName();
    private String mDbUserId;
    /**
     * Assigned inside the constructor's chain; it stays null if getDao fails.
     */
    Dao<UserConfigTable, Integer> mDao;

    public UserConfigDao(DatabaseHelper helper, String dbUserId) {
        mDbUserId = dbUserId;
        // just emits the helper once, and doOnNext runs on the subscribing thread, so mDao is set
        // before the constructor returns.
        Observable.just(helper).doOnNext(new Action1<DatabaseHelper>() {
            @Override
            public void call(DatabaseHelper helper) {

                try {
                    mDao = helper.getDao(UserConfigTable.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).map(new Func1<DatabaseHelper, UserConfigTable>() {
            @Override
            public UserConfigTable call(DatabaseHelper helper) {
                UserConfigTable table = new UserConfigTable();
                return table;
            }
        }).compose(insertTransformer()).subscribe();

    }

    /**
     * 清除
     */
    public void clean() {
        try {
            // Deletes the row with primary id 1 rather than filtering by mDbUserId.
            mDao.deleteById(1);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public int executeRaw(String querySql) throws SQLException {
        return mDao.executeRawNoArgs(querySql);
    }


    /**
     * The transformer moves downstream work to the main thread, sets userId to mDbUserId and calls
     * createIfNotExists. IllegalStateException is caught and printed alongside SQLException.
     */
    public Observable.Transformer<UserConfigTable, UserConfigTable> insertTransformer() {
        return new Observable.Transformer<UserConfigTable, UserConfigTable>() {
            @Override
            public Observable<UserConfigTable> call(Observable<UserConfigTable> observable) {
                return observable.observeOn(SchedulerProvider.mainThread()).doOnNext(new Action1<UserConfigTable>() {
                    @Override
                    public void call(UserConfigTable userConfigTable) {
                        userConfigTable.userId = mDbUserId;
                        try {
                            // A row that already has the same id is left untouched.
                            mDao.createIfNotExists(userConfigTable);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
    }

    /**
     * Returns the first row whose userId equals mDbUserId, or null when none exists or any failure
     * occurs.
     */
    public UserConfigTable query() {
        UserConfigTable table = null;
        try {
            List<UserConfigTable> tables = mDao.queryBuilder().limit(Long.valueOf(1)).where().eq("userId", mDbUserId).query();
            if (tables != null && tables.size() > 0)
                table = tables.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "UserConfigTable query", e);
        }
        return table;
    }

    /**
     * Sets lastMessageTime to timestampd on each row whose userId equals mDbUserId; if the
     * constructor's insert has not run yet, no row changes.
     */
    public void updateLastTimestampByUserId(Date timestampd) {
        try {
            UpdateBuilder<UserConfigTable, Integer> updateBuilder = mDao.updateBuilder();
            updateBuilder.updateColumnValue("lastMessageTime", timestampd);
            updateBuilder.where().eq("userId", mDbUserId);
            updateBuilder.prepare();
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "UserConfigTable updateLastTimestampByUserId", e);
        }

    }


}
