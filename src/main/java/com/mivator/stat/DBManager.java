/*
 * Stores log entries in the SQLite log table and reads them back in batches. The constructor opens
 * the database through DBHelper and precompiles the statements; each method that uses the database
 * returns early, doing nothing or returning null or 0, when opening failed. Writes run in a
 * transaction whose endTransaction sits in finally, so a write that throws before
 * setTransactionSuccessful is rolled back, and errors go to StatUtil.log without being rethrown.
 * From Honeycomb on the precompiled statements run; below it the SQLiteDatabase delete and update
 * helpers do the same work.
 */
package com.mivator.stat;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	/**
	 * The insert leaves status at its column default 0; both update statements set it to 1.
	 */
	private static final String SQL_INSERT_LOG = "INSERT INTO log(lid,content,size) VALUES(?,?,?)";
	private static final String SQL_DELETE_LOG = "DELETE FROM log WHERE id=?";
	private static final String SQL_DELETE_LID_LOG = "DELETE FROM log WHERE lid=?";
	private static final String SQL_DELETE_ALL_LOG = "DELETE FROM log";
	private static final String SQL_UPDATE_STATUS_LOG = "UPDATE log SET status=1 WHERE lid=?";
	private static final String SQL_UPDATE_ALL_STATUS_LOG = "UPDATE log SET status=1 WHERE status<>1";
	/**
	 * Built by getInstance and dropped by unInstance.
	 */
	private static DBManager mInstance;
	/**
	 * Stays null when the context is null or opening the database throws SQLException.
	 */
	private SQLiteDatabase mDatabase;
	private SQLiteStatement mInsertStatement;
	private SQLiteStatement mDeleteStatement;
	private SQLiteStatement mDeleteLidStatement;
	private SQLiteStatement mDeleteAllStatement;
	private SQLiteStatement mUpdateStatusStatement;
	private SQLiteStatement mUpdateAllStatusStatement;

	@SuppressLint("NewApi")
	public DBManager(Context context) {
		if(null != context){
			try {
				mDatabase = new DBHelper(context).getWritableDatabase();
				mInsertStatement = mDatabase.compileStatement(SQL_INSERT_LOG);
				mDeleteStatement = mDatabase.compileStatement(SQL_DELETE_LOG);
				mDeleteLidStatement = mDatabase.compileStatement(SQL_DELETE_LID_LOG);
				mDeleteAllStatement = mDatabase.compileStatement(SQL_DELETE_ALL_LOG);
				mUpdateStatusStatement = mDatabase.compileStatement(SQL_UPDATE_STATUS_LOG);
				mUpdateAllStatusStatement = mDatabase.compileStatement(SQL_UPDATE_ALL_STATUS_LOG);
			} catch (SQLException e) {
				StatUtil.log(e);
			}
		}
	}

	/**
	 * The context matters only when no instance exists; later calls return the existing one and
	 * ignore the argument.
	 */
	public static DBManager getInstance(Context context) {
		if(null == mInstance){
			mInstance = new DBManager(context);
		}
		
		return mInstance;
	}
	/**
	 * Does not close the database; the dropped instance closes it in finalize.
	 */
	public static void unInstance(){
		mInstance = null;
	}
	@SuppressLint("NewApi")
	public void deleteAllLog() {
		if (null == mDatabase) {
			return;
		}
		
		try {
			// SQLiteStatement.executeUpdateDelete was added in Honeycomb, so older devices use
			// SQLiteDatabase.delete.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mDatabase.beginTransaction();
				
				mDeleteAllStatement.clearBindings();
				mDeleteAllStatement.executeUpdateDelete();
				
				mDatabase.setTransactionSuccessful();
			} else {
				mDatabase.beginTransaction();
				mDatabase.delete("log", null, null);
				mDatabase.setTransactionSuccessful();
			}
		} catch (Exception e) {
			StatUtil.log(e);
		} finally {
			mDatabase.endTransaction();
		}
	}

	/**
	 * Ids of 0 or less are ignored; a valid id goes through the array version to share its
	 * transaction handling.
	 */
	@SuppressLint("NewApi")
	public void deleteLog(int id) {
		if (null == mDatabase || id <= 0) {
			return;
		}
		
		deleteLog(new int[] { id });
	}

	@SuppressLint("NewApi")
	public void deleteLog(String lid) {
		if (null == mDatabase || TextUtils.isEmpty(lid)) {
			return;
		}
		
		deleteLog(new String[] { lid });
	}

	/**
	 * All ids are deleted in one transaction; on the newer path ids of 0 or less are skipped, and
	 * a failure on one id is logged without stopping the rest, so the deletes that worked still
	 * commit.
	 */
	@SuppressLint("NewApi")
	public void deleteLog(int[] id) {
		if (null == mDatabase || null == id || id.length <= 0) {
			return;
		}
		
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mDatabase.beginTransaction();
				
				// Bindings are cleared once; bindLong then overwrites position 1 for each id.
				mDeleteStatement.clearBindings();
				
				for (int i : id) {
					if (i > 0) {
						try {
							mDeleteStatement.bindLong(1, i);
							mDeleteStatement.executeUpdateDelete();
						} catch (Exception e) {
							StatUtil.log(e);
						}
					}
				}
				
				mDatabase.setTransactionSuccessful();
			} else {
				// The older path converts every id to a string for the selection argument, without
				// filtering.
				String[] id2 = new String[id.length];
				
				for(int i = 0; i < id.length; i++){
					id2[i] = String.valueOf(id[i]);
				}
				
				mDatabase.beginTransaction();
				for (String s : id2) {
					mDatabase.delete("log", "id = ?", new String[] { s });
				}
				mDatabase.setTransactionSuccessful();
			}
		} catch (Exception e) {
			StatUtil.log(e);
		} finally {
			mDatabase.endTransaction();
		}
	}

	/**
	 * Same pattern as the id version but matching on lid; the newer path skips null or empty lids.
	 */
	@SuppressLint("NewApi")
	public void deleteLog(String[] lid) {
		if (null == mDatabase || null == lid || lid.length <= 0) {
			return;
		}
		
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mDatabase.beginTransaction();
				
				mDeleteLidStatement.clearBindings();
				
				for (String i : lid) {
					if (!TextUtils.isEmpty(i)) {
						try {
							mDeleteLidStatement.bindString(1, i);
							mDeleteLidStatement.executeUpdateDelete();
						} catch (Exception e) {
							StatUtil.log(e);
						}
					}
				}
				
				mDatabase.setTransactionSuccessful();
			} else {
				mDatabase.beginTransaction();
				for (String s : lid) {
					mDatabase.delete("log", "lid=?", new String[] { s });
				}
				mDatabase.setTransactionSuccessful();
			}
		} catch (Exception e) {
			StatUtil.log(e);
		} finally {
			mDatabase.endTransaction();
		}
	}

	/**
	 * Closes the database when this object is garbage collected; no other method here closes it.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (null != mDatabase) {
			try {
				mDatabase.close();
			} catch (Exception e) {
				StatUtil.log(e);
			}
		}

		super.finalize();
	}

	/**
	 * Returns rows newest first, at most count rows when count > 0. When size > 0 it adds up each
	 * row's size and stops before keeping the row that brings the total to size or more: with size
	 * 100 and rows of 40, 50 and 30 the totals are 40, 90 and 120, so two rows come back, and a
	 * first row of 100 or more gives an empty list. Null means the database is unavailable; a
	 * failed query yields the rows read so far.
	 */
	public List<LogEntity> getLogs(int count, long size) {
		if (null == mDatabase) {
			return null;
		}
		
		List<LogEntity> logs = new ArrayList<LogEntity>();
		Cursor cursor = null;
		
		try {
			// A null limit lets the query return every row.
			cursor = mDatabase.query("log", new String[] { "id", "lid", "content", "size" }, null, null, null, null, "id desc", count > 0 ? String.valueOf(count) : null);
			
			if (null != cursor) {
				long s = 0;
				
				while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					String lid = cursor.getString(cursor.getColumnIndex("lid"));
					String content = cursor.getString(cursor.getColumnIndex("content"));
					int length = cursor.getInt(cursor.getColumnIndex("size"));
					LogEntity log = new LogEntity();
					
					log.setId(id);
					log.setLid(lid);
					log.setContent(content);
					log.setSize(length);
					
					if (size > 0) {
						s += length;
						
						if (s >= size) {
							break;
						}
					}
					
					logs.add(log);
				}
			}
		} catch (Exception e) {
			StatUtil.log(e);
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		
		return logs;
	}

	/**
	 * Sum of the size column over all rows, or 0 when the database is unavailable or the query
	 * fails.
	 */
	public long getTotalSize() {
		if (null == mDatabase) {
			return 0;
		}
		
		Cursor cursor = null;
		long size = 0;
		
		try {
			cursor = mDatabase.query("log", new String[] { "sum(size)" }, null, null, null, null, null, null);
			
			// the single result row holds sum(size) in column 0
			if (null != cursor && cursor.moveToFirst()) {
				size = cursor.getInt(0);
			}
		} catch (Exception e) {
			StatUtil.log(e);
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		
		return size;
	}

	/**
	 * Null or empty lid or content is ignored. A lid already stored breaks the UNIQUE constraint,
	 * so executeInsert throws, the error is logged and nothing is inserted.
	 */
	public void insertLog(String lid, String content) {
		if (null == mDatabase || TextUtils.isEmpty(lid) || TextUtils.isEmpty(content)) {
			return;
		}
		
		try {
			mDatabase.beginTransaction();
			
			// All three positions are bound on every call, so no value from a previous insert is
			// left; size is what getLogs and getTotalSize add up.
			mInsertStatement.bindString(1, lid);
			mInsertStatement.bindString(2, content);
			mInsertStatement.bindLong(3, StatUtil.getByteLength(content));
			mInsertStatement.executeInsert();
			
			mDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			StatUtil.log(e);
		} finally {
			mDatabase.endTransaction();
		}
	}

	/**
	 * Sets status to 1 on every row whose status is not already 1.
	 */
	@SuppressLint("NewApi")
	public void updateAllLogStatus() {
		if (null == mDatabase) {
			return;
		}
		
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mDatabase.beginTransaction();
				
				mUpdateAllStatusStatement.clearBindings();
				mUpdateAllStatusStatement.executeUpdateDelete();
				
				mDatabase.setTransactionSuccessful();
			} else {
				ContentValues values = new ContentValues();
				
				values.put("status", 1);
				mDatabase.beginTransaction();
				mDatabase.update("log", values, "status<>?", new String[] { "1" });
				mDatabase.setTransactionSuccessful();
			}
		} catch (Exception e) {
			StatUtil.log(e);
		} finally {
			mDatabase.endTransaction();
		}
	}

	/**
	 * Sets status to 1 on the row with the given lid; a null or empty lid is ignored.
	 */
	@SuppressLint("NewApi")
	public void updateLogStatus(String lid) {
		if (null == mDatabase || TextUtils.isEmpty(lid)) {
			return;
		}
		
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mDatabase.beginTransaction();
				
				mUpdateStatusStatement.clearBindings();
				mUpdateStatusStatement.bindString(1, lid);
				mUpdateStatusStatement.executeUpdateDelete();
				
				mDatabase.setTransactionSuccessful();
			} else {
				ContentValues values = new ContentValues();
				
				values.put("status", 1);
				mDatabase.beginTransaction();
				mDatabase.update("log", values, "lid=?", new String[] { lid });
				mDatabase.setTransactionSuccessful();
			}
		} catch (Exception e) {
			StatUtil.log(e);
		} finally {
			mDatabase.endTransaction();
		}
	}
}
