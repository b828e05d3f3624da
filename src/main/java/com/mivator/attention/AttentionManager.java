package com.mivator.attention;

import com.mivator.attention.response.HomeFeedResponse;
import com.mivator.attention.viewmodel.TimeLineHolder;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.liveusers.entity.LiveUserEntity;

import d.c.b_2;
import d.c_2;
import d.i_2;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

import java.util.List;

/**
 * Lazily created singleton that loads timeline pages.
 */
public class AttentionManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static AttentionManager instance;

    public static AttentionManager getInstance() {
        if (instance == null) {
            synchronized (AttentionManager.class) {
                if (instance == null) {
                    instance = new AttentionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Appends the next page to timeLines, and only when the response reports success.
     */
    private c_2<HomeFeedResponse> loadTimeline(int maxid, final List<TimeLineEntity> timeLines, HttpCallback<HomeFeedResponse> localCallback) {
        return AttentionApi.getTimeline(maxid, false, localCallback)
                .a(timelineScheduler())
                .b(new b_2() {
                    public void accept(HomeFeedResponse response) {
                        if (response.success) {
                            timeLines.addAll(response.timeLines);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        accept((HomeFeedResponse) o);
                    }
                });
    }

    private c_2.c_3<HomeFeedResponse, HomeFeedResponse> timelineScheduler() {
        return IoSchedulerTransformer.getInstance();
    }

    /**
     * Despite the name, this attaches the save-to-holder step, so every page passed through
     * timelineScheduler is stored in TimeLineHolder.
     */
    static c_2 applyIoScheduler(c_2 chain) {
        return chain.b(SaveTimelineAction.getInstance());
    }

    private c_2<HomeFeedResponse> loadInitialPage(final List<TimeLineEntity> timeLines,
                                                  final List<RecommendBannerEntity> banners,
                                                  final List<LiveUserEntity> liveUsers,
                                                  HttpCallback<HomeFeedResponse> callback) {
        // First page uses id 0; responses that fail or carry no timeline items are dropped before
        // saving.
        return AttentionApi.getTimeline(0, false, callback)
                .b(HasDataFilter.getInstance())
                .a(timelineScheduler())
                .b(IgnoreResultAction.getInstance());
    }

    static void saveTimeline(HomeFeedResponse response) {
        if (response.success) {
            TimeLineHolder.getInstance().saveTimeLines(response.timeLines);
        }
    }

    static void ignoreResult(HomeFeedResponse response) {

    }

    static Boolean hasTimelineData(HomeFeedResponse response) {
        return response.success && response.timeLines != null && !response.timeLines.isEmpty();
    }

    /**
     * The banners and liveUsers lists are passed through but not filled.
     */
    public i_2 loadAttentionData(final List<TimeLineEntity> timeLines,
                                 final List<RecommendBannerEntity> banners,
                                 final List<LiveUserEntity> liveUsers,
                                 HttpCallback<HomeFeedResponse> callback) {
        return loadInitialPage(timeLines, banners, liveUsers, callback).f();
    }

    public void loadMore(final List<TimeLineEntity> timeLines, HttpCallback<HomeFeedResponse> localCallback) {
        // Throws on an empty list, so callers must only page once a first page is loaded.
        final TimeLineEntity timeLineEntity = timeLines.get(timeLines.size() - 1);
        if (timeLineEntity != null) {
            loadTimeline(timeLineEntity.dynamicid, timeLines, localCallback).f();
        }
    }
}
