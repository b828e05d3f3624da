/*
 * Reply to the reward-prepare request. On success it parses the data object into a
 * RewardPrepareEntity; when data is missing or not an object it marks the reply unsuccessful, so
 * prepareReward's filter drops it.
 */
package com.mivator.dashang.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.dashang.entity.RewardPrepareEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class RewardPrepareResponse extends ErrorToastHttpCallback {

	//////////
	//请求成功时在onSuccess里面解析收到的json
	//////////
	public RewardPrepareEntity prepareEntity;
	@Override
	public void onSuccess(int statusCode, JSONObject jo) {
		JSONObject joData = jo.optJSONObject("data");
		if (joData != null) {
			prepareEntity = JsonUtil.fromJson(joData.toString(), RewardPrepareEntity.class);
		} else { success = false; }
	}
}
