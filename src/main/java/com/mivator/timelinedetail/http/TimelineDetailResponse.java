package com.mivator.timelinedetail.http;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.timelinedetail.entity.TimelineDetailEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/**
 * @Desc 信动详情接口
 */
public class TimelineDetailResponse extends ErrorToastHttpCallback {
    public TimelineDetailEntity entity;

    /**
     * Missing or unparseable data marks the call as failed, so callers never receive a null entity
     * as a success. A missing "data" object also marks the call as failed.
     */
    @Override
    public void onSuccess(int tag, JSONObject data) {
        JSONObject dataObj = data.optJSONObject("data");
        entity = dataObj == null ? null : JsonUtil.fromJson(dataObj.toString(), TimelineDetailEntity.class);
        if (entity == null) {
            success = false;
        }
    }
}
