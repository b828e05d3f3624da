/*
 * Wraps a single ORMLite DAO for PostRecommendTable rows, taken from DatabaseHelper.Instance when
 * the object is built, and exposes read-all, insert, reset and release; each catches SQLException
 * and prints it, so a failed queryAll returns null.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.mivator.service.database.table.PostRecommendTable;

import java.sql.SQLException;
import java.util.List;

public class PostRecommendTableDao {

	private Dao<PostRecommendTable, Integer> mPostRecommendDao;

	public PostRecommendTableDao() {
		try {
			mPostRecommendDao = DatabaseHelper.Instance
					.getDao(PostRecommendTable.class);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public List<PostRecommendTable> queryAll() {
		List<PostRecommendTable> list = null;
		try {

			list = mPostRecommendDao.queryForAll();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}

		return list;
	}

	public void insert(PostRecommendTable table) {
		try {
			mPostRecommendDao.create(table);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Drop then create, with drop errors not ignored, leaves an empty table with the current
	 * PostRecommendTable mapping.
	 */
	public void deleteAll() {
		try {
			TableUtils.dropTable(DatabaseHelper.Instance.getConnectionSource(),
					PostRecommendTable.class, false);
			TableUtils.createTableIfNotExists(
					DatabaseHelper.Instance.getConnectionSource(),
					PostRecommendTable.class);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the DAO from DaoManager's cache and clears its object cache; skipped when the
	 * constructor's getDao failed.
	 */
	public void clean() {
		if (mPostRecommendDao != null) {
			DaoManager.unregisterDao(
					DatabaseHelper.Instance.getConnectionSource(),
					mPostRecommendDao);
			mPostRecommendDao.clearObjectCache();
		}
	}

}
