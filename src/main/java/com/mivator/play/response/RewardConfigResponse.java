/*
 * Maps the data object to a LiveRewardConfigEntity. PlayerListener's rewardConfigCallback stores
 * it in the view model when success is set.
 */
package com.mivator.play.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.play.entity.LiveRewardConfigEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class RewardConfigResponse extends ErrorToastHttpCallback{

    public LiveRewardConfigEntity rewardConfig;
    @Override
    public void onSuccess(int resultCode, JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        this.rewardConfig = JsonUtil.fromJson(data.toString(), LiveRewardConfigEntity.class) ;
    }
}
