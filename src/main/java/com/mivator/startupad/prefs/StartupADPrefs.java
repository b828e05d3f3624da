/*
 * Stores the current startup ad in the private SharedPreferences file STARTUP_AD and decides
 * whether it should be shown. The ad fields and the flag are persisted with apply. The enabled
 * switch is held per instance and firstShown is static, so both last only for the process.
 * shouldShowAd combines the stored flag and show type with firstShown.
 */
package com.mivator.startupad.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 开屏广告配置
 */
public class StartupADPrefs {

    // 默认为 true，除非编程手动关闭
    private boolean enabled = true;

    // 展示类型为单次时，本进程内只展示一次
    private static boolean firstShown = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 设置开屏广告
     *
     * @param id           广告id
     * @param adpicPath    广告图路径
     * @param showType     展示类型（1次/每次）
     * @param linkType     跳转类型
     * @param link         跳转连接
     * @param showInterval 展示时间（秒）
     */
    public final void saveAd(int id, String adpicPath, int showType, String linkType, String link, int showInterval, String linkId) {
        // apply writes to disk asynchronously, but reads made right afterwards in this process
        // already see the new values.
        SharedPreferences sp = ThreadUtils.getAppContext().getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("id", id);
        editor.putString("adPicPath", adpicPath);
        editor.putInt("showType", showType);
        editor.putString("linkType", linkType);
        editor.putString("link", link);
        editor.putInt("showInterval", showInterval);
        editor.putString("linkId", linkId);
        editor.apply();
    }

    /**
     * 保存是否有开屏广告的标记
     */
    public final void saveFlag(boolean ad) {
        SharedPreferences sp = ThreadUtils.getAppContext().getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("flag", ad);
        editor.apply();
    }

    /**
     * 获取是否有开屏广告的标记
     */
    public final boolean getFlag() {
        SharedPreferences sp = ThreadUtils.getAppContext().getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE);
        // False when nothing has been saved yet or after clearAd.
        return sp.getBoolean("flag", false);
    }

    /**
     * 获取开屏广告跳转连接
     */
    public final String getLink() {
        SharedPreferences sp = ThreadUtils.getAppContext().getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE);
        return sp.getString("link", "");
    }

    /**
     * 获取开屏广告跳转类型
     */
    public final String getLinkType() {
        SharedPreferences sp = ThreadUtils.getAppContext().getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE);
        return sp.getString("linkType", "");
    }

    public final String getLinkId() {
        SharedPreferences sp = ThreadUtils.getAppContext().getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE);
        return sp.getString("linkId", "");
    }
    /**
     * 获取开屏广告图片
     */
    public final String getAdPicPath() {
        SharedPreferences sp = ThreadUtils.getAppContext().getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE);
        return sp.getString("adPicPath", "");
    }

    /**
     * 获取开屏广告展示时间
     */
    public final int getShowInterval() {
        SharedPreferences sp = ThreadUtils.getAppContext().getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE);
        // Defaults to 3 seconds when no value is stored.
        return sp.getInt("showInterval", 3);
    }

    public final void clearAd() {
        SharedPreferences sp = ThreadUtils.getAppContext().getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in the file, including the flag, not only the ad fields.
        editor.clear();
        editor.apply();
    }

    public final int getShowType() {
        SharedPreferences sp = ThreadUtils.getAppContext().getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE);
        // Defaults to 1, the once-per-process type.
        return sp.getInt("showType", 1);
    }

    /**
     * With the flag set, type 2 gives true on every call. Type 1 gives true only on the first call
     * in the process, so successive calls return true, false, false. Any other type, or an unset
     * flag, gives false.
     */
    public boolean shouldShowAd(){
        boolean show = false;
        boolean flag = getFlag();
        int showType = getShowType();
        if(flag && showType == 2){
            show = true;
        }else if(flag && showType == 1){
                // firstShown is static, so the single show is shared by all instances and resets
                // only in a new process.
                if(firstShown){
                    show = true;
                    firstShown = false;
                }
        }
        return show;
    }


}
