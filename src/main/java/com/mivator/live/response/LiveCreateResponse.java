/*
 * Parses the reply's "data" object into the LiveCreateEntity held in createResult by serialising
 * it and reading it back with JsonUtil; "data" must be present.
 */
package com.mivator.live.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.LiveCreateEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class LiveCreateResponse extends ErrorToastHttpCallback {

    public LiveCreateEntity createResult;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        JSONObject dataOjb = response.optJSONObject("data");
        String result = dataOjb.toString();
        createResult = JsonUtil.fromJson(result, LiveCreateEntity.class);
    }
}
