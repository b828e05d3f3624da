/*
 * Parses a successful send-news response by reading the nested data object into a DynamicEntity,
 * stored in the public dynamic field.
 */
package com.mivator.sendnews.response;

import com.common.http.BaseResponse;
import com.mivator.sendnews.entity.DynamicEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class DynamicResponse extends BaseResponse {

    public DynamicEntity dynamic;

    @Override
    public void onSuccess(int errorCode, JSONObject data) {
        dynamic = JsonUtil.fromJson(data.optJSONObject("data").toString(), DynamicEntity.class);
    }

}
