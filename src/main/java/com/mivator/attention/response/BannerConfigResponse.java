/*
 * Parses a successful reply's "data" object into two public lists: banners from "ads" and
 * configuration entries from "configuration". Callers read both lists after onSuccess returns.
 */
package com.mivator.attention.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.attention.entity.ConfigurationEntity;
import com.mivator.banner.entity.RecommendBannerEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class BannerConfigResponse extends ErrorToastHttpCallback {

    public List<RecommendBannerEntity> banners;
    public List<ConfigurationEntity> configurations;

    @Override
    public void onSuccess(int last_code, JSONObject response) {
        // Expects "data" to hold both arrays. Each array is turned back into JSON text and handed
        // to JsonUtil along with the target entity class.
        JSONObject json = response.optJSONObject("data");
        banners = JsonUtil.parseList(json.optJSONArray("ads").toString(), RecommendBannerEntity.class);
        configurations = JsonUtil.parseList(json.optJSONArray("configuration").toString(), ConfigurationEntity.class);
    }
}
