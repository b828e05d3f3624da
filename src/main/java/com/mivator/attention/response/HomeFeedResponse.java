/*
 * Splits a home feed reply's "data" object into three public lists: banners from "ads", timeline
 * entries from "timeline" and live users from "liveUsers". Each section is parsed on its own, so
 * one missing array does not stop the others from being filled.
 */
package com.mivator.attention.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.liveusers.entity.LiveUserEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFeedResponse extends ErrorToastHttpCallback {
    public List<TimeLineEntity> timeLines;
    public List<RecommendBannerEntity> banners;
    public List<LiveUserEntity> liveUsers;

    @Override
    public void onSuccess(int last_code, JSONObject response) {
        JSONObject json = response.optJSONObject("data");
        // With no "data" object nothing is parsed, and all three lists keep their earlier values,
        // which are null on a new instance.
        if (json != null) {
            JSONArray bannerArray = json.optJSONArray("ads");
            if (bannerArray != null) {
                banners = JsonUtil.parseList(bannerArray.toString(), RecommendBannerEntity.class);
            }
            JSONArray timelineArray = json.optJSONArray("timeline");
            if (timelineArray != null) {
                timeLines = JsonUtil.parseList(timelineArray.toString(), TimeLineEntity.class);
            }

            JSONArray liveUsersArray = json.optJSONArray("liveUsers");
            if (liveUsersArray != null) {
                liveUsers = JsonUtil.parseList(liveUsersArray.toString(), LiveUserEntity.class);
            }
        }
    }
}
