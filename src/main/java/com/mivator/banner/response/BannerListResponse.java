/*
 * Response callback that, on success, parses the "data" array into banner entities; its other
 * callbacks come from ErrorToastHttpCallback.
 */
package com.mivator.banner.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.banner.entity.RecommendBannerEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class BannerListResponse extends ErrorToastHttpCallback {

    public List<RecommendBannerEntity> banners;

    @Override
    public void onSuccess(int source, JSONObject jsonObject) {
        // banners stays null until this runs, and the "data" key must hold an array because
        // optJSONArray returns null otherwise.
        banners = JsonUtil.parseList(jsonObject.optJSONArray("data").toString(), RecommendBannerEntity.class);
    }
}
