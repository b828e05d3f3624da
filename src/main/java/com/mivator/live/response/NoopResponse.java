/*
 * Success handler looks up "data" but keeps nothing, so no result reaches callers.
 */
package com.mivator.live.response;

import com.common.http.ErrorToastHttpCallback;

import org.json.JSONObject;

/**
 * 空的响应实体类
 */
public class NoopResponse extends ErrorToastHttpCallback {

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        JSONObject data = response.optJSONObject("data");
    }
}
