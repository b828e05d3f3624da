/*
 * Keeps home channel rows in one ORMLite table reached through DatabaseHelper.Instance. It offers
 * a plain insert, a full read, and a clear done by dropping and re-creating the table.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.mivator.service.database.table.HomeChannelTable;

import java.sql.SQLException;
import java.util.List;

public class HomeChannelTableDao {

	private Dao<HomeChannelTable, Integer> mHomeChannelDao;

	public HomeChannelTableDao() {
		try {
			mHomeChannelDao = DatabaseHelper.Instance
					.getDao(HomeChannelTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the DAO from DaoManager's cache and empties its object cache, so after the helper is
	 * reopened, getDao builds a new DAO instead of returning this one.
	 */
	public void clean() {
		if (mHomeChannelDao != null) {
			DaoManager.unregisterDao(DatabaseHelper.Instance
					.getConnectionSource(), mHomeChannelDao);
			mHomeChannelDao.clearObjectCache();
		}
	}

	public List<HomeChannelTable> queryAll() {
		List<HomeChannelTable> results = null;
		try {
			results = mHomeChannelDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return results;
	}

	public void insert(final HomeChannelTable result) {
		try {
			// create always inserts, unlike createOrUpdate, so a duplicate id fails and the error
			// is only printed.
			mHomeChannelDao.create(result);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void deleteAll() {
		try {
			// The false flag lets a failed drop throw, and then the table is not re-created.
			TableUtils.dropTable(DatabaseHelper.Instance.getConnectionSource(),
					HomeChannelTable.class, false);
			TableUtils.createTableIfNotExists(DatabaseHelper.Instance
					.getConnectionSource(), HomeChannelTable.class);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}
}
