/*
 * Response type for the profile request that also serves as its error-toasting callback; on
 * success it parses the data object into a User.
 */
package com.mivator.user_profile.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.login.model.entity.User;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class UserProfileResponse extends ErrorToastHttpCallback {

    public User user;

    @Override
    public void onSuccess(int status, JSONObject object) {
        JSONObject data = object.optJSONObject("data");
        // Passes the data object through its JSON text so JsonUtil can map it onto User.
        user = JsonUtil.fromJson(data.toString(), User.class);
    }

}
