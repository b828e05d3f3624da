/*
 * Keeps one ORMLite DAO for RecentContactTable rows keyed by a String id, fetched in the
 * constructor, where any exception is caught and printed.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.mivator.service.database.table.RecentContactTable;

import java.sql.SQLException;
import java.util.List;

public class RecentContactTableDao {

	private Dao<RecentContactTable, String> mRecentDao;

	public RecentContactTableDao() {
		try {
			mRecentDao = DatabaseHelper.Instance
					.getDao(RecentContactTable.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * createOrUpdate replaces the row that has the same id instead of adding a second one.
	 */
	public void insertOrUpdate(RecentContactTable table) {
		try {
			mRecentDao.createOrUpdate(table);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public void delete(String id) {
		try {
			mRecentDao.deleteById(id);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public RecentContactTable queryId(String id) {
		RecentContactTable t = null;
		try {

			t = mRecentDao.queryForId(id);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}

		return t;
	}

	/**
	 * Returns every row sorted by lastTime ascending, oldest first, or null if the query fails.
	 */
	public List<RecentContactTable> queryAll() {

		List<RecentContactTable> ls = null;
		try {
			ls = mRecentDao.queryBuilder()
					.orderBy("lastTime", true).query();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}

		return ls;
	}

	/**
	 * Only clears the object cache; the DAO stays registered with DaoManager.
	 */
	public void clean() {
		if (mRecentDao != null) {
			mRecentDao.clearObjectCache();
		}
	}

	public int executeRaw(String sql) throws SQLException {
		return mRecentDao.executeRawNoArgs(sql);
	}

}
