package com.mivator.friend.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.friend.entity.PeopleSearchResultEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Parses a people-list response; only the "data" object of the response is read.
 */
public class PeopleSearchCallback extends ErrorToastHttpCallback {

    public PeopleSearchResultEntity result;
    /** True for a first page (a refresh), false for a page appended. */
    public boolean isRefresh;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        // A response without a "data" object makes optJSONObject return null, so toString throws
        // here.
        result = JsonUtil.fromJson(response.optJSONObject("data").toString(), PeopleSearchResultEntity.class);
    }
}
