/*
 * Reply for one page of the people list. It parses the users array nested under the data object
 * into RedPeopleEntity items.
 */
package com.mivator.redpeople.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.redpeople.entity.RedPeopleEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class RedPeopleResponse extends ErrorToastHttpCallback {

    public List<RedPeopleEntity> users;

    @Override
    public void onSuccess(int statusCode, JSONObject data) {

        // Requires both data and data.users in the reply, because the opt methods return null when
        // a key is absent.
        users = JsonUtil.parseList(data.optJSONObject("data").optJSONArray("users").toString(), RedPeopleEntity.class);

    }
}
