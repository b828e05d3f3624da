/*
 * HTTP callback that takes the data object from a successful response, parses it into a User with
 * JsonUtil and stores it in user for the caller to read.
 */
package com.mivator.setting.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.login.model.entity.User;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class SettingResponse extends ErrorToastHttpCallback {
    public User user;
    @Override
    public void onSuccess(int status, JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        user = JsonUtil.fromJson(data.toString(), User.class);
    }
}
