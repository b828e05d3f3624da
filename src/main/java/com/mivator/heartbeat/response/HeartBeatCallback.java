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
        // A response without a "data" object makes optJSONObject return null and toString throw.
        heartBeat = JsonUtil.fromJson(response.optJSONObject("data").toString(), HeartBeatEntity.class);
    }
}
