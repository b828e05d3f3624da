package com.mivator.friend.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.friend.entity.PeopleResultEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Parses a find-people response into PeopleResultEntity, taken from the "data" object only.
 */
public class PeopleCallback extends ErrorToastHttpCallback {

    public PeopleResultEntity result;
    /** True for a first page (a refresh), false for a page appended. */
    public boolean isRefresh;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        // A response without a "data" object returns null from optJSONObject and toString then
        // throws.
        result = JsonUtil.fromJson(response.optJSONObject("data").toString(), PeopleResultEntity.class);
    }
}
