/*
 * Parses the "data" array of a successful reply into a list of User; when the array is absent
 * blackUsers stays null, which BlackService and the refresh callback check before using it.
 */
package com.mivator.black.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.login.model.entity.User;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlackListResponse extends ErrorToastHttpCallback {

    /**
     * 返回数据列表
     */
    public List<User> blackUsers;

    @Override
    public void onSuccess(int i, JSONObject jsonObject) {
        JSONArray array = jsonObject.optJSONArray("data");
        if (array != null) {
            blackUsers = JsonUtil.parseList(array.toString(), User.class);
        }
    }
}
