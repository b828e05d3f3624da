/*
 * ORMLite access to AdTable rows. A constructor picks the Dao, either the helper's default one or
 * one from initDao. insert and executeRaw then use that Dao, printing and swallowing any
 * SQLException, so callers get no failure signal.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.mivator.service.database.table.AdTable;

import java.sql.SQLException;

/**
 * 广告缓存表
 */
public class AdDao {

	private Dao<AdTable, Integer> mAdDao;

	public AdDao() {
		try {
			mAdDao = DatabaseHelper.Instance.getDao(AdTable.class);
		} catch (SQLException sql) {
			sql.printStackTrace();
		}
	}

	/**
	 * With type "HOME" the helper receives "HOME_AD".
	 */
	public AdDao(String type) {
		mAdDao = DatabaseHelper.Instance.initDao(AdTable.class, type + "_AD");
	}

	public void insert(AdTable table) {
		try {
			// createOrUpdate inserts the row, or updates an existing row with the same id.
			mAdDao.createOrUpdate(table);
		} catch (SQLException sql) {
			sql.printStackTrace();
		}
	}

	public void executeRaw(String sql) {
		try {
			mAdDao.executeRaw(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
