/*
 * Parses a profile response: onSuccess reads the JSON object under "data" and maps it into user
 * with JsonUtil. The inherited success flag and user are what MainMeService checks.
 */
package com.mivator.main_me;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.login.model.entity.User;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class MainMeResponse extends ErrorToastHttpCallback {

    public User user;

    @Override
    public void onSuccess(int code, JSONObject data) {
        String json = data.optJSONObject("data").toString();

        user = JsonUtil.fromJson(json, User.class);

    }
}
