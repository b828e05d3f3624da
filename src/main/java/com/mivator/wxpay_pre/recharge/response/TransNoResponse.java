/*
 * Parses the trade validation result from the JSON object under the "data" key into transNo.
 * transNo stays null until onSuccess runs.
 */
package com.mivator.wxpay_pre.recharge.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.wxpay_pre.recharge.entity.PTransNoEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class TransNoResponse extends ErrorToastHttpCallback {

    public PTransNoEntity transNo;

    @Override
    public void onSuccess(int code, JSONObject data) {
        transNo = JsonUtil.fromJson(data.optJSONObject("data").toString(), PTransNoEntity.class);
    }
}
