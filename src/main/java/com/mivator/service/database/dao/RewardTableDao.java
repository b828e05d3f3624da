/*
 * Wraps one ORMLite DAO for RewardTable rows, taken from DatabaseHelper.Instance, with reads,
 * update, insert, table reset and raw SQL. SQLExceptions are printed and swallowed, except in
 * executeRaw, which throws them.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.mivator.service.database.table.RewardTable;

import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RewardTableDao {

	private Dao<RewardTable, Integer> mRewardTableDao;

	public RewardTableDao() {
		try {
			mRewardTableDao = DatabaseHelper.Instance
					.getDao(RewardTable.class);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public List<RewardTable> queryAll() {
		List<RewardTable> list = null;
		try {
			list = mRewardTableDao.queryForAll();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		return list;
	}

	/**
	 * Queries the id column through a query builder and returns the first match, or null when none
	 * matches or the query fails.
	 */
	public RewardTable queryById(int id) {
		RewardTable table = null;
		try {
			List<RewardTable> tables = mRewardTableDao.queryBuilder()
					.where().eq("id", id).query();
			if (tables != null && tables.size() > 0) {
				table = tables.get(0);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return table;
	}

	/**
	 * Loads status-2 rewards from fromUserId, drops any whose expires time has passed, marking
	 * them status 3 on the loaded object only, and returns the expires date of the last row left
	 * in query order. For example, rows expiring yesterday and next week give next week's date;
	 * null if none remain.
	 */
	public Date queryByFromUserId(String fromUserId) {
		Date tmpDate = null;
		try {
			List<RewardTable> tables = mRewardTableDao.queryBuilder()
					.where().eq("fromuserid", fromUserId).and().eq("rewardStatus", 2).query();
			for (Iterator<RewardTable> it = tables.iterator();it.hasNext();) {
				RewardTable table = it.next();
				if (table.rewardStatus == 2
						&& System.currentTimeMillis() > table.expires.getTime()) {
					table.rewardStatus = 3;
					it.remove();
				}
			}
			if (tables.size() > 0) {
				tmpDate = tables.get(tables.size() - 1).expires;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return tmpDate;
	}

	public void update(RewardTable table) {
		try {
			mRewardTableDao.update(table);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public void insert(RewardTable table) {
		try {
			mRewardTableDao.create(table);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Drops the table, not ignoring errors, and recreates it, removing every reward row.
	 */
	public void deleteAll() {
		try {
			TableUtils.dropTable(DatabaseHelper.Instance.getConnectionSource(),
					RewardTable.class, false);
			TableUtils.createTableIfNotExists(
					DatabaseHelper.Instance.getConnectionSource(),
					RewardTable.class);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void clean() {
		if (mRewardTableDao != null) {
			DaoManager.unregisterDao(
					DatabaseHelper.Instance.getConnectionSource(),
					mRewardTableDao);
			mRewardTableDao.clearObjectCache();
		}
	}

	public int executeRaw(String sql) throws SQLException {
		return mRewardTableDao.executeRawNoArgs(sql);
	}
}
