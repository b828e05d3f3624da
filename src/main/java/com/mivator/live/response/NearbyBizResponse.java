/*
 * Takes the "bizs" array inside the reply's "data" object and parses it with JsonUtil into the
 * DianpingNearbyBiz list held in bizList.
 */
package com.mivator.live.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.DianpingNearbyBiz;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class NearbyBizResponse extends ErrorToastHttpCallback {

    public List<DianpingNearbyBiz> bizList;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        JSONObject dataOjb = response.optJSONObject("data");
        // Both the "data" object and its "bizs" array must be present.
        String result = dataOjb.optJSONArray("bizs").toString();
        bizList = JsonUtil.parseList(result, DianpingNearbyBiz.class);
    }
}
