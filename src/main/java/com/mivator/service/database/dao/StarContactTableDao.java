/*
 * Stores and reads star-contact rows through ORMLite DAOs taken from the shared DatabaseHelper
 * instance; each user's counter, trade ids, trades and good-at strings are written as child rows
 * linked back to the contact. The contact DAO can be pointed at a named table through initDao,
 * which unregisters the old DAO, has the helper create that table and fetches a fresh DAO.
 * mCurrTableName remembers the current target, so repeated calls with the same name do nothing.
 * SQL errors are printed and swallowed, so callers get null lists or partial results instead of
 * exceptions.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.mivator.service.database.table.ContactCounterTable;
import com.mivator.service.database.table.IntegerTable;
import com.mivator.service.database.table.StarContactTable;
import com.mivator.service.database.table.StringTable;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StarContactTableDao{
	private Dao<StarContactTable,Integer> mContactDao;
	/**
	 * Name of the table mContactDao currently targets; it starts null, so the first initDao call
	 * always rebuilds the DAO.
	 */
	private String mCurrTableName;
	private Dao<ContactCounterTable,Integer> mCounter;
	
	public StarContactTableDao(){
		try {
			mContactDao = DatabaseHelper.Instance.getDao(StarContactTable.class);
			mCounter = DatabaseHelper.Instance.getDao(ContactCounterTable.class);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}
	
	public StarContactTableDao(String tableName){
		try{
			mContactDao = DatabaseHelper.Instance.getDao(StarContactTable.class);
			mCounter = DatabaseHelper.Instance.getDao(ContactCounterTable.class);
			initDao(tableName);
		}catch (SQLException e){
			e.printStackTrace();
		}
	}
	
	public List<StarContactTable> query(){
		List<StarContactTable> list = null;
		try{
			list = mContactDao.queryForAll();
		} catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return list;
	}
	
	public List<StarContactTable> query(String tableName){
		List<StarContactTable> list = null;
		try{
			// The table switch runs before the read, so the query hits tableName.
			initDao(tableName);
			list = mContactDao.queryForAll();
		} catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return list;
	}
	
	public void insert(StarContactTable table){
		try{
			// createOrUpdate inserts a new row or updates the one with the same id.
			mContactDao.createOrUpdate(table);
		}catch(SQLException se){
			se.printStackTrace();
		}
	}
	
	public List<StarContactTable> insert(List<User> list){
		List<StarContactTable> tableList = new ArrayList<>();
		// Null or empty input gives an empty list, never null.
		if(list == null || list.size() == 0)
			return tableList;
		 try{
			 DatabaseHelper dbHelper = DatabaseHelper.Instance;
			 for(User user:list){
				StarContactTable contact = new StarContactTable(user);
				// The contact is written first so the child rows below can refer to it through
				// their contact field.
				insert(contact);
				
				if(user.getCounter()!=null){
					ContactCounterTable c = new ContactCounterTable(user.getCounter());
					// The counter row is created before it is assigned, so the update further down
					// can store its link.
					mCounter.create(c);
					contact.counter = c;
				}
				if(user.getTradeIds()!=null){
					for(Integer i : user.getTradeIds()){
						IntegerTable itab = new IntegerTable(i);
						itab.contact = contact;
						dbHelper.IntegerDao.insert(itab);
					}
				}
					
				if(user.getTrades()!=null){
					for(String str : user.getTrades()){
						StringTable stab = new StringTable(str);
						stab.contact = contact;
						dbHelper.StringDao.insert(stab);
					}
				}
					
				if(user.getGoodAt()!=null){
					for(String str : user.getGoodAt()){
						StringTable stb = new StringTable(str);
						stb.contact = contact;
						dbHelper.StringDao.insert(stb);
					}
				}
					
				// This second write saves the counter link that was set after the first insert.
				mContactDao.update(contact);
				tableList.add(contact);
			}
		} catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return tableList;
	}
	
	public void insert(List<User> list,String tableName){
		initDao(tableName);
		// Only the contact rows follow tableName; the counter and child rows go to their usual
		// DAOs.
		insert(list);
	}
	
	// Re-creates the DAO for the given table when it differs from the current one
	private void initDao(String tableName){
		try{
			if(LocalStringUtils.isEmpty(mCurrTableName) ||
			   !mCurrTableName.equals(tableName)){
				// Unregistering drops the old DAO from DaoManager's cache, so the getDao call
				// below builds a new one for the new table.
				clean();
				DatabaseHelper.Instance.createMessageTable(tableName,StarContactTable.class);
				mContactDao= DatabaseHelper.Instance.getDao(StarContactTable.class);
				// The name is set only after success; if an error occurs it keeps its old value,
				// so the next call tries the switch again.
				mCurrTableName = tableName;
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
	}
	
	public void deleteAll(String tableName){
		DatabaseHelper.Instance.dropTable(tableName, StarContactTable.class);
	}
	
	public void deleteAll(){
		try {
			// With ignoreErrors set to false, a failed drop throws and the table is not recreated.
			TableUtils.dropTable(DatabaseHelper.Instance.getConnectionSource(), StarContactTable.class, false);
			TableUtils.createTableIfNotExists(DatabaseHelper.Instance.getConnectionSource(), StarContactTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void clean(){
		if(mContactDao != null){
			DaoManager.unregisterDao(DatabaseHelper.Instance.getConnectionSource(), mContactDao);
			// Clearing the object cache keeps entries cached by the old DAO from being served
			// again.
			mContactDao.clearObjectCache();
		}
	}
}
