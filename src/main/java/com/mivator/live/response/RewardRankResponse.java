/*
 * Parses the reply's "data" object into the RewardRankEntity held in rewardRank by serialising it
 * and reading it back with JsonUtil; "data" must be present.
 */
package com.mivator.live.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.RewardRankEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class RewardRankResponse extends ErrorToastHttpCallback {

    public RewardRankEntity rewardRank;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        JSONObject dataOjb = response.optJSONObject("data");
        String result = dataOjb.toString();
        rewardRank = JsonUtil.fromJson(result, RewardRankEntity.class);
    }
}
