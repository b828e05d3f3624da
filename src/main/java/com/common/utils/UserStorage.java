package com.common.utils;

import android.text.TextUtils;

import com.mivator.login.model.entity.User;
import com.mivator.utils.SPUtil;

import main.mmwork.com.mmworklib.utils.JsonUtil;

/**
 * Keeps the signed-in user in the preferences, as JSON.
 */
public class UserStorage {

    private static final String KEY = "login_user";

    public static void save(User user) {
        SPUtil.putString(KEY, JsonUtil.toJson(user));
    }

    /**
     * null when no user is stored
     */
    public static User load() {
        String json = SPUtil.getString(KEY, null);
        // Null and empty both mean no user; clear writes null, which reads back as none.
        return TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, User.class);
    }

    public static void clear() {
        SPUtil.putString(KEY, null);
    }
}
