/*
 * On success, parses the response's data object into a PeopleResultEntity stored in result. The
 * people search reads the users list from it.
 */
package com.mivator.findpeople.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.findpeople.entity.PeopleResultEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class PeopleResultResponse extends ErrorToastHttpCallback {
    public PeopleResultEntity result;
    @Override
    public void onSuccess(int taskId, JSONObject response) {
        JSONObject obj = response.optJSONObject("data");
        result = JsonUtil.fromJson(obj.toString(), PeopleResultEntity.class);
    }
}
