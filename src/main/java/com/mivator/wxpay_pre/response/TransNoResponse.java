/*
 * On success, parses the reply's "data" object into PTransNoEntity and keeps it in result, where
 * payCallback reads returnMsg. The reply must contain "data": optJSONObject returns null without
 * it.
 */
package com.mivator.wxpay_pre.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.wxpay_pre.recharge.entity.PTransNoEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class TransNoResponse extends ErrorToastHttpCallback {
    public PTransNoEntity result;
    @Override
    public void onSuccess(int status, JSONObject json) {
        result = JsonUtil.fromJson(json.optJSONObject("data").toString(), PTransNoEntity.class);
    }
}
