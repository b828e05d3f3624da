/*
 * Static entry points for share and block requests. Each method fills one request parameter object
 * from its arguments and passes it, with the response class and the caller's HttpCallback, to the
 * HttpRequestHelper singleton obtained with the application context. It then returns the resulting
 * Observable. Every call passes the same false flag. Optional titles are copied only when
 * non-empty, so a null or empty title leaves liveTitle at its default.
 */
package com.mivator.share;

import android.text.TextUtils;

import com.mivator.share.callback.BlackResultCallback;
import com.mivator.share.callback.ShareInfoCallback;
import com.mivator.share.callback.ShareSuccessCallback;
import com.mivator.share.callback.ShareWeiboLiveCallback;
import com.mivator.share.param.ReqAddBlackParam;
import com.mivator.share.param.ReqBlBlockParam;
import com.mivator.share.param.ReqShareResultParam;
import com.mivator.share.param.ReqShareWeiboLiveParam;
import com.mivator.share.param.ShareParam;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ShareApi {

    public static rx.Observable<ShareWeiboLiveCallback> shareWeiboLive(int id, String userid,
        String shareType, String shareTo,
        String shareTitle, HttpCallback<ShareWeiboLiveCallback> listener, int nearbyBizId) {
        ReqShareWeiboLiveParam basereq = new ReqShareWeiboLiveParam();
        basereq.id = id;
        basereq.userid = userid;
        basereq.nearByBizId = nearbyBizId;
        //添加直播标题
        if (!TextUtils.isEmpty(shareTitle))
            basereq.liveTitle = shareTitle;
        // The reply is parsed as ShareWeiboLiveCallback; the returned Observable is handed back to
        // the caller as it is.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(basereq, ShareWeiboLiveCallback.class,
            listener, false);
    }

    /**
     * Reports a share outcome for a topic; share type and target are integers here rather than the
     * strings that shareTopic takes.
     */
    public static rx.Observable<ShareSuccessCallback> shareResult(String topicId, int shareType, int shareTo,
        HttpCallback<ShareSuccessCallback> listener) {
        ReqShareResultParam basereq = new ReqShareResultParam();
        basereq.topicid = topicId;
        basereq.shareType = shareType;
        basereq.shareTo = shareTo;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(basereq, ShareSuccessCallback.class,
            listener, false);
    }

    /**
     * A title of null or "" fails the TextUtils.isEmpty check and is left out, while a title such
     * as "My live" is sent as liveTitle.
     */
    public static rx.Observable<ShareInfoCallback> shareTopic(String topicid, String shareType, String shareTo,
        String shareTitle, HttpCallback<ShareInfoCallback> listener) {
        ShareParam basereq = new ShareParam();
        basereq.topicid = topicid;
        basereq.shareType = shareType;
        basereq.shareTo = shareTo;
        //添加直播标题
        if (!TextUtils.isEmpty(shareTitle))
            basereq.liveTitle = shareTitle;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(basereq, ShareInfoCallback.class,
            listener, false);
    }

    /**
     * 附近点评分享
     */
    public static rx.Observable<ShareInfoCallback> shareTopicNearby(String topicid, String shareType, String shareTo,
        String shareTitle, HttpCallback<ShareInfoCallback> listener, int infoId) {
        ShareParam basereq = new ShareParam();
        basereq.topicid = topicid;
        basereq.shareType = shareType;
        basereq.shareTo = shareTo;
        // Same request as shareTopic, plus nearbyBizId taken from the infoId argument.
        basereq.nearbyBizId = infoId;
        //添加直播标题
        if (!TextUtils.isEmpty(shareTitle))
            basereq.liveTitle = shareTitle;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(basereq, ShareInfoCallback.class,
            listener, false);
    }

    /**
     * blockUser and addBlack take the same arguments and parse the same BlackResultCallback; they
     * differ only in the request class they build, ReqBlBlockParam here and ReqAddBlackParam
     * below.
     */
    public static rx.Observable<BlackResultCallback> blockUser(String userId, String reason,
        HttpCallback<BlackResultCallback> listener) {
        ReqBlBlockParam params = new ReqBlBlockParam();
        params.userid = userId;
        params.reason = reason;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(params, BlackResultCallback.class,
            listener, false);
    }

    public static rx.Observable<BlackResultCallback> addBlack(String userId, String reason,
        HttpCallback<BlackResultCallback> listener) {
        ReqAddBlackParam params = new ReqAddBlackParam();
        params.userid = userId;
        params.reason = reason;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(params, BlackResultCallback.class,
            listener, false);
    }
}
