/*
 * Fills a DianpingEntity from the reply's "data" object: bannerEntityList comes from the "ads"
 * array and mExperiences from the "experiences" array.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.dianping.entity.DianpingEntity;
import com.mivator.dianping.entity.ExperienceEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianPingOverviewResponse extends ErrorToastHttpCallback{
    /**
     * overview is created with the response, so callers get a non-null object even before
     * onSuccess runs. onSuccess then sets its two lists on that same object.
     */
    public DianpingEntity overview = new DianpingEntity();
    @Override
    public void onSuccess(int resultCode, JSONObject obj) {
        JSONObject dataObj = obj.optJSONObject("data");

        JSONArray ads = dataObj.optJSONArray("ads");
        overview.bannerEntityList = JsonUtil.parseList(ads.toString(), RecommendBannerEntity.class);

        JSONArray experiences = dataObj.optJSONArray("experiences");
        overview.mExperiences = JsonUtil.parseList(experiences.toString(),ExperienceEntity.class);
    }
}
