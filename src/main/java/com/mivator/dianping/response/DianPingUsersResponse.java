/*
 * Parses the "data" array of a successful reply into User objects. DianPingExpersLoader reads the
 * resulting users list to update its view model.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.login.model.entity.User;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class DianPingUsersResponse extends ErrorToastHttpCallback {
    public List<User> users;
    @Override
    public void onSuccess(int resultCode, JSONObject obj) {
        users = JsonUtil.parseList(obj.optJSONArray("data").toString(),User.class);
    }
}
