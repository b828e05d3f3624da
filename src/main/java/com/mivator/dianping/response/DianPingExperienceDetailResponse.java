/*
 * Reads the "data" object of a successful reply into one ExperienceEntity, taken from
 * "experience", and a list of DianPingStatusEntity, taken from "status". Each part is parsed only
 * if it is present.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.dianping.entity.DianPingStatusEntity;
import com.mivator.dianping.entity.ExperienceEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianPingExperienceDetailResponse extends ErrorToastHttpCallback {
    public ExperienceEntity experience;
    public List<DianPingStatusEntity> statuses;
    @Override
    public void onSuccess(int resultCode, JSONObject json) {
        JSONObject dataObj = json.optJSONObject("data");
        // An "experience" value that is not an object, or a "status" value that is not an array,
        // counts as absent and leaves its field unchanged.
        JSONObject experienceObj = dataObj.optJSONObject("experience");
        JSONArray statusObj = dataObj.optJSONArray("status");
        if(experienceObj != null)
        {
            experience = JsonUtil.fromJson(experienceObj.toString(),ExperienceEntity.class);
        }
        if(statusObj != null)
        {
            statuses = JsonUtil.parseList(statusObj.toString(),DianPingStatusEntity.class);
        }
    }
}
