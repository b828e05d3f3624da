/*
 * Parses the "users" array inside the reply's "data" object into the public users list.
 */
package com.mivator.attention.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.login.model.entity.User;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserListResponse extends ErrorToastHttpCallback {
    public List<User> users;
    @Override
    public void onSuccess(int code, JSONObject response) {
        JSONObject json = response.optJSONObject("data");
        JSONArray array = json.optJSONArray("users");
        // A missing "users" array leaves users null on a fresh instance. The "data" object itself
        // is required.
        if (array != null) {
            users = JsonUtil.parseList(array.toString(), User.class);
        }
    }
}
