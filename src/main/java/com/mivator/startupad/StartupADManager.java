/*
 * Process-wide singleton that fronts the startup ad. refreshStartupAd fetches the ad config,
 * stores it through one shared StartupADPrefs instance and preloads the chosen image. shouldShow
 * and the getters read that stored state back for the startup screen. The enabled switch is held
 * only in memory on that prefs object, so it is true again in a new process and every ad refresh
 * sets it back to true.
 */
package com.mivator.startupad;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.mivator.startupad.prefs.StartupADPrefs;
import com.mivator.startupad.response.StartupADResponse;
import com.mivator.startupad.util.AdSlotCalculator;
import com.mivator.startupad.entity.StartupADEntity;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.utils.ScreenUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class StartupADManager {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static StartupADManager instance;
    /**
     * Every read and write goes through this one object, so its in-memory enabled switch is shared
     * by all callers of the singleton.
     */
    private StartupADPrefs prefs = new StartupADPrefs();

    private StartupADManager() {
    }

    public static StartupADManager getInstance() {
        if (instance == null) {
            synchronized (StartupADManager.class) {
                if (instance == null) {
                    instance = new StartupADManager();
                }
            }
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        prefs.setEnabled(enabled);
    }

    public boolean isEnabled() {
        return prefs.isEnabled();
    }

    /**
     * 获取开屏广告
     * */
    public String getLink() {
        return prefs.getLink();
    }
    /**
     * 获取开屏广告
     */
    public String getLinkType() {
        return prefs.getLinkType();
    }

    public String getLinkId() {
        return prefs.getLinkId();
    }
    /**
     * 获取开屏广告展示时间
     */
    public int getShowInterval() {
        return prefs.getShowInterval();
    }

    /**
     * 获取开屏广告图片
     */
    public String getAdPicPath() {
        return prefs.getAdPicPath();
    }

    /**
     * Emits a single boolean on the provider's scheduler. Each subscription calls
     * prefs.shouldShowAd, which for show type 1 uses up the one show allowed per process, so two
     * subscriptions can give true and then false.
     */
    public Observable<Boolean> shouldShow() {
        return Observable.just("")
                .subscribeOn(SchedulerProvider.getScheduler())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String o) {
                        if (!isEnabled()) return false;
                        return prefs.shouldShowAd();
                    }
                });
    }



    public void refreshStartupAd() {
        // No callback is passed, so the result is handled only in this chain. The filter drops
        // responses whose success is false, and those leave the stored state untouched.
        StartupADRequest.fetchStartupAd(null)
                .filter(new Func1<StartupADResponse, Boolean>() {
                    @Override
                    public Boolean call(StartupADResponse startupADResponse) {
                        return startupADResponse.success;
                    }
                })
                .doOnNext(new Action1<StartupADResponse>() {
                    @Override
                    public void call(StartupADResponse response) {
                        StartupADEntity entity = response.startupAd;
                        if (entity != null) {
                            int screenWidth = ScreenUtils.getScreenWidth();
                            int screenHeight = ScreenUtils.getScreenHeight();
                            // Picks the entry of adpicPath that matches this screen size. The list
                            // needs an entry at this index, which can be as high as 7.
                            int index = AdSlotCalculator.getAdSlotIndex(screenWidth, screenHeight);
                            String link = entity.link;
                            // Strips a leading "link:" prefix, so "link:abc" becomes "abc". Other
                            // links are saved unchanged.
                            if (link != null && link.length() > 0 && link.startsWith("link:")) {
                                link = link.substring(link.indexOf(":")+1);
                            }
                            // A fresh ad turns showing back on and sets the stored flag that
                            // shouldShowAd requires.
                            setEnabled(true);
                            prefs.saveFlag(true);
                            prefs.saveAd(entity.id,entity.adpicPath.get(index) ,entity.showType,entity.linkType, link, entity.showInterval,entity.linkId);
                            // The image goes into Glide's disk cache only when this callback runs
                            // on the main thread. Otherwise nothing is preloaded here.
                            if (Util.isOnMainThread()) {
                                Glide.with(ThreadUtils.getAppContext()).load(entity.adpicPath.get(index)).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                            }
                            Log.i("StartupADDataCenterMana","link==>"+link);
                            Log.i("StartupADDataCenterMana","adPAcPathIndex"+index);
                        } else {
                            prefs.saveFlag(false);
                            prefs.clearAd();
                        }
                    }
                })
                .subscribe();
    }

}
