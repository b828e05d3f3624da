/*
 * Keeps one process-wide list of in-app ads and persists it as JSON under key inner_ads in the
 * ads_info preferences. The constructor restores that list. updateAds replaces it when the new
 * data differs, starts Glide picture downloads on a worker thread, saves it, and checks after 5 s
 * whether every picture is present. Missing pictures trigger another download pass and another
 * check every 5 s, and once all are present the listener's onAdsReady is called. getDisplayableAds
 * filters by read state, download state and login, and markAsRead saves the read flag.
 */
package com.mivator.inner_ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.utils.StringUtil;
import com.google.gson.Gson;
import com.mivator.login.helper.LoginHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;
import main.mmwork.com.mmworklib.utils.JsonUtil;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class AdsDataCenter {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AdsDataCenter instance;
    private AdsListener listener;
    /**
     * Stays null until a cached list is read or updateAds runs. The methods below treat null and
     * empty the same way.
     */
    private List<InnerAdsEntity> innerAds;

    private AdsDataCenter() {
        // Reading the cache here means the first getInstance call already returns previously saved
        // ads with their read and download flags.
        loadFromCache();
    }

    public static AdsDataCenter getInstance() {
        if (instance == null) {
            synchronized (AdsDataCenter.class) {
                if (instance == null) {
                    instance = new AdsDataCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only for a non-null entity with a non-empty picture path that is either not
     * flagged as downloaded or whose file is missing. For example, haveDownload true with a
     * deleted file returns true.
     */
    private boolean needsDownload(InnerAdsEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.innerAdPicPath)) {
            if (!entity.haveDownload || !(entity.file != null && entity.file.exists())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    private void downloadPictures() {
        if (innerAds != null && innerAds.size() > 0) {
            for (InnerAdsEntity innerAdsEntity : innerAds) {
                if (needsDownload(innerAdsEntity)) {
                    final InnerAdsEntity entity = innerAdsEntity;
                    // Each missing picture gets its own worker task. On success the entity is
                    // updated in place, but nothing is saved here; the flags reach the cache only
                    // on the next saveToCache call.
                    ThreadUtils.postToWork(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(ThreadUtils.getAppContext()).load(entity.innerAdPicPath).downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> transition) {
                                    entity.haveDownload = true;
                                    entity.file = resource;
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onAdsReady();
        }
    }

    /**
     * Notifies only when every picture is present. Otherwise isAllDownloaded has already scheduled
     * the next attempt.
     */
    private void checkAndNotify() {
        if (isAllDownloaded()) {
            notifyListener();
        }
    }

    private SharedPreferences getPrefs() {
        return ThreadUtils.getAppContext().getSharedPreferences("ads_info", Context.MODE_PRIVATE);
    }

    private void loadFromCache() {
        // An empty default means a first launch leaves innerAds null.
        String cacheInfo = getPrefs().getString("inner_ads", "");
        if (!StringUtil.isEmpty(cacheInfo)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(cacheInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonArray != null) {
                List<InnerAdsEntity> list = JsonUtil.parseList(jsonArray.toString(), InnerAdsEntity.class);
                innerAds = list;
            }
        }
    }

    private void saveToCache() {
        // The whole list is serialized, including haveRead, haveDownload and file, so local state
        // survives a restart.
        String jsonData = new Gson().toJson(innerAds);
        getPrefs().edit().putString("inner_ads", jsonData).apply();
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }

    public void markAsRead(String picUrl, boolean read) {
        if (innerAds != null && innerAds.size() > 0) {
            for (InnerAdsEntity innerAdsEntity : innerAds) {
                // Only the first entry with a matching path is marked read and saved. A later
                // entry sharing the same URL stays unread.
                if (!TextUtils.isEmpty(innerAdsEntity.innerAdPicPath) && innerAdsEntity.innerAdPicPath.equals(picUrl)) {
                    innerAdsEntity.haveRead = true;
                    saveToCache();
                    break;
                }
            }
        }
    }

    /**
     * Replaces the list when there is none yet, when the sizes differ, or when any same-index pair
     * differs in authType or id. It also replaces it when the old pair's non-null path, link or
     * linkType differs. Pairs where either side is null are skipped. The same ads in a new order
     * usually differ by id at index 0 and trigger a replacement. When nothing differs, the old
     * entities and their read and download flags are kept. data must be non-null once innerAds
     * exists.
     */
    public void updateAds(List<InnerAdsEntity> data) {
        boolean needUpdate = false;
        if (innerAds == null) {
            needUpdate = true;
        } else if (innerAds.size() != data.size()) {
            needUpdate = true;
        } else {
            for (int i = 0; i < innerAds.size(); i++) {
                InnerAdsEntity p1 = innerAds.get(i);
                InnerAdsEntity p2 = data.get(i);
                if (p1 != null && p2 != null) {
                    if (p1.authType != p2.authType || p1.id != p2.id) {
                        needUpdate = true;
                        break;
                    }
                    if (p1.innerAdPicPath != null && !p1.innerAdPicPath.equals(p2.innerAdPicPath)) {
                        needUpdate = true;
                        break;
                    }
                    if (p1.link != null && !p1.link.equals(p2.link)) {
                        needUpdate = true;
                        break;
                    }
                    if (p1.linkType != null && !p1.linkType.equals(p2.linkType)) {
                        needUpdate = true;
                        break;
                    }
                }
            }
        }
        if (needUpdate) {
            // The new entities replace the old ones wholesale, so read and download state must be
            // rebuilt for them.
            innerAds = data;
            //5s后检查图片是否下载完成
            ThreadUtils.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndNotify();
                }
            },5000);
            // Downloads start after the 5 s check is queued, and the list is saved before any
            // download finishes.
            downloadPictures();
            saveToCache();
        }
    }

    /**
     * Builds a new list on each call. Logged-in users get every entry with a picture that is
     * unread and downloaded. Logged-out users additionally need authType 1.
     */
    public List<InnerAdsEntity> getDisplayableAds() {
        List<InnerAdsEntity> displayableData = new ArrayList<>();
        if (LoginHelper.getInstance().isLoggedIn()) {
            if (innerAds != null && innerAds.size() > 0) {
                for (InnerAdsEntity entry : innerAds) {
                    if (!TextUtils.isEmpty(entry.innerAdPicPath) && !entry.haveRead && entry.haveDownload) {
                        displayableData.add(entry);
                    }
                }
            }
        } else {
            //未登录，过滤掉仅限登录后可见
            if (innerAds != null && innerAds.size() > 0) {
                for (InnerAdsEntity entry : innerAds) {
                    if (!TextUtils.isEmpty(entry.innerAdPicPath) && !entry.haveRead && entry.haveDownload && entry.authType == 1) {
                        displayableData.add(entry);
                    }
                }
            }
        }
        return displayableData;
    }


    /**
     * 判断所有广告图片是否都已下载
     */
    public boolean isAllDownloaded() {
        // A null or empty list counts as fully downloaded, so checkAndNotify notifies straight
        // away.
        if (innerAds != null && innerAds.size() > 0) {
            for (InnerAdsEntity p : innerAds) {
                // On the first entry still missing its picture, another download pass and another
                // check 5 s later are queued before returning false. This repeats until every
                // picture is present, and each extra call to this method adds its own round.
                if (needsDownload(p)) {
                    //有广告图片没下载
                    //再尝试一次下载
                    ThreadUtils.postToWork(new Runnable() {
                        @Override
                        public void run() {
                            downloadPictures();
                        }
                    });
                    //5秒后再次检查
                    ThreadUtils.postToMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkAndNotify();
                        }
                    },5000);
                    return false;
                }
            }
        }
        return true;
    }

    class InnerAdsItem implements IEntity {
        public String path;
    }

}
