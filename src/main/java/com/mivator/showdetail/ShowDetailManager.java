/*
 * Singleton that fetches a timeline's detail and copies it into a caller's ShowDetailEntity when
 * the reply succeeds. requestDetail asks ShowDetailRequest for the detail with caching on and adds
 * the copy step to the returned stream. loadDetail subscribes to that stream and adds no handlers
 * of its own.
 */
package com.mivator.showdetail;

import com.mivator.showdetail.entity.ShowDetailEntity;
import com.mivator.showdetail.request.ShowDetailCallback;

import rx.Observable;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class ShowDetailManager {

    /**
     * Marked volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile ShowDetailManager instance;

    public static ShowDetailManager getInstance() {
        if (instance == null) {
            synchronized (ShowDetailManager.class) {
                if (instance == null) {
                    instance = new ShowDetailManager();
                }
            }
        }
        return instance;
    }

    public void loadDetail(final ShowDetailEntity entity, int timelineId, int fromScene,
                           HttpCallback<ShowDetailCallback> callback) {
        requestDetail(entity, timelineId, fromScene, callback).subscribe();
    }

    public Observable<ShowDetailCallback> requestDetail(final ShowDetailEntity entity, int timelineId,
                                                 int fromScene, HttpCallback<ShowDetailCallback> callback) {
        return ShowDetailRequest.requestShowDetail(timelineId, fromScene, true, callback).doOnNext(new Action1() {
            @Override
            public void call(Object value) {
                handleDetail((ShowDetailCallback) value);
            }

            private void handleDetail(ShowDetailCallback value) {
                // A failed reply leaves the entity unchanged.
                if (value.success) {
                    entity.setDetailEntity(value.showDetail);
                }
            }
        });
    }
}
