package com.mivator.startupad.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.startupad.entity.StartupADEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 定义返回数据
 */
public class StartupADResponse extends ErrorToastHttpCallback {

    public StartupADEntity startupAd;

    @Override
    public void onSuccess(int code, JSONObject data) {
        // Each optJSONObject step is null-checked. If "data" or "red" is missing, object is
        // left null and startupAd stays unset. A missing "startupAd" only leaves startupAd null.
        JSONObject inner = data.optJSONObject("data");
        JSONObject red = inner != null ? inner.optJSONObject("red") : null;
        JSONObject object = red != null ? red.optJSONObject("startupAd") : null;
        if (object != null) {
            startupAd = JsonUtil.fromJson(object.toString(), StartupADEntity.class);
        }
    }
}
