/*
 * HTTP callback that parses the data object from a successful response into a single UserLogo
 * stored in logo; the status value is not checked.
 */
package com.mivator.setting.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.login.model.entity.UserLogo;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class UserLogoResponse extends ErrorToastHttpCallback {
    public UserLogo logo;

    @Override public void onSuccess(int status, JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        logo = JsonUtil.fromJson(data.toString(), UserLogo.class);
    }
}
