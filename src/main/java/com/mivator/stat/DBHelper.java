/*
 * Creates the SQLite log table through SQLiteOpenHelper, with the database name and version taken
 * from the ConfigLoader configuration.
 */
package com.mivator.stat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Both values are read once, when this class is initialized, so a config passed to
	 * ConfigLoader.load afterwards does not change them.
	 */
	private static final String DATABASE_NAME = ConfigLoader.getInstance().getConfig().getDbName();
	private static final int DATABASE_VERSION = ConfigLoader.getInstance().getConfig().getDbVersion();

	/**
	 * lid is UNIQUE, so a second row with the same lid is rejected; status starts at 0.
	 */
	private static final String SQL_CREATE_LOG = "CREATE TABLE IF NOT EXISTS log(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, lid VARCHAR(100) NOT NULL UNIQUE, content TEXT NOT NULL, size INTEGER UNSIGNED NOT NULL, status INTEGER UNSIGNED NOT NULL DEFAULT 0)";
	private static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS log";

	public DBHelper(Context context) {
		super(context, DBHelper.DATABASE_NAME, null, DBHelper.DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_LOG);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table with every stored log and recreates it empty.
		db.execSQL(SQL_DROP_TABLE);
		onCreate(db);
	}
}
