/*
 * Keeps per-user settings in UserConfigTable and limits reads and updates to the id returned by
 * CoreManager.getUserId(). query returns the first matching row or null, and
 * updateLastTimestampByUserId writes lastMessageTime on the matching rows. Errors are printed or
 * logged, not thrown, except in executeRaw.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.mivator.service.database.table.UserConfigTable;
import com.mivator.service.manager.CoreManager;
import com.mivator.service.util.Logger;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class UserConfigDao {

	Dao<UserConfigTable, Integer> mDao;
	public final static String TAG = UserConfigDao.class.getSimpleName();

	public UserConfigDao() {
		try {
			mDao = DatabaseHelper.Instance.getDao(UserConfigTable.class);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public void insert(UserConfigTable table) {
		try {
			// The row is created if its id is new, then tagged with the current user id and
			// written again.
			mDao.createIfNotExists(table);
			table.userId = CoreManager.getUserId();
			mDao.createOrUpdate(table);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		} catch(Exception e){
			Logger.e(TAG, "UserConfigTable insert", e);
		}
	}

	public void updateLastTimestampByUserId(Date lastTimestamp) {
		try {
			String uid = CoreManager.getUserId();
			UpdateBuilder<UserConfigTable, Integer> ub;
			ub = mDao.updateBuilder();
			// Sets lastMessageTime on each row whose userId equals the current user; when no row
			// matches, nothing changes.
			ub.updateColumnValue("lastMessageTime", lastTimestamp);
			Where<UserConfigTable, Integer> where = ub.where();
			where.eq("userId", uid);
			ub.prepare();
			ub.update();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		} catch(Exception e){
			Logger.e(TAG, "UserConfigTable updateLastTimestampByUserId", e);
		}
	}

	public UserConfigTable query() {
		try {
			String uid = CoreManager.getUserId();
			QueryBuilder<UserConfigTable, Integer> qb;
			qb = mDao.queryBuilder();
			Where<UserConfigTable, Integer> where;
			List<UserConfigTable> tables;
			where = qb.limit(1l).where();
			where.eq("userId", uid);
			tables = qb.query();
			if (tables != null && tables.size() > 0) {
				return tables.get(0);
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}catch(Exception e){
			Logger.e(TAG, "UserConfigTable query", e);
		}

		return null;
	}

	public void clean() {
		try {
			// Removes only the row with id 1; rows with other ids remain.
			mDao.deleteById(1);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public int executeRaw(String sql) throws SQLException {
		// Runs raw SQL with no arguments; a SQLException reaches the caller.
		return mDao.executeRawNoArgs(sql);
	}
}
