/*
 * Singleton that loads the attention timeline through AttentionApi and wires small reusable Rx
 * steps into the chains. Every request is composed with IoSchedulerTransformer, which calls
 * applyIoScheduler so that saveTimeline stores each response in TimeLineHolder. loadMore also
 * appends successful results to the caller's list, while the first page is first filtered by
 * hasTimelineData. Both public methods subscribe themselves, and only loadAttentionData returns
 * the Subscription.
 */
package com.mivator.attention;

import com.mivator.attention.response.HomeFeedResponse;
import com.mivator.attention.viewmodel.TimeLineHolder;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.liveusers.entity.LiveUserEntity;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

import java.util.List;

public class AttentionManager {
    /**
     * volatile is needed so the double-checked locking in getInstance publishes a fully built
     * instance.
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

    private Observable<HomeFeedResponse> loadTimeline(int maxid, final List<TimeLineEntity> timeLines, HttpCallback<HomeFeedResponse> localCallback) {
        return AttentionApi.getTimeline(maxid, false, localCallback)
                .compose(timelineScheduler())
                .doOnNext(new Action1() {
                    public void accept(HomeFeedResponse response) {
                        if (response.success) {
                            // Runs after the save step added by timelineScheduler, so
                            // TimeLineHolder is updated before the caller's list grows.
                            timeLines.addAll(response.timeLines);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        accept((HomeFeedResponse) o);
                    }
                });
    }

    private Observable.Transformer<HomeFeedResponse, HomeFeedResponse> timelineScheduler() {
        return IoSchedulerTransformer.getInstance();
    }

    static Observable applyIoScheduler(Observable chain) {
        return chain.doOnNext(SaveTimelineAction.getInstance());
    }

    private Observable<HomeFeedResponse> loadInitialPage(final List<TimeLineEntity> timeLines,
                                                  final List<RecommendBannerEntity> banners,
                                                  final List<LiveUserEntity> liveUsers,
                                                  HttpCallback<HomeFeedResponse> callback) {
        // maxId 0 requests the first page. Failed or empty responses are then dropped by the
        // filter, so they are neither saved nor passed on, and no step here appends to the
        // caller's lists.
        return AttentionApi.getTimeline(0, false, callback)
                .filter(HasDataFilter.getInstance())
                .compose(timelineScheduler())
                .doOnNext(IgnoreResultAction.getInstance());
    }

    static void saveTimeline(HomeFeedResponse response) {
        if (response.success) {
            TimeLineHolder.getInstance().saveTimeLines(response.timeLines);
        }
    }

    static void ignoreResult(HomeFeedResponse response) {

    }

    static Boolean hasTimelineData(HomeFeedResponse response) {
        // Example: a successful response with an empty timeLines list gives false, and so does a
        // failed response that has items.
        return response.success && response.timeLines != null && !response.timeLines.isEmpty();
    }

    public Subscription loadAttentionData(final List<TimeLineEntity> timeLines,
                                 final List<RecommendBannerEntity> banners,
                                 final List<LiveUserEntity> liveUsers,
                                 HttpCallback<HomeFeedResponse> callback) {
        return loadInitialPage(timeLines, banners, liveUsers, callback).subscribe();
    }

    public void loadMore(final List<TimeLineEntity> timeLines, HttpCallback<HomeFeedResponse> localCallback) {
        // The list must be non-empty, since on an empty one get(-1) throws; a null last entry
        // sends no request.
        final TimeLineEntity timeLineEntity = timeLines.get(timeLines.size() - 1);
        if (timeLineEntity != null) {
            loadTimeline(timeLineEntity.dynamicid, timeLines, localCallback).subscribe();
        }
    }
}
