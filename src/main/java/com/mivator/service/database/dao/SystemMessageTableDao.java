/*
 * Reads, appends and wipes system-message rows through a DAO taken from DatabaseHelper. SQL errors
 * are printed and swallowed rather than passed to the caller.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.mivator.service.database.table.SystemMessageTable;

import java.sql.SQLException;
import java.util.List;

public class SystemMessageTableDao {

	private Dao<SystemMessageTable,Integer> mSysMessageDao;
	
	public SystemMessageTableDao(){
		try{
			mSysMessageDao = DatabaseHelper.Instance.getDao(SystemMessageTable.class);
		} catch (SQLException sqle){
			sqle.printStackTrace();
		}
	}
	
	public List<SystemMessageTable> queryAll(String userid){
		// Stays null if the query fails, so callers must check for null.
		List<SystemMessageTable> list = null;
		try{
			list = mSysMessageDao.queryForAll();
		} catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return list;
	}
	
	public void insert(SystemMessageTable table){
		try {
			// create always inserts; an object whose id already exists makes it fail, and the
			// error is only printed.
			mSysMessageDao.create(table);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}
	
	public void deleteAll(){
		try {
			// The table is dropped and recreated empty; because ignoreErrors is false, a failed
			// drop skips the recreation.
			TableUtils.dropTable(DatabaseHelper.Instance.getConnectionSource(), SystemMessageTable.class, false);
			TableUtils.createTableIfNotExists(DatabaseHelper.Instance.getConnectionSource(), SystemMessageTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void clean(){
		if(mSysMessageDao != null){
			// After unregistering, the next getDao call builds a fresh DAO instead of returning
			// this one.
			DaoManager.unregisterDao(DatabaseHelper.Instance.getConnectionSource(), mSysMessageDao);
			mSysMessageDao.clearObjectCache();
		}
	}
}
