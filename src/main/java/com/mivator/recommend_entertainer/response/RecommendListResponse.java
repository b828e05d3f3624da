/*
 * Reply for the recommendation list. It parses the top-level data array into entities, which the
 * activity copies into its view model.
 */
package com.mivator.recommend_entertainer.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class RecommendListResponse extends ErrorToastHttpCallback {

    public List<RecommendEntertainerInfoEntity> entities;

    @Override
    public void onSuccess(int statusCode, JSONObject data) {
        // Requires a data array in the reply, since optJSONArray returns null when the key is
        // absent.
        entities = JsonUtil.parseList(data.optJSONArray("data").toString(), RecommendEntertainerInfoEntity.class);
    }
}
