/*
 * Reads and writes reward rows through the helper's default RewardTable DAO, including a reset
 * that drops and recreates the table. queryByFromUserId derives an expiry date from a sender's
 * active rewards: status 2 rewards past their expiry are treated as status 3 and left out.
 * Failures are printed and swallowed, and null is returned instead.
 */
package com.mivator.main_message.DB.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.DB.table.RewardTable;

import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RewardTableDao {
    private DatabaseHelper mHelper;
    private Dao<RewardTable, Integer> mRewardTableDao;

    public RewardTableDao(DatabaseHelper helper) {
        try {
            mHelper = helper;
            // If this throws, mRewardTableDao stays null, which is the case clean checks for.
            mRewardTableDao = helper.getDao(RewardTable.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void clean() {
        if (mRewardTableDao != null) {
            DaoManager.unregisterDao(mHelper.getConnectionSource(),
                    mRewardTableDao);
            mRewardTableDao.clearObjectCache();
        }
    }

    public void deleteAll() {
        try {
            // Because ignoreErrors is false, a failed drop throws and the recreate is skipped.
            TableUtils.dropTable(mHelper.getConnectionSource(), RewardTable.class, false);
            TableUtils.createTableIfNotExists(mHelper.getConnectionSource(), RewardTable.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * SQLException propagates to the caller instead of being printed.
     */
    public int executeRaw(String stmt) throws SQLException {
        return mRewardTableDao.executeRawNoArgs(stmt);
    }



    public void insert(RewardTable rewardTable) {
        try {
            mRewardTableDao.create(rewardTable);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<RewardTable> queryAll() {
        List<RewardTable> rewardTables = null;
        try {
            rewardTables = mRewardTableDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rewardTables;
    }

    /**
     * Returns the expiry of the last remaining status 2 reward from fromUserId, in the order the
     * query returned them. Returns null when none remains or the query fails.
     */
    public Date queryByFromUserId(String fromUserId) {
        Date expires = null;
        try {
            List<RewardTable> rewardTables =  mRewardTableDao.queryBuilder().where().eq("fromuserid", fromUserId).and().eq("rewardStatus", 2).query();
            Iterator<RewardTable> iterator = rewardTables.iterator();
            // rewards in status 2 that are past their expiry become status 3 and are skipped
            while (iterator.hasNext()){
                RewardTable next = iterator.next();
                // The check repeats the query filter. With now at 1000 ms, a reward expiring at
                // 900 gets status 3 and is removed, while one expiring at 1100 is kept. The new
                // status exists only on the in-memory object.
                if(next.rewardStatus == 2) {
                    if(System.currentTimeMillis() > next.expires.getTime()) {
                        next.rewardStatus = 3;
                        iterator.remove();
                    }
                }
            }
            // After removal, the last element supplies the date: with two survivors expiring at 10
            // and then 20, the result is 20.
            if(rewardTables.size()>0)
                expires = rewardTables.get(rewardTables.size()-1).expires;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return expires;
    }

    /**
     * Returns the first row whose id column equals id, or null when none matches or the query
     * fails.
     */
    public RewardTable queryById(int id) {
        try {
            List<RewardTable> rewardTables = mRewardTableDao.queryBuilder().where().eq("id",id).query();
            if(rewardTables!=null && rewardTables.size()>0)
                return rewardTables.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Writes every field of the row matched by the object's id.
     */
    public void update(RewardTable rewardTable) {
        try {
            mRewardTableDao.update(rewardTable);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
