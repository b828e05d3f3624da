/*
 * Builds request parameter objects for live-room calls and hands each one to the shared
 * HttpRequestHelper, together with the response class and the caller's callback. Every method
 * follows the same pattern: create the param, copy the arguments onto its fields, then return the
 * Observable from request with the flag false. The live-list and room-entry calls also attach the
 * last known coordinates when they are available. LiveRepository wraps these calls and decides
 * when to subscribe.
 */
package com.mivator.play;

import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.play.req.LiveAudienceLeaveParam;
import com.mivator.play.req.LiveComplaintParam;
import com.mivator.play.req.LiveEnterParam;
import com.mivator.play.req.LiveMainParam;
import com.mivator.play.req.LiveRewardConfigParam;
import com.mivator.play.req.LiveRewardParam;
import com.mivator.play.req.LiveSendLikeMsgParam;
import com.mivator.play.req.LiveSendMsgParam;
import com.mivator.play.response.LiveMainResponse;
import com.mivator.play.response.ResultResponse;
import com.mivator.play.response.RewardConfigResponse;
import com.mivator.play.response.RoomCreateResponse;
import com.mivator.play.response.RoomDetailResponse;
import com.mivator.play.response.RoomEnterResponse;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveApi {

    public static Observable<RoomDetailResponse> sendMessage(int roomId, int type, int rewardNum, int rewardFee, String content, HttpCallback<RoomDetailResponse> callback){

        LiveSendMsgParam    sendMsgParam = new LiveSendMsgParam();
             sendMsgParam.roomId = roomId;
             sendMsgParam.type = type;
             sendMsgParam.rewardNum = rewardNum;
             sendMsgParam.rewardFee = rewardFee;
             sendMsgParam.content = content;
             return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(sendMsgParam, RoomDetailResponse.class, callback, false);

    }

    /**
     * The response is parsed as RoomCreateResponse, the same type enterLive uses.
     */
    public static  Observable<RoomCreateResponse> sendGift(int roomId,int rewardNum,int giftNo,HttpCallback<RoomCreateResponse> callback){

        LiveRewardParam liveRewardParam = new LiveRewardParam();
        liveRewardParam.roomId = roomId;
        liveRewardParam.rewardNum  =  rewardNum;
        liveRewardParam.giftNo =  giftNo;
        return  HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(liveRewardParam,RoomCreateResponse.class, callback, false);
    }



    /**
     * queryIndex is a boxed Long so the first page can send null, as LiveRepository.loadLiveList
     * does; loadMoreLive sends the queryIndex and dynamicIndex returned with the previous page.
     */
    public static Observable<LiveMainResponse>  fetchLiveList(int page, int size, Long queryIndex, int dynamicIndex, HttpCallback<LiveMainResponse> callback){
            LiveMainParam liveMainArgs = new LiveMainParam();
            liveMainArgs.dynamicIndex = dynamicIndex;
            liveMainArgs.page = page;
            liveMainArgs.size = size;
            liveMainArgs.queryIndex = queryIndex;
            // Without a last location, lat and lon keep LiveMainParam's defaults. The success flag
            // is not checked here, and getLastLocation is called again for each coordinate.
            if (LocationProvider.getLastLocation() != null) {
                liveMainArgs.lat = LocationProvider.getLastLocation().getLatitude();
                liveMainArgs.lon = LocationProvider.getLastLocation().getLongitude();
            }
           return  HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(liveMainArgs, LiveMainResponse.class, callback, false);
    }


    /**
     * LiveRepository.sendLikeMessage passes its times argument in here as intervalCount.
     */
    public static  Observable<ResultResponse>   sendLikeMessage(int  roomId, int intervalCount, HttpCallback<ResultResponse> callback){

         LiveSendLikeMsgParam  liveSendLikeMsgParam = new LiveSendLikeMsgParam();
         liveSendLikeMsgParam.roomId = roomId;
         liveSendLikeMsgParam.intervalCount =intervalCount;
         return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(liveSendLikeMsgParam,ResultResponse.class,callback,false);
     }

    /**
     * Callers must supply a callback typed to RoomEnterResponse, as LiveRepository.reportLive
     * does.
     */
    public  static Observable<RoomEnterResponse> reportLive(int roomId,String reason,HttpCallback<RoomEnterResponse> callback){
        LiveComplaintParam  liveComplaintParam = new LiveComplaintParam();
        liveComplaintParam.roomId = roomId;
        liveComplaintParam.reason =reason;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(liveComplaintParam, RoomEnterResponse.class, callback, false);
    }
    public  static  Observable<RoomCreateResponse>  enterLive(int roomId,  HttpCallback<RoomCreateResponse> httpCallback){

        LiveEnterParam liveEnterArgs = new LiveEnterParam();
        liveEnterArgs.roomId = roomId;
        // The location is read once into a local and used only when the fix reports success, so a
        // failed lookup sends no coordinates.
        LocationInfo locationInfo = LocationProvider.getLastLocation();
        if (locationInfo != null && locationInfo.success) {
            liveEnterArgs.lat = locationInfo.getLatitude();
            liveEnterArgs.lon = locationInfo.getLongitude();
        }
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(liveEnterArgs, RoomCreateResponse.class, httpCallback, false);
    }

    public static Observable<ResultResponse> leaveLive(int roomId){
        LiveAudienceLeaveParam leaveParam = new LiveAudienceLeaveParam();
        leaveParam.roomId = roomId;
        // No callback is passed, so the caller sees the result only through the returned
        // Observable.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(leaveParam, ResultResponse.class, null, false);
    }

    /**
     * Its response is what LiveRepository.applyRewardConfig copies into a LiveRewardConfigEntity.
     */
    public static     Observable<RewardConfigResponse>  fetchRewardConfig(int   roomId, HttpCallback<RewardConfigResponse> httpCallback){

        LiveRewardConfigParam  liveRewardConfig = new LiveRewardConfigParam();
        liveRewardConfig.roomId = roomId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(liveRewardConfig,RewardConfigResponse.class,httpCallback,false);
    }
}
