/*
 * Parses a successful user home response. It logs the raw JSON and reads the "data" object. It
 * maps that object to UserHome and maps its nested "user" object to User, storing both in public
 * fields for the caller to read afterwards.
 */
package com.mivator.person_setup.persondetail;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.service.util.Logger;
import com.mivator.login.model.entity.User;
import com.mivator.userdetail.entity.UserHome;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class PersonDetailResponse extends ErrorToastHttpCallback {
    public UserHome userHome;
    public User user;

    @Override
    public void onSuccess(int code, JSONObject response) {
        Logger.d("dataStr", response.toString());
        JSONObject data = response.optJSONObject("data");
        userHome = JsonUtil.fromJson(data.toString(), UserHome.class);
        // The whole data object has already become UserHome; the nested user object is parsed
        // again on its own as a User.
        JSONObject userObj = data.optJSONObject("user");
        user = JsonUtil.fromJson(userObj.toString(), User.class);
    }
}
