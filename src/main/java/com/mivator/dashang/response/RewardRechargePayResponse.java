/*
 * Reply to the gift-send request. On success it parses the data object into a
 * RewardRechargePayEntity; missing or non-object data clears success, which DaShangActivity checks
 * before reading payEntity.
 */
package com.mivator.dashang.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.dashang.entity.RewardRechargePayEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class RewardRechargePayResponse extends ErrorToastHttpCallback {
	public RewardRechargePayEntity payEntity;
	@Override
	public void onSuccess(int statusCode, JSONObject jo) {
		JSONObject joData = jo.optJSONObject("data");
		if (joData != null) {
			payEntity = JsonUtil.fromJson(joData.toString(), RewardRechargePayEntity.class);
		} else { success = false; }
	}
}
