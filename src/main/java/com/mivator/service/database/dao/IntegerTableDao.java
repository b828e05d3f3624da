/*
 * Holds one ORMLite DAO for IntegerTable rows from DatabaseHelper.Instance; insert uses
 * createOrUpdate, so a row with an existing id is overwritten rather than added again.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.mivator.service.database.table.IntegerTable;

import java.sql.SQLException;

public class IntegerTableDao {

	private Dao<IntegerTable, Integer> mIntDao;

	public IntegerTableDao() {
		try {
			mIntDao = DatabaseHelper.Instance.getDao(IntegerTable.class);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public void insert(IntegerTable table) {
		try {
			mIntDao.createOrUpdate(table);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public void clean() {

	}

}
