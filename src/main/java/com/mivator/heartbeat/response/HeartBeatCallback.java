package com.mivator.heartbeat.response;

import com.common.http.SilentHttpCallback;
import com.mivator.heartbeat.entity.HeartBeatEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 心跳 返回
 **/
public class HeartBeatCallback extends SilentHttpCallback {

    /**
     * Stays null until a successful response has been parsed.
     */
    public HeartBeatEntity heartBeat;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        // A response without a "data" object leaves heartBeat null.
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            heartBeat = JsonUtil.fromJson(data.toString(), HeartBeatEntity.class);
        }
    }
}
