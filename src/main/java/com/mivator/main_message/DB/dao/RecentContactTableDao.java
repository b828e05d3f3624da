/*
 * Keeps one row per recent contact under a string id, and offers upsert, delete by id, lookup and
 * a list ordered by lastTime. Errors are printed and swallowed, so queryAll and queryId return
 * null when the read fails.
 */
package com.mivator.main_message.DB.dao;

import com.j256.ormlite.dao.Dao;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.DB.table.RecentContactTable;

import java.sql.SQLException;
import java.util.List;

public class RecentContactTableDao {


    private Dao<RecentContactTable, String> mRecentDao;

    public RecentContactTableDao(DatabaseHelper helper) {
        try {
            // On failure mRecentDao stays null, which is the case clean checks for.
            mRecentDao = helper.getDao(RecentContactTable.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the object cache is cleared; unlike the other DAOs here, this one is not unregistered.
     */
    public void clean() {
        if (mRecentDao != null) {
            mRecentDao.clearObjectCache();
        }
    }

    public void delete(String contact_uid) {
        try {
            mRecentDao.deleteById(contact_uid);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    public int executeRaw(String stmt) throws SQLException {
        return mRecentDao.executeRawNoArgs(stmt);
    }


    /**
     * Inserts when no row has the same id, and otherwise overwrites that row.
     */
    public void insertOrUpdate(RecentContactTable recent) {
        try {

            mRecentDao.createOrUpdate(recent);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The sort is ascending on lastTime, so the oldest contact comes first.
     */
    public List<RecentContactTable> queryAll() {
        List<RecentContactTable> recentList = null;
        try {
            recentList = mRecentDao.queryBuilder().orderBy("lastTime", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return recentList;
    }

    public RecentContactTable queryId(String id) {
        RecentContactTable recent = null;
        try {
            recent = mRecentDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return recent;
    }

}
