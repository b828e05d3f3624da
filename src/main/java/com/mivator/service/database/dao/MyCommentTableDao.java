/*
 * Wraps a single ORMLite DAO for MyCommentTable rows, fetched from DatabaseHelper.Instance on
 * construction, with read-all, insert, reset and release; SQLExceptions are caught and printed, so
 * a failed read yields null.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.mivator.service.database.table.MyCommentTable;

import java.sql.SQLException;
import java.util.List;

public class MyCommentTableDao {

	private Dao<MyCommentTable, Integer> mMyCommentDao;

	public MyCommentTableDao() {
		try {
			mMyCommentDao = DatabaseHelper.Instance
					.getDao(MyCommentTable.class);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public List<MyCommentTable> queryAll() {
		List<MyCommentTable> list = null;
		try {

			list = mMyCommentDao.queryForAll();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}

		return list;
	}

	public void insert(MyCommentTable table) {
		try {
			mMyCommentDao.create(table);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Resets the table by dropping it, not ignoring drop errors, and creating it again, which
	 * removes every row.
	 */
	public void deleteAll() {
		try {
			TableUtils.dropTable(DatabaseHelper.Instance.getConnectionSource(),
					MyCommentTable.class, false);
			TableUtils.createTableIfNotExists(
					DatabaseHelper.Instance.getConnectionSource(),
					MyCommentTable.class);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unregistering from DaoManager makes a later getDao build a new DAO; the null check covers a
	 * failed constructor.
	 */
	public void clean() {
		if (mMyCommentDao != null) {
			DaoManager.unregisterDao(
					DatabaseHelper.Instance.getConnectionSource(),
					mMyCommentDao);
			mMyCommentDao.clearObjectCache();
		}
	}

}
