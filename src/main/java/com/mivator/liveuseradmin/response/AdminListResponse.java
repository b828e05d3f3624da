/*
 * Response type for the admin list. On success it parses the "data" array into UserCardEntity
 * objects.
 */
package com.mivator.liveuseradmin.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.UserCardEntity;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class AdminListResponse extends ErrorToastHttpCallback {

    /**
     * Starts as an empty list, so size() works before any parse.
     */
    public List<UserCardEntity> users = new ArrayList<>();

    @Override
    public void onSuccess(int i, JSONObject jsonObject) {
        // Replaces the list instead of appending to it, so each response holds only its own page.
        this.users = JsonUtil.parseList(jsonObject.optJSONArray("data").toString(), UserCardEntity.class);
    }
}
