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
        // These calls are chained optJSONObject. If "data" or "red" is missing, the next call is
        // made on null and throws. A missing "startupAd" only leaves startupAd null.
        JSONObject object = data.optJSONObject("data").optJSONObject("red").optJSONObject("startupAd");
        if (object != null) {
            startupAd = JsonUtil.fromJson(object.toString(), StartupADEntity.class);
        }
    }
}
