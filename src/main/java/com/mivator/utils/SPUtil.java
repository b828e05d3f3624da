/*
 * Reads and writes single int, long, boolean and string values in one private preferences file,
 * reached through the app context so callers need no Context of their own. Each put saves with
 * apply, which updates memory at once and writes to disk in the background; each get returns the
 * given default when the key is absent.
 */
package com.mivator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * The app's key-value settings, in the "XY_REFERENCE" file that DirectorHelper writes the token to.
 */
public class SPUtil {

    /**
     * Looked up on each call; the platform keeps one instance per file name, so repeated lookups
     * are cheap.
     */
    private static SharedPreferences sp() {
        return ThreadUtils.getAppContext().getSharedPreferences("XY_REFERENCE", Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }
}
