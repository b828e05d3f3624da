/*
 * Manages one XingXingTable row per type string, found by its type column, together with star
 * contacts stored through a StarContactTableDao for the same type. save makes sure that row exists
 * and then stores the users.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.mivator.service.database.table.XingXingTable;
import com.mivator.service.model.vo.user.UserLadderData;

import java.sql.SQLException;

public class XingXingDao {
	private Dao<XingXingTable, Integer> userDao;
	private StarContactTableDao starContactTableDao;

	public String type;

	public XingXingDao(String type) {
		this.type = type;
		userDao = DatabaseHelper.Instance.initDao(XingXingTable.class, type);
		starContactTableDao = new StarContactTableDao(type);
	}

	public XingXingTable Query() {
		XingXingTable table = null;
		try {
			PreparedQuery<XingXingTable> qb = userDao.queryBuilder().where().eq("type", type).prepare();
			table = userDao.queryForFirst(qb);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return table;
	}

	public void deleteAll() {
		try {
			PreparedQuery<XingXingTable> qb = userDao.queryBuilder().where().eq("type", type).prepare();
			XingXingTable table = userDao.queryForFirst(qb);
			// Clearing the ORMLite foreign collection deletes the linked rows; the XingXingTable
			// row itself stays.
			if (table != null) {
				table.datalist.clear();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public XingXingTable save(UserLadderData table) {
		XingXingTable result = null;
		try {
			PreparedQuery<XingXingTable> qb = userDao.queryBuilder().where().eq("type", type).prepare();
			result = userDao.queryForFirst(qb);
			if (result == null) {
				result = new XingXingTable();
				// The new row is inserted with its type set, then read back by id.
				insert(result);
				result = userDao.queryForId(result.id);
			}
			// Users are inserted even when the row already existed. Any error is printed, and
			// whatever was found so far is returned, which may be null.
			starContactTableDao.insert(table.getUsers());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void insert(XingXingTable table) {
		// Setting type here keeps the row findable by the type filter in Query, deleteAll and
		// save.
		table.type = type;
		try {
			userDao.createOrUpdate(table);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clean() {}
}
