/*
 * Extracts the "experiences" array nested inside the reply's "data" object and parses it into a
 * list of ExperienceEntity.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.dianping.entity.ExperienceEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class DianPingExperiencesResponse extends ErrorToastHttpCallback {
    public List<ExperienceEntity> experiences;
    @Override
    public void onSuccess(int resultCode, JSONObject obj) {
        // The chained calls require both the data object and its experiences array to exist.
        experiences = JsonUtil.parseList(obj.optJSONObject("data").optJSONArray("experiences").toString(),ExperienceEntity.class);
    }
}
