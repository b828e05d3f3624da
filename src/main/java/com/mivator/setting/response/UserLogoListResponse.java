/*
 * HTTP callback that reads the data array from a successful response and parses it with JsonUtil
 * into the logos list of UserLogo entries; the status value is not checked here.
 */
package com.mivator.setting.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.login.model.entity.UserLogo;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserLogoListResponse extends ErrorToastHttpCallback {
    public List<UserLogo> logos;

    @Override public void onSuccess(int status, JSONObject response) {
        JSONArray data = response.optJSONArray("data");
        logos = JsonUtil.parseList(data.toString(), UserLogo.class);
    }
}
