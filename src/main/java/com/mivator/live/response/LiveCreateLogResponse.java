/*
 * Parses the reply's "data" object into the LiveCreateEntity held in createResult, through a
 * string round trip with JsonUtil.
 */
package com.mivator.live.response;

import android.util.Log;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.LiveCreateEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class LiveCreateLogResponse extends ErrorToastHttpCallback {

    public LiveCreateEntity createResult;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        JSONObject dataOjb = response.optJSONObject("data");
        String result = dataOjb.toString();
        createResult = JsonUtil.fromJson(result, LiveCreateEntity.class);
        // Logs the wall-clock milliseconds at which parsing ended, under the LivePlayerUiManager
        // tag.
        Log.d("LivePlayerUiManager", "parserResult: " + System.currentTimeMillis());
    }
}
