/*
 * Parses a successful show-detail response: takes the "data" object and turns it into a
 * ShowDetailEntity kept in showDetail.
 */
package com.mivator.showdetail.request;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.showdetail.entity.ShowDetailEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class ShowDetailCallback extends ErrorToastHttpCallback{
    /**
     * Null until onSuccess runs; callers read it after a successful response.
     */
    public ShowDetailEntity showDetail;

    @Override
    public void onSuccess(int code, JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        showDetail = JsonUtil.fromJson(data.toString(),ShowDetailEntity.class);

    }
}
