/*
 * Builds request parameter objects for the two reward calls and passes each to the shared
 * HttpRequestHelper, obtained from the application context. sendGift fills a
 * ReqRewardRechargePayParam with the recipient, gift number, count and message. prepareReward
 * fills a ReqRewardPrepareParam with the recipient and the source type. Each method returns the
 * helper's Observable, typed to the matching response class, and passes the caller's HttpCallback
 * and isshow flag through unchanged.
 */
package com.mivator.dashang;

import com.mivator.dashang.param.ReqRewardPrepareParam;
import com.mivator.dashang.param.ReqRewardRechargePayParam;
import com.mivator.dashang.response.RewardPrepareResponse;
import com.mivator.dashang.response.RewardRechargePayResponse;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 接口请求
 */
public class DaShangApi {

    public static Observable<RewardRechargePayResponse> sendGift(HttpCallback<RewardRechargePayResponse> rewardCallback,
                                                          boolean isshow,
                                                          int type,
                                                          String userId,
                                                          int giftNo,
                                                          int rewardNum,
                                                          String message){
        // 参数
        ReqRewardRechargePayParam rewardParam = new ReqRewardRechargePayParam();
        rewardParam.type = type;
        // Only types 1 and 5 also copy the user id into id. For any other type, id keeps the param
        // object's default, while userid below is set for every type.
        switch (type) {
            case 1:
                rewardParam.id = userId;
                break;
            case 5:
                rewardParam.id = userId;
                break;
        }
        rewardParam.userid = userId;
        rewardParam.giftNo = giftNo;
        rewardParam.rewardNum = rewardNum;
        rewardParam.message = message;
        // The response class goes alongside the param, so the returned Observable and the callback
        // both carry RewardRechargePayResponse.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(rewardParam, RewardRechargePayResponse.class, rewardCallback, isshow);

    }

    public static Observable<RewardPrepareResponse> prepareReward(HttpCallback<RewardPrepareResponse> prepareCallback,
                                                           boolean isshow,
                                                           String toUserId,
                                                           int rewardSourceType){
        // 参数
        ReqRewardPrepareParam param = new ReqRewardPrepareParam();
        param.toUserid = toUserId;
        param.rewardSourceType = rewardSourceType;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, RewardPrepareResponse.class, prepareCallback, isshow);
    }
}
