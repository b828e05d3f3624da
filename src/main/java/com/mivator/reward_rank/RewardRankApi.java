/*
 * Wraps a ranking request: period, category id and page go into one parameter object that the
 * shared HTTP helper sends, parsing the reply as RewardRankResponse.
 */
package com.mivator.reward_rank;

import com.mivator.reward_rank.rsp.RewardRankResponse;
import com.mivator.reward_rank.param.ReqRewardAndReceiveRankParam;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 打赏、收礼排行榜数据请求接口
 */

public class RewardRankApi {

    public static Observable<RewardRankResponse> requestRank(int period, int catlogid, int page,
            HttpCallback<RewardRankResponse> callback) {
        ReqRewardAndReceiveRankParam param = new ReqRewardAndReceiveRankParam();
        param.period = period;
        param.catlogid = catlogid;
        param.page = page;
        // The callback travels with the request to the helper, and the returned Observable lets
        // callers chain further steps onto the response.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, RewardRankResponse.class, callback, false);
    }
}
