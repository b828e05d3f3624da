/*
 * Builds and sends the live module's HTTP requests. Each static method fills one request-parameter
 * object from its arguments plus any fixed type, page or size values. It then hands that object to
 * the shared HttpRequestHelper together with the expected response class, the caller's callback
 * and a cache flag, and returns the resulting Observable. Two methods also add the last known
 * device position when the location provider reports a successful fix. No state is kept between
 * calls.
 */
package com.mivator.live;

import android.util.Log;

import com.common.callback.JsonCallback;
import com.mivator.live.req.DianpingNearbyBizParam;
import com.mivator.live.req.LiveAudienceParam;
import com.mivator.live.req.LiveCloseParam;
import com.mivator.live.req.LiveCreateParam;
import com.mivator.live.req.LiveCreatedParam;
import com.mivator.live.req.LiveDeleteParam;
import com.mivator.live.req.LiveHeartbeatParam;
import com.mivator.live.req.LiveInfoParam;
import com.mivator.live.req.LiveMuteParam;
import com.mivator.live.req.LiveUserAdminParam;
import com.mivator.live.req.LiveUserCardParam;
import com.mivator.live.req.RewardRankParam;
import com.mivator.live.response.EmptyResponse;
import com.mivator.live.response.LiveAudienceResponse;
import com.mivator.live.response.LiveCloseResponse;
import com.mivator.live.response.LiveCreateLogResponse;
import com.mivator.live.response.LiveCreateResponse;
import com.mivator.live.response.MuteResponse;
import com.mivator.live.response.NearbyBizResponse;
import com.mivator.live.response.NoopResponse;
import com.mivator.live.response.RewardRankResponse;
import com.mivator.live.response.UserCardResponse;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.play.req.LiveSendMsgParam;
import com.mivator.play.response.RoomDetailResponse;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveNetManager {


    /**
     * Room, type and user id are sent exactly as given, so callers decide what each type value
     * means.
     */
    public static rx.Observable<MuteResponse> requestMute(int roomId, int type, String userid, HttpCallback<MuteResponse> callback) {
        LiveMuteParam param = new LiveMuteParam();
        param.roomId = roomId;
        param.type = type;
        param.userid = userid;
        // The final argument is the flag that requestLiveInfo names useCache. Every method here
        // passes false except requestCloseLive (always true) and requestLiveInfo (the caller's
        // choice).
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, MuteResponse.class, callback, false);
    }

    /**
     * page is sent as given, and size keeps the param's default, unlike in
     * requestAudienceFirstSize.
     */
    public static rx.Observable<LiveAudienceResponse> requestAudienceList(int roomId, int page, HttpCallback<LiveAudienceResponse> callback) {
        LiveAudienceParam param = new LiveAudienceParam();
        param.roomId = roomId;
        param.page = page;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, LiveAudienceResponse.class, callback, false);
    }


    /**
     * The message type is fixed at 1 and no callback is passed, so the result reaches the caller
     * only through the returned Observable.
     */
    public static rx.Observable<RoomDetailResponse> sendLiveMessage(int roomId, String content) {
        LiveSendMsgParam msgParam = new LiveSendMsgParam();
        msgParam.roomId = roomId;
        msgParam.type = 1;
        msgParam.content = content;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(msgParam, RoomDetailResponse.class, null, false);
    }

    /**
     * Sends the room id, the title and the chosen business id together in one request.
     */
    public static rx.Observable<LiveCreateResponse> requestCreateLiveWithTitle(int roomId,
                                                                       String liveTitle,
                                                                       int nearbyBizId,
                                                                       HttpCallback<LiveCreateResponse> callback) {
        LiveCreatedParam param = new LiveCreatedParam();
        param.roomId = roomId;
        param.liveTitle = liveTitle;
        param.nearbyBizId = nearbyBizId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, LiveCreateResponse.class, callback, false);
    }

    /**
     * The search text goes in con, and page is not set here, so it keeps the param's default.
     */
    public static rx.Observable<LiveAudienceResponse> requestAudienceSearch(int roomId, final String con, HttpCallback<LiveAudienceResponse> callback) {
        final LiveAudienceParam param = new LiveAudienceParam();
        param.roomId = roomId;
        param.con = con;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, LiveAudienceResponse.class, callback, false);
    }

    /**
     * Only the room id is sent, and the reply is parsed as JsonCallback.
     */
    public static rx.Observable<JsonCallback> requestHeartbeat(int roomId, HttpCallback<JsonCallback> callback) {
        LiveHeartbeatParam param = new LiveHeartbeatParam();
        param.roomId = roomId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, JsonCallback.class, callback, false);
    }

    /**
     * liveId is sent as roomId, and redirectToUserLatestLive is pinned to 0. This is the only
     * method whose cache flag comes from the caller.
     */
    public static rx.Observable<LiveCreateLogResponse> requestLiveInfo(
            int liveId,
            HttpCallback<LiveCreateLogResponse> callback,
            boolean useCache) {
        LiveInfoParam param = new LiveInfoParam();
        param.roomId = liveId;
        param.redirectToUserLatestLive = 0;
        // Coordinates are added only when a last location exists and its success flag is set.
        // Otherwise lat and lon keep whatever defaults LiveInfoParam gives them.
        LocationInfo locationInfo = LocationProvider.getLastLocation();
        if (null != locationInfo && locationInfo.success) {
            param.lat = locationInfo.getLatitude();
            param.lon = locationInfo.getLongitude();
        }
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(
                param, LiveCreateLogResponse.class, callback, useCache);
    }


    /**
     * Requests pages of 20 entries. Since page is passed through, requestRewardRankFirstPage sends
     * the same request as calling this method with page 1.
     */
    public static rx.Observable<RewardRankResponse> requestRewardRank(String userid, int page, HttpCallback<RewardRankResponse> callback) {
        RewardRankParam param = new RewardRankParam();
        param.userid = userid;
        param.size = 20;
        param.page = page;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, RewardRankResponse.class, callback, false);
    }

    /**
     * Fetches only the top three: size 3 on page 1.
     */
    public static rx.Observable<RewardRankResponse> requestTopRewardRank(String userid, HttpCallback<RewardRankResponse> callback) {
        RewardRankParam param = new RewardRankParam();
        param.userid = userid;
        param.size = 3;
        param.page = 1;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, RewardRankResponse.class, callback, false);
    }


    /**
     * The create param is sent with no fields set here.
     */
    public static rx.Observable<LiveCreateResponse> requestNewLive(HttpCallback<LiveCreateResponse> callback) {
        LiveCreateParam param = new LiveCreateParam();
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, LiveCreateResponse.class, callback, false);
    }


    /**
     * type and user id go through unchanged, and the reply is parsed as NoopResponse.
     */
    public static rx.Observable<NoopResponse> requestUserAdmin(int roomId, int type, String userId, HttpCallback<NoopResponse> callback) {
        LiveUserAdminParam param = new LiveUserAdminParam();
        param.roomId = roomId;
        param.type = type;
        param.userid = userId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, NoopResponse.class, callback, false);
    }

    /**
     * Always asks for page 1 with a size chosen by the caller; for example, size 5 requests the
     * first five audience entries.
     */
    public static rx.Observable<LiveAudienceResponse> requestAudienceFirstSize(int roomId, int size, HttpCallback<LiveAudienceResponse> callback) {
        LiveAudienceParam param = new LiveAudienceParam();
        param.roomId = roomId;
        param.page = 1;
        param.size = size;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, LiveAudienceResponse.class, callback, false);
    }

    public static rx.Observable<UserCardResponse> requestUserCard(int roomId, String userId, HttpCallback<UserCardResponse> callback) {
        LiveUserCardParam param = new LiveUserCardParam();
        param.roomId = roomId;
        param.userid = userId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, UserCardResponse.class, callback, false);
    }

    /**
     * The cache flag is always true for this request.
     */
    public static rx.Observable<LiveCloseResponse> requestCloseLive(int roomId, HttpCallback<LiveCloseResponse> callback) {
        LiveCloseParam param = new LiveCloseParam();
        param.roomId = roomId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, LiveCloseResponse.class, callback, true);
    }

    public static rx.Observable<RewardRankResponse> requestRewardRankFirstPage(String userid, HttpCallback<RewardRankResponse> callback) {
        RewardRankParam param = new RewardRankParam();
        param.userid = userid;
        param.size = 20;
        param.page = 1;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, RewardRankResponse.class, callback, false);
    }

    /**
     * The id goes in the param's id field, not in roomId as with the other room requests.
     */
    public static rx.Observable<EmptyResponse> requestDeleteLive(int id, HttpCallback<EmptyResponse> callback) {
        LiveDeleteParam param = new LiveDeleteParam();
        param.id = id;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, EmptyResponse.class, callback, false);
    }


    /**
     * Sends the same request as requestAudienceList with page 1.
     */
    public static rx.Observable<LiveAudienceResponse> requestAudienceFirstPage(int roomId, HttpCallback<LiveAudienceResponse> callback) {
        LiveAudienceParam param = new LiveAudienceParam();
        param.roomId = roomId;
        param.page = 1;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, LiveAudienceResponse.class, callback, false);
    }

    /**
     * keywd is sent as keyword, and city, page and size go through as given. Coordinates are added
     * under the same rule as in requestLiveInfo.
     */
    public static rx.Observable<NearbyBizResponse> requestNearbyBiz(String keywd, String city, int page, int size, HttpCallback<NearbyBizResponse> callback) {
        DianpingNearbyBizParam param = new DianpingNearbyBizParam();
        param.keyword = keywd;
        LocationInfo locationInfo = LocationProvider.getLastLocation();
        if (null != locationInfo && locationInfo.success) {
            param.lat = locationInfo.getLatitude();
            param.lon = locationInfo.getLongitude();
            // Debug log of the coordinates being sent, written only when a successful fix was
            // found.
            Log.d("LiveNetManager", "reqDianpingNearbyBiz==>lat=" + locationInfo.getLatitude() +
                    ", lon=" + locationInfo.getLongitude());
        }

        param.city = city;
        param.page = page;
        param.size = size;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, NearbyBizResponse.class, callback, false);
    }


}
