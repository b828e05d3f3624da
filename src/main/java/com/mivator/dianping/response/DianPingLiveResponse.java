/*
 * Converts the reply's "data" object into a DianPingLiveInfo stored in liveInfo. It does this by
 * serializing the object back to text for JsonUtil.fromJson.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.dianping.entity.DianPingLiveInfo;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class DianPingLiveResponse extends ErrorToastHttpCallback {
    public DianPingLiveInfo liveInfo;
    @Override
    public void onSuccess(int resultCode, JSONObject obj) {
        liveInfo = JsonUtil.fromJson(obj.optJSONObject("data").toString(),DianPingLiveInfo.class);
    }
}
