/*
 * Caches key-value entries in XyKeyValueTable, whose id is the String key. An insert replaces any
 * entry with the same key. Reads return null on error, and query also returns null when the key is
 * absent.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.mivator.service.cache.model.XyKeyValueModel;
import com.mivator.service.database.table.XyKeyValueTable;

import java.sql.SQLException;
import java.util.List;

public class XyKeyValueDao {

	Dao<XyKeyValueTable, String> mDao;

	public XyKeyValueDao() {
		try {
			mDao = DatabaseHelper.Instance.getDao(XyKeyValueTable.class);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public void insert(XyKeyValueTable table) {
		try {
			mDao.createOrUpdate(table);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public void insert(XyKeyValueModel model) {
		// Converts the cache model into a table row and reuses the table insert.
		XyKeyValueTable table = new XyKeyValueTable(model);
		insert(table);
	}

	public List<XyKeyValueTable> queryAllTag(String tag) {
		List<XyKeyValueTable> dList = null;
		try {
			QueryBuilder<XyKeyValueTable, String> qb = mDao.queryBuilder();
			Where<XyKeyValueTable, String> where = qb.where();
			// Returns every row whose tag equals the given tag, an empty list when none match, or
			// null if the query fails.
			dList = where.eq("tag", tag).query();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		return dList;
	}

	public XyKeyValueTable query(String key) {
		XyKeyValueTable table = null;
		try {
			table = mDao.queryForId(key);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		return table;
	}
}
