/*
 * Parses a successful nearby-business reply into the public result field.
 */
package com.mivator.sendnews.experience.response;

import java.lang.reflect.Type;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.sendnews.experience.entity.NearbyBizList;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class ExperienceResponse extends ErrorToastHttpCallback{
    public NearbyBizList result;
    /**
     * Expects a data object in the JSON. That object is turned back into a string and parsed as
     * NearbyBizList.
     */
    @Override public void onSuccess(int statusCode, JSONObject data) {
        result = (NearbyBizList) JsonUtil.fromJson(data.optJSONObject("data").toString(), NearbyBizList.class);
    }
}
