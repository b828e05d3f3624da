package com.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * The last reply of each cached request, by key.
 */
public class CacheCommon {

    private final SharedPreferences preferences = ThreadUtils.getAppContext().getSharedPreferences("http_cache", Context.MODE_PRIVATE);

    public String getContents(String key) {
        // Null when nothing was ever saved under the key.
        return preferences.getString(key, null);
    }

    /**
     * Returns 0 once stored, -1 for a null key.
     */
    public int saveContents(String key, String val) {
        if (key == null) {
            return -1;
        }
        // apply writes to disk in the background; a read right after still sees the new value.
        preferences.edit().putString(key, val).apply();
        return 0;
    }
}
