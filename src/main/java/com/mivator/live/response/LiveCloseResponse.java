/*
 * Turns the reply's "data" object back into a string and parses it with JsonUtil into the
 * LiveCloseEntity held in closeResult; the reply must contain a "data" object.
 */
package com.mivator.live.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.LiveCloseEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class LiveCloseResponse extends ErrorToastHttpCallback {

    public LiveCloseEntity closeResult;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        JSONObject dataOjb = response.optJSONObject("data");
        String result = dataOjb.toString();
        closeResult = JsonUtil.fromJson(result, LiveCloseEntity.class);
    }
}
