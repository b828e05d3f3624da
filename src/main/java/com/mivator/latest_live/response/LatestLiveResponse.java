/*
 * Turns a successful latest-live reply into a LiveMainEntity read from its data object.
 */
package com.mivator.latest_live.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.play.entity.LiveMainEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class LatestLiveResponse extends ErrorToastHttpCallback {

    public LiveMainEntity liveInfo = new LiveMainEntity();

    @Override
    public void onSuccess(int code, JSONObject rootData) {
        // liveInfo starts as an empty entity and is replaced here by the entity parsed from the
        // data object.
        liveInfo = JsonUtil.fromJson(rootData.optJSONObject("data").toString(), LiveMainEntity.class);
    }
}
