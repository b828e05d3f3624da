/*
 * Saves UserTable rows through ORMLite and runs raw SQL against that table.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.mivator.service.database.table.UserTable;

import java.sql.SQLException;

public class UserDao {
	private Dao<UserTable, Integer> mUserDao = null;

	public UserDao() {
		try {
			mUserDao = DatabaseHelper.Instance.getDao(UserTable.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Insert(UserTable user) {
		try {
			// A row that already exists with the same id is left unchanged.
			mUserDao.createIfNotExists(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clean() {
		
	}
	
	public int executeRaw(String sql) throws SQLException {
		return mUserDao.executeRawNoArgs(sql);
	}
}
