/*
 * Fetches latest-live pages through LatestLiveRequest as Rx observables, from one lazily created
 * shared instance. loadMore works out the next page number from how many timeline entries are
 * already loaded. requestLiveInfo requests page 1 again and hands the caller's LiveMainEntity to
 * EntityUtils.copyProperties along with response.liveInfo.
 */
package com.mivator.latest_live;

import com.common.utils.PageUtils;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.latest_live.response.LatestLiveResponse;
import com.mivator.play.entity.LiveMainEntity;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.EntityUtils;

public class LatestLiveManager {

    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully constructed
     * instance.
     */
    private static volatile LatestLiveManager instance;

    private LatestLiveManager() {
    }

    public static LatestLiveManager getInstance() {
        if (instance == null) {
            synchronized (LatestLiveManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null)
                    instance = new LatestLiveManager();
            }
        }
        return instance;
    }

    private Observable<LatestLiveResponse> loadPage(int page, final List<TimeLineEntity> bannerEntities, HttpCallback<LatestLiveResponse> callback) {
        return LatestLiveRequest.requestPage(page, false, callback);
    }


    private Observable<LatestLiveResponse> loadLiveInfo(final LiveMainEntity entity, HttpCallback callback) {
        return LatestLiveRequest.requestPage(1, false, callback)
                .doOnNext(new Action1<LatestLiveResponse>() {
                    @Override
                    public void call(LatestLiveResponse response) {
                        // Only successful responses reach the copy; on failure the entity keeps
                        // its previous values.
                        if (response.success) {
                            EntityUtils.copyProperties(entity, response.liveInfo);
                        }
                    }
                });
    }

    /**
     * Returns the Subscription so the caller can unsubscribe; the entity update runs inside the
     * stream.
     */
    public Subscription requestLiveInfo(final LiveMainEntity entity, final HttpCallback callback) {
        return loadLiveInfo(entity, callback)
                .subscribe();
    }

    /**
     * 加载更多
     */
    public void loadMore(List<TimeLineEntity> banners, HttpCallback callback) {
        // With no entries loaded yet, the request starts from page 1.
        if (banners == null || banners.isEmpty()) {
            loadPage(1, banners, callback).subscribe();
            return;
        }
        TimeLineEntity timeLineEntity = banners.get(banners.size() - 1);
        // A null last entry means no request is made at all.
        if (timeLineEntity != null)
            // 根据已加载条数计算下一页
            loadPage(PageUtils.getPageCount(banners.size(), 20) + 1, banners, callback).subscribe();
    }

}
