/*
 * Parses the "data" array of a successful reply into the banners list of RecommendBannerEntity
 * objects. If "data" is missing or is not an array, banners keeps its previous value, which is
 * null on a fresh response.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.banner.entity.RecommendBannerEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianPingBannersResponse extends ErrorToastHttpCallback {
    public List<RecommendBannerEntity> banners;
    @Override
    public void onSuccess(int resultCode, JSONObject obj) {
        JSONArray jsonArray = obj.optJSONArray("data");
        if(jsonArray != null)
        {
            banners = JsonUtil.parseList(jsonArray.toString(), RecommendBannerEntity.class);
        }
    }
}
