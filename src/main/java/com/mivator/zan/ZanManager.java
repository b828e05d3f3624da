/*
 * Sends a like for a post or show and, when the server reports success, marks the local entity as
 * liked. Each public method runs the shared request with a topic id, adds a step that edits its
 * own kind of entity on a successful reply, subscribes at once and returns the subscription so the
 * caller can cancel it. The caller's callback is handed to the request helper; the entity is only
 * changed inside the success step.
 */
package com.mivator.zan;

import com.mivator.dianping.entity.DianPingStatusEntity;
import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.showdetail.entity.ShowDetailEntity;
import com.mivator.timelinedetail.entity.TimelineDetailEntity;
import com.mivator.zan.param.ReqZanParam;
import com.mivator.zan.response.ZanResponse;

import java.util.Date;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 点赞: sends the like and marks the liked entity once the server took it.
 */
public class ZanManager {
    private static ZanManager instance;

    /**
     * Made on first use; synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized ZanManager getInstance() {
        if (instance == null) {
            instance = new ZanManager();
        }
        return instance;
    }

    private Observable<ZanResponse> request(int topicId, HttpCallback<ZanResponse> callback) {
        ReqZanParam param = new ReqZanParam();
        param.topicid = topicId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, ZanResponse.class, callback, false);
    }

    public Subscription zan(final TimeLineEntity entity, HttpCallback<ZanResponse> callback) {
        return request(entity.topicid, callback).doOnNext(new Action1<ZanResponse>() {
            @Override
            public void call(ZanResponse response) {
                if (response.success) {
                    // Takes the server's new count rather than adding one locally, then calls
                    // notifyChange, which only this variant does.
                    entity.isLike = 1;
                    entity.zanCount = response.zancount;
                    entity.notifyChange();
                }
            }
        }).subscribe();
    }

    public Subscription zanDianping(final DianPingStatusEntity entity, HttpCallback<ZanResponse> callback) {
        return request(entity.getTopicId(), callback).doOnNext(new Action1<ZanResponse>() {
            @Override
            public void call(ZanResponse response) {
                if (response.success) {
                    // Same marking as zan, through setters and without a change notice.
                    entity.setIsLike(1);
                    entity.setZanCount(response.zancount);
                }
            }
        }).subscribe();
    }

    /**
     * The topic id comes as its own argument rather than from the detail.
     */
    public Subscription like(final TimelineDetailEntity detail, int id, HttpCallback<ZanResponse> callback) {
        return request(id, callback).doOnNext(new Action1<ZanResponse>() {
            @Override
            public void call(ZanResponse response) {
                if (response.success) {
                    detail.setIsLike(1);
                    detail.setZanCount(response.zancount);
                    // Also adds the signed-in user to the detail's likers.
                    detail.addZan(me());
                }
            }
        }).subscribe();
    }

    public Subscription addZan(final ShowDetailEntity detail, int id, HttpCallback<ZanResponse> callback) {
        return request(id, callback).doOnNext(new Action1<ZanResponse>() {
            @Override
            public void call(ZanResponse response) {
                if (response.success) {
                    // Sets the liked flag and adds the user, but leaves the like count as it was.
                    detail.alreadyZan = 1;
                    detail.addZan(me());
                }
            }
        }).subscribe();
    }

    /** The signed-in user as a liker. */
    private ZanEntity me() {
        // Built fresh for each like from the current user and stamped with the current time.
        User user = LoginRepository.getInstance().getUser();
        ZanEntity zan = new ZanEntity();
        zan.setUserid(user.getUserid());
        zan.setNickname(user.getNickname());
        zan.setLogoUrl(user.getLogourl());
        zan.setSystime(new Date());
        return zan;
    }
}
