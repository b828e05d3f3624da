/*
 * Records, per user, whether the recommendation screen has been shown. Each record is a boolean
 * entry keyed by user id in one private SharedPreferences file.
 */
package com.mivator.recommend_entertainer.prefs;

import android.content.SharedPreferences;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RecommendPrefs {

    private static final String SHARE_PRE_RECOMMEND = "SharePreRecommendEntertainer";

    public static final void markShown(String userId) {
        SharedPreferences.Editor editor = ThreadUtils.getAppContext().getSharedPreferences(
                SHARE_PRE_RECOMMEND, 0).edit();
        editor.putBoolean(userId, true);
        // commit() writes synchronously, so the flag is stored before the caller moves on.
        editor.commit();
    }


    public static final boolean isShown(String userId) {
        return ThreadUtils.getAppContext().getSharedPreferences(
                SHARE_PRE_RECOMMEND, 0).getBoolean(userId, false);
    }

}
