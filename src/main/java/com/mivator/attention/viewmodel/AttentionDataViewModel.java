/*
 * Holds the banners, timeline entries and live users shown together on one page. They live in
 * three final observable lists that bound views watch.
 */
package com.mivator.attention.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import com.common.utils.PageListeners;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.liveusers.entity.LiveUserEntity;

import java.util.ArrayList;

public class AttentionDataViewModel extends BaseObservable implements PageListeners {
    public final ArrayList<RecommendBannerEntity> banners = new ObservableArrayList<>();
    public final ArrayList<TimeLineEntity> timeLines = new ObservableArrayList<>();
    public final ArrayList<LiveUserEntity> liveUsers = new ObservableArrayList<>();

    /**
     * Each setter clears and then refills the same list instance, so bindings stay attached to it.
     * An empty argument just clears the list, and a null one throws from addAll.
     */
    public void setBanners(ArrayList<RecommendBannerEntity> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
    }

    public void setTimeLines(ArrayList<TimeLineEntity> timeLines) {
        this.timeLines.clear();
        this.timeLines.addAll(timeLines);
    }

    public void setLiveUsers(ArrayList<LiveUserEntity> liveUsers) {
        this.liveUsers.clear();
        this.liveUsers.addAll(liveUsers);
    }
}
