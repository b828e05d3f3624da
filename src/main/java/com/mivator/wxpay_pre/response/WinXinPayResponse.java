/*
 * On success, parses the reply's "data" object into PWinXinPayEntity, the input that
 * WxApiHelper.pay takes. The reply must contain "data": optJSONObject returns null without it.
 */
package com.mivator.wxpay_pre.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.wxpay_pre.entity.PWinXinPayEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class WinXinPayResponse extends ErrorToastHttpCallback {

    public PWinXinPayEntity result;
    @Override
    public void onSuccess(int status, JSONObject json) {
        result = JsonUtil.fromJson(json.optJSONObject("data").toString(), PWinXinPayEntity.class);
    }
}
