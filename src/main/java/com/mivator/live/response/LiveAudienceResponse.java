/*
 * Parses the reply's "data" object into a LiveAudienceEntity held in audience.
 */
package com.mivator.live.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.LiveAudienceEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class LiveAudienceResponse extends ErrorToastHttpCallback {

    public LiveAudienceEntity audience;
    /** Set when a refresh added audience members to the shown list. */
    public boolean updated;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        JSONObject dataOjb = response.optJSONObject("data");
        // A missing data object or a failed parse sets the inherited success flag to false, so
        // callers should check success before reading audience.
        if (dataOjb == null) {
            success = false;
            return;
        }
        String result = dataOjb.toString();
        audience = JsonUtil.fromJson(result, LiveAudienceEntity.class);
        if (audience == null) success = false;
    }
}
