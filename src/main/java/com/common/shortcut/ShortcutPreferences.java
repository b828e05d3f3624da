/*
 * Stores a first-launch flag as the boolean firstflag in the private RMS_SHORT_CUT preferences,
 * and it reads as true until setFirstLaunch writes a value. The context arguments are not read;
 * both methods use the app context from ThreadUtils.
 */
package com.common.shortcut;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 *
 * ShortcutPreferences文件操作工具
 * */
public class ShortcutPreferences {

    /**
     * 第一次启动
     *            true：第一次启动，false：不是第一次启动
     */
    public static final void setFirstLaunch(Context mContext,
                                            boolean bl) {
        SharedPreferences preferences = ThreadUtils.getAppContext()
                .getSharedPreferences("RMS_SHORT_CUT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("firstflag", bl);
        // commit writes synchronously, so isFirstLaunch sees the new value as soon as this
        // returns.
        editor.commit();
    }

    public static final boolean isFirstLaunch(Activity mContext) {
        SharedPreferences preferences = ThreadUtils.getAppContext()
                .getSharedPreferences("RMS_SHORT_CUT", Context.MODE_PRIVATE);
        return preferences.getBoolean("firstflag", true);
    }

}
