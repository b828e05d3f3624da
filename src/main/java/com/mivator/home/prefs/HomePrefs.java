/*
 * Reads and writes per-user home settings in the private home_prefs SharedPreferences file: a
 * column mode and a boolean is_new flag. Each key is a fixed prefix plus the user id, or the bare
 * prefix when the id is null or empty, so every user without an id shares one value. Writes use
 * commit, which blocks until the value is stored.
 */
package com.mivator.home.prefs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class HomePrefs {

    public static int getColumnMode(String userId) {
        Log.d("test", "thread name:"+Thread.currentThread().getName());
        String user = "";
        if (!TextUtils.isEmpty(userId)) {
            user = "column_mode_" + userId;
        } else {
            user = "column_mode_";
        }
        // Example: user id 42 reads the key column_mode_42, which defaults to 1 when unset.
        return ThreadUtils.getAppContext().getSharedPreferences("home_prefs", Context.MODE_PRIVATE).getInt(user, 1);
    }

    public static void setColumnMode(String userId, int mode) {
        String user = "";
        if (!TextUtils.isEmpty(userId)) {
            user = "column_mode_" + userId;
        } else {
            user = "column_mode_";
        }
        ThreadUtils.getAppContext().getSharedPreferences("home_prefs", Context.MODE_PRIVATE).edit().putInt(user, mode).commit();
    }

    public static void setNewFlag(String userId, boolean isNew) {
        String user = "";
        if (!TextUtils.isEmpty(userId)) {
            user = "is_new_" + userId;
        } else {
            user = "is_new_";
        }
        ThreadUtils.getAppContext().getSharedPreferences("home_prefs", Context.MODE_PRIVATE).edit().putBoolean(user, isNew).commit();
    }

    public static boolean isNewFlag(String userId) {
        String user = "";
        if (!TextUtils.isEmpty(userId)) {
            user = "is_new_" + userId;
        } else {
            user = "is_new_";
        }
        // Reports true until setNewFlag stores a value under this key.
        return ThreadUtils.getAppContext().getSharedPreferences("home_prefs", Context.MODE_PRIVATE).getBoolean(user, true);
    }
}
