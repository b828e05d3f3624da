/*
 * Converts the response's data object into a User through JsonUtil and exposes it as the public
 * user field.
 */
package com.mivator.login.callback;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.login.model.entity.User;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class UserInfoCallback extends ErrorToastHttpCallback {

    public User user;

    @Override
    public void onSuccess(int code, JSONObject response) {
        // optJSONObject gives null when data is absent or not an object, so the response must
        // carry one.
        JSONObject data = response.optJSONObject("data");
        user = JsonUtil.fromJson(data.toString(), User.class);
    }
}
