/*
 * Parses the data object into a UserRatingEntity and also copies its users list into users, so
 * callers can read the users without going through rating.
 */
package com.mivator.findpeople.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.findpeople.entity.UserRatingEntity;
import com.mivator.login.model.entity.User;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class UserRatingResponse extends ErrorToastHttpCallback {
    public UserRatingEntity rating;
    public List<User> users;
    @Override
    public void onSuccess(int taskId, JSONObject response) {
        JSONObject obj = response.optJSONObject("data");
        rating = JsonUtil.fromJson(obj.toString(), UserRatingEntity.class);
        users = rating.users;
    }
}
