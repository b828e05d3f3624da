package com.common.utils;

import com.mivator.login.repository.LoginRepository;

public class StringUtil {
    public static boolean isEmpty(String str) {
        // Returns true for null or "" only; "".endsWith(str) also holds for the empty string
        // alone.
        return str == null || "".endsWith(str) || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * The text, or "" for null.
     */
    public static String blank(String str) {
        return str == null ? "" : str;
    }

    public static boolean isCurrentUser(String userId) {
        String uid = LoginRepository.getInstance().getUserId();
        // Returns false if no user id is stored.
        return uid != null && uid.equals(userId);
    }
}
