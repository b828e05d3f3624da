/*
 * Stores groups and their members through two ORMLite DAOs that the constructor takes from
 * DatabaseHelper.Instance, so Instance must be set before an instance is built. Each member row
 * points at its group row through groupTable. SQL failures are printed and swallowed: an insert
 * then saves nothing, and queryAll returns null.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.mivator.service.database.table.GroupMemberTable;
import com.mivator.service.database.table.GroupTable;
import com.mivator.service.model.entity.Groups;
import com.mivator.service.model.entity.User;

import java.sql.SQLException;
import java.util.List;

public class GroupTableDao {
	
	private Dao<GroupTable, Long> mGroupDao;
	private Dao<GroupMemberTable, Integer> mGroupMemberDao;
	
	public GroupTableDao() {
		try {
			mGroupDao = DatabaseHelper.Instance.getDao(GroupTable.class);
			mGroupMemberDao = DatabaseHelper.Instance.getDao(GroupMemberTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void clean() {
	}
	
	/**
	 * createOrUpdate inserts when no row has the table's id and updates that row otherwise, so
	 * saving the same group or member twice leaves one row.
	 */
	public void insert(GroupTable table) {
		try {
			mGroupDao.createOrUpdate(table);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void insert(GroupMemberTable table) {
		try {
			mGroupMemberDao.createOrUpdate(table);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null, not an empty list, when the query fails.
	 */
	public List<GroupTable> queryAll() {
		List<GroupTable> list = null;
		try {
			list = mGroupDao.queryForAll();
		} catch ( SQLException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * Saves the group, reloads it by id, and then attaches each member to the reloaded row. If the
	 * save fails, no member is saved and the unsaved row is returned.
	 */
	public GroupTable insert(Groups group) {
		
		
		GroupTable table = new GroupTable(group);
		
		try {
			mGroupDao.createOrUpdate(table);
			
			table = mGroupDao.queryForId(table.id);
			
			for (User member : group.getMembers()) {
				GroupMemberTable memberTable = new GroupMemberTable(member);
				memberTable.groupTable = table;
				
				insert(memberTable);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return table;
	}
}
