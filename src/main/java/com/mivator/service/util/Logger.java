/*
 * Thin wrappers over android.util.Log that turn a null message into the text "null" through
 * String.valueOf, so no call fails on a null msg.
 */
package com.mivator.service.util;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

	/**
	 * False with no setter, so isDebug and isJsonDebug both return false; the logging methods
	 * don't check it and always write.
	 */
	private static boolean DEBUG = false;

	public static boolean isDebug() {
		return DEBUG;
	}

	public static boolean isJsonDebug() {
		return DEBUG;
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	/**
	 * Uses the fixed tag "Logger".
	 */
	public static void d(String msg) {
		Log.d("Logger", String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg, Throwable tr) {
		Log.d(tag, String.valueOf(msg), tr);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg, Throwable tr) {
		Log.w(tag, String.valueOf(msg), tr);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, Throwable tr) {
		// Passes an empty message, so only the throwable's stack trace appears.
		Log.e(tag, "", tr);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
