/*
 * On success, parses the reply's "data" object into PWinXinPayPreEntity and keeps it in result.
 * The reply must contain "data": optJSONObject returns null without it.
 */
package com.mivator.wxpay_pre.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.wxpay_pre.entity.PWinXinPayPreEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class WinXinPayPreResponse extends ErrorToastHttpCallback {

    public PWinXinPayPreEntity result;

    @Override
    public void onSuccess(int status, JSONObject json) {
        result = JsonUtil.fromJson(json.optJSONObject("data").toString(), PWinXinPayPreEntity.class);
    }
}
