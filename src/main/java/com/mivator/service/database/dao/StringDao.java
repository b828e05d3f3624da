/*
 * Writes StringTable rows through one ORMLite DAO, either one at a time or by wrapping each string
 * of a list and linking it to a timeline-works or timeline-service parent. The list overloads
 * return the saved rows in input order.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.mivator.service.database.table.StringTable;
import com.mivator.service.database.table.TimeLineServiceTable;
import com.mivator.service.database.table.TimeLineWorksTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StringDao{
	
	private Dao<StringTable, Integer> mStringDao;
	
	public StringDao(){
		try {
			mStringDao = DatabaseHelper.Instance.getDao(StringTable.class);
		} catch (SQLException sql) {
			sql.printStackTrace();
		}
	}
	
	public void insert(StringTable stable) {
		try{
			// createOrUpdate updates a row whose id already exists instead of adding a second one.
			mStringDao.createOrUpdate(stable);
		} catch(SQLException sql){
			sql.printStackTrace();
		}
	}
	
	public void clean() {
	}
	
	public Collection<StringTable> insert(List<String> ls,TimeLineWorksTable foreignObj){
		Collection<StringTable> coll =  new ArrayList<StringTable>();
		// A null list throws NullPointerException; an empty list returns an empty collection.
		for(String str : ls){
			StringTable table = new StringTable(str);
			// The parent link is set before saving so it is written with the row.
			table.timelineworks = foreignObj;
			insert(table);
			coll.add(table);
		}
		return coll;
	}
	
	public Collection<StringTable> insert(List<String> ls,TimeLineServiceTable foreignObj){
		Collection<StringTable> coll =  new ArrayList<StringTable>();
		for(String str : ls){
			StringTable table = new StringTable(str);
			table.timelineservice = foreignObj;
			insert(table);
			coll.add(table);
		}
		return coll;
	}
}
