/*
 * Keeps an append-only text log in a single file under the directory ConstCode.DISK_LOG_FILE_PATH.
 * A static initializer creates the directory and the file once, when the class loads. appendString
 * then adds one timestamped line per call and empties the file once it reaches 30 MB, while
 * listAllContents reads every line back. The integer constants are plain codes that nothing inside
 * this class uses.
 */
package com.mivator.service.util;

import com.mivator.service.common.ConstCode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileLog {

	public static final int TYPE_SRC_FROM_LOGIN_CLEAR = 1;
	public static final int TYPE_SRC_FROM_LOGOUT_COREM = 2;
	public static final int TYPE_SRC_FROM_LOGOUT_LOGINM = 3;
	public static final int TYPE_SRC_FROM_USERMANAGER_INIT = 4;
	public static final int TYPE_SRC_FROM_USERMANAGER_INITP = 5;
	public static final int TYPE_SRC_LOGIN_SUCC_FIRST = 6;
	public static final int TYPE_SRC_LOGIN_SUCC_SECOND = 7;
	public static final int TYPE_SRC_LOGIN_SUCC_THIRD = 8;
	public static final int TYPE_SRC_FROM_COREM_API_ERROR_UNKNOWTOKEN = 9;
	public static final int TYPE_SRC_FROM_COREM_API_SINGLE_LOGIN = 10;
	public static final int TYPE_SRC_FROM_COREM_API_API_ACC_FREEZE = 11;
	public static final int TYPE_SRC_FROM_COREM_API_API_EXPIRES = 12;
	public static final int TYPE_SRC_FROM_XG_PUSH = 13;
	public static final int TYPE_READ_USERCAHE = 100;
	public static final int TYPE_READ_DirectorHelper = 101;
	public static final int TYPE_READ_UserManager = 102;


	private static final String TAG = "FileLog";
	/**
	 * Both methods build their File from this path, so the writer and the reader always work on
	 * the same file.
	 */
	private static final String FILE_NAME_TOKEN = ConstCode.DISK_LOG_FILE_PATH
			+ File.separator + "log_token.txt";

	static {
		// This runs once, on class load. If the directory or the file cannot be created, later
		// calls to appendString write nothing, because that method only writes when the file
		// exists.
		File f = new File(ConstCode.DISK_LOG_FILE_PATH);
		if (!f.exists())
			f.mkdirs();

		f = new File(FILE_NAME_TOKEN);
		if (!f.exists())
			try {
				f.createNewFile();
			} catch (IOException e) {
				Logger.e(TAG, "", e);
			}
	}

	public static final void appendString(String txt) {
		File file = new File(FILE_NAME_TOKEN);
		if (file.exists()) {
			// 当文件大于30M，清空
			if (file.length() >= 1024 * 1024 * 30) {
				// At 31,457,280 bytes (30 × 1024 × 1024) or more, the whole log is deleted and
				// recreated empty rather than trimmed, so all older lines are lost.
				file.delete();
				file = new File(FILE_NAME_TOKEN);
				if (!file.exists())
					try {
						file.createNewFile();
					} catch (IOException e) {
						Logger.e(TAG, "", e);
					}
			}

			BufferedWriter bw = null;
			try {
				// Append mode keeps the existing lines. Each call writes a line such as "msg
				// time:3:07 14:05:09", where the month is unpadded because the pattern is M:dd
				// HH:mm:ss.
				bw = new BufferedWriter(new FileWriter(FILE_NAME_TOKEN, true));
				SimpleDateFormat format = new SimpleDateFormat("M:dd HH:mm:ss");
				Date date = new Date();
				String strTime = format.format(date);
				bw.append(txt + " time:" + strTime);
				bw.newLine();
			} catch (FileNotFoundException e) {
				Logger.e(TAG, "", e);
			} catch (IOException e) {
				Logger.e(TAG, "", e);
			} finally {
				// Closing flushes the buffered text. Errors here are only logged, so callers never
				// see a write failure.
				if (bw != null)
					try {
						bw.close();
					} catch (IOException e) {
						Logger.e(TAG, "", e);
					}
			}
		}
	}

	public static final List<String> listAllContents() {

		// Returns whatever lines were read, never null. A missing file gives an empty list, and a
		// read error part way gives a partial one.
		List<String> mList = new ArrayList<String>();
		File file = new File(FILE_NAME_TOKEN);
		if (file.exists()) {
			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(file));
				String tempStr = null;
				while ((tempStr = br.readLine()) != null) {
					mList.add(tempStr);
				}
			} catch (FileNotFoundException e) {
				Logger.d(TAG, "", e);
			} catch (IOException e1) {
				Logger.d(TAG, "", e1);
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e2) {
						Logger.d(TAG, "", e2);
					}
				}
			}
		}
		return mList;
	}
}
