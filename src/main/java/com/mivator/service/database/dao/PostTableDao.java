/*
 * Holds one ORMLite DAO for PostTable rows from DatabaseHelper.Instance, with read-all, insert,
 * table reset and release; SQLExceptions are printed rather than thrown.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.mivator.service.database.table.PostTable;

import java.sql.SQLException;
import java.util.List;

public class PostTableDao {

	private Dao<PostTable, Integer> mPostDao;

	public PostTableDao() {
		try {
			mPostDao = DatabaseHelper.Instance.getDao(PostTable.class);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public List<PostTable> queryAll() {
		List<PostTable> list = null;
		try {

			list = mPostDao.queryForAll();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}

		return list;
	}

	public void insert(PostTable table) {
		try {
			mPostDao.create(table);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Drops the table, not ignoring errors, and recreates it, so every stored post row is removed.
	 */
	public void deleteAll() {
		try {
			TableUtils.dropTable(DatabaseHelper.Instance.getConnectionSource(),
					PostTable.class, false);
			TableUtils.createTableIfNotExists(
					DatabaseHelper.Instance.getConnectionSource(),
					PostTable.class);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unregistering makes the next getDao for PostTable build a new DAO; does nothing if the
	 * constructor left the field null.
	 */
	public void clean() {
		if (mPostDao != null) {
			DaoManager.unregisterDao(
					DatabaseHelper.Instance.getConnectionSource(), mPostDao);
			mPostDao.clearObjectCache();
		}
	}

}
