/*
 * Keeps one ORMLite DAO for ImageItemTable rows, fetched from DatabaseHelper.Instance in the
 * constructor, and offers read-all, insert, table reset and release; every method catches
 * SQLException and prints its trace instead of throwing.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.mivator.service.database.table.ImageItemTable;

import java.sql.SQLException;
import java.util.List;

public class ImageItemTableDao {

	private Dao<ImageItemTable, Integer> mImageItemDao;

	public ImageItemTableDao() {
		try {
			mImageItemDao = DatabaseHelper.Instance
					.getDao(ImageItemTable.class);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public List<ImageItemTable> queryAll() {
		List<ImageItemTable> list = null;
		try {

			list = mImageItemDao.queryForAll();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}

		return list;
	}

	public void insert(ImageItemTable table) {
		try {
			mImageItemDao.create(table);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Empties the table by dropping it, with drop errors not ignored, then recreating it from the
	 * ImageItemTable mapping.
	 */
	public void deleteAll() {
		try {
			TableUtils.dropTable(DatabaseHelper.Instance.getConnectionSource(),
					ImageItemTable.class, false);
			TableUtils.createTableIfNotExists(
					DatabaseHelper.Instance.getConnectionSource(),
					ImageItemTable.class);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the DAO from DaoManager's cache so a later getDao builds a new one; the null check
	 * covers a constructor whose getDao failed.
	 */
	public void clean() {
		if (mImageItemDao != null) {
			DaoManager.unregisterDao(
					DatabaseHelper.Instance.getConnectionSource(),
					mImageItemDao);
			mImageItemDao.clearObjectCache();
		}
	}

}
