/*
 * Parses the recharge configuration from the JSON object under the "data" key into config. config
 * stays null until onSuccess runs.
 */
package com.mivator.wxpay_pre.recharge.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.wxpay_pre.recharge.entity.PRechargeConfigEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class RechargeConfigResponse extends ErrorToastHttpCallback {

    public PRechargeConfigEntity config;

    @Override
    public void onSuccess(int code, JSONObject data) {
        config = JsonUtil.fromJson(data.optJSONObject("data").toString(), PRechargeConfigEntity.class);
    }
}
