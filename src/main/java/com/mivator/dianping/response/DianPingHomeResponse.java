/*
 * Splits the "data" object of a home reply into three lists: banners from "ads", experiences from
 * "experiences", and categories from "categories". Each list is parsed on its own and only if its
 * key holds an array. A reply that carries only some sections fills only those fields.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.dianping.entity.DianPingCategoryEntity;
import com.mivator.dianping.entity.ExperienceEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianPingHomeResponse extends ErrorToastHttpCallback {
    public List<RecommendBannerEntity> banners;
    public List<ExperienceEntity> experiences;
    public  List<DianPingCategoryEntity> categories;
    @Override
    public void onSuccess(int resultCode, JSONObject obj) {
        // All three sections are read from this one object, so their keys must sit side by side
        // under data.
        JSONObject dataObject = obj.optJSONObject("data");

        JSONArray ads = dataObject.optJSONArray("ads");
        if(ads != null)
        {
            banners = JsonUtil.parseList(ads.toString(), RecommendBannerEntity.class);
        }

        JSONArray experienceArray = dataObject.optJSONArray("experiences");
        // A missing experiences section leaves experiences null on a fresh response, while the
        // other two lists can still be filled.
        if(experienceArray != null)
        {
            experiences=JsonUtil.parseList(experienceArray.toString(),ExperienceEntity.class);
        }

        JSONArray categoriesArray = dataObject.optJSONArray("categories");
        if(categoriesArray != null)
        {
            categories = JsonUtil.parseList(categoriesArray.toString(),DianPingCategoryEntity.class);
        }
    }
}
