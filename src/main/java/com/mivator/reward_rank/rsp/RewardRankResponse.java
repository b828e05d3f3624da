/*
 * Handles a successful ranking response by taking its "data" object, logging it, and parsing it
 * into a RewardAndReceieRankEntity that callers then read from the public entity field.
 */
package com.mivator.reward_rank.rsp;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.service.util.Logger;
import com.mivator.reward_rank.entity.RewardAndReceieRankEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class RewardRankResponse extends ErrorToastHttpCallback {
    /**
     * Stays null until onSuccess has run.
     */
    public RewardAndReceieRankEntity entity;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        //接收数据
        JSONObject jsonObject = response.optJSONObject("data");
        Logger.d("SHF", "jsonObject--" + jsonObject.toString());
        entity = JsonUtil.fromJson(jsonObject.toString(), RewardAndReceieRankEntity.class);
    }

}
