/*
 * Turns the top-level "data" array of a successful reply into the public banners list, which stays
 * null until onSuccess has run.
 */
package com.mivator.attention.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.banner.entity.RecommendBannerEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class BannerListResponse extends ErrorToastHttpCallback {
    public List<RecommendBannerEntity> banners;

    @Override
    public void onSuccess(int last_code, JSONObject response) {
        banners = JsonUtil.parseList(response.optJSONArray("data").toString(), RecommendBannerEntity.class);
    }
}
