/*
 * Wraps an ORMLite DAO for image item rows, taken from the shared DatabaseHelper, and offers
 * insert, read-all and a table reset. Every SQL failure is printed and swallowed, so callers never
 * get an exception, and queryAll returns null when the read fails.
 */
package com.mivator.main_message.DB.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.DB.table.ImageItemTable;

import java.sql.SQLException;
import java.util.List;

public class ImageItemTableDao {
    private Dao<ImageItemTable, Integer> mImageItemDao;
    private DatabaseHelper mHelper;

    public ImageItemTableDao(DatabaseHelper helper) {
        try {
            mHelper = helper;
            // If getDao throws, mImageItemDao stays null, which is the case clean checks for.
            mImageItemDao = helper.getDao(ImageItemTable.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }


    }

    public void clean() {
        if (mImageItemDao != null) {
            // Unregistering removes this DAO from the manager's cache for the helper's connection
            // source. Clearing the object cache then discards any entities it still holds.
            DaoManager.unregisterDao(mHelper.getConnectionSource(),
                    mImageItemDao);
            mImageItemDao.clearObjectCache();
        }
    }

    public void deleteAll() {
        try {
            // Because ignoreErrors is false, a failed drop throws, so the recreate step below is
            // skipped and the table is left as it was.
            TableUtils.dropTable(mHelper.getConnectionSource(), ImageItemTable.class, false);
            TableUtils.createTableIfNotExists(mHelper.getConnectionSource(), ImageItemTable.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(ImageItemTable imageItemTable) {
        try {
            mImageItemDao.create(imageItemTable);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ImageItemTable> queryAll() {
        List<ImageItemTable> imageItemTables = null;
        try {
            imageItemTables = mImageItemDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return imageItemTables;
    }
}
