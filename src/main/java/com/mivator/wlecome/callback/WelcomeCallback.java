/*
 * Turns a successful HTTP response into a WelcomeEntity stored in welcomeEntity, parsing the JSON
 * object under the "data" key; failures go to the toast-showing parent class.
 */
package com.mivator.wlecome.callback;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.wlecome.entity.WelcomeEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class WelcomeCallback extends ErrorToastHttpCallback{

    public WelcomeEntity welcomeEntity;

    @Override
    public void onSuccess(int statusCode, JSONObject data) {
        JSONObject dataJson = data.optJSONObject("data");
        welcomeEntity = JsonUtil.fromJson(dataJson.toString(), WelcomeEntity.class);
    }
}
