/*
 * Singleton that loads a timeline's detail and copies it into an entity the caller supplies.
 * fetchDetail returns the request observable with that copy step attached. loadDetail subscribes
 * to it once and discards the result, so the caller sees the outcome only through the entity and
 * the callback.
 */
package com.mivator.timelinedetail;

import com.mivator.timelinedetail.http.TimelineDetailResponse;
import com.mivator.timelinedetail.entity.TimelineDetailEntity;

import rx.Observable;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class TimelineDetailManager {

    public static TimelineDetailManager getInstance() {
        if (instance == null) {
            synchronized (TimelineDetailManager.class) {
                if (instance == null) {
                    instance = new TimelineDetailManager();
                }
            }
        }

        return instance;
    }

    private volatile static TimelineDetailManager instance;

    public void loadDetail(final TimelineDetailEntity entity, int timelineId, int zhugeStatic, HttpCallback<TimelineDetailResponse> callback) {
        fetchDetail(entity,timelineId, zhugeStatic,callback).subscribe();
    }

    public Observable<TimelineDetailResponse> fetchDetail(final TimelineDetailEntity entity, int timelineId, int zhugeStatic, HttpCallback<TimelineDetailResponse> callback) {
        // Always requests with maxId 0 and without the cache, so no maxId parameter is sent.
        return TimelineDetailRequest.requestTimelineDetail(timelineId,zhugeStatic, 0, false, callback).doOnNext(new Action1<TimelineDetailResponse>() {
            @Override
            public void call(TimelineDetailResponse timelineDetailResponse) {
                // The entity is updated only on success, and it must be non-null in that case.
                if (timelineDetailResponse.success) {
                    entity.setTimelineDetailEntity(timelineDetailResponse.entity);
                }
            }
        });
    }

}
