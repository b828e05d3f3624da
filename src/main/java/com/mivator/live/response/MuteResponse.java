/*
 * Stores only the HTTP status code, in muteCode, and ignores the body; mute is built up front, so
 * it is non-null even before onSuccess runs.
 */
package com.mivator.live.response;

import android.util.Log;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.MuteEntity;

import org.json.JSONObject;

/**
 * 禁言/解禁返回类
 */

public class MuteResponse extends ErrorToastHttpCallback {

    public MuteEntity mute = new MuteEntity();

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        Log.i("SHF", "直播禁言/解除禁言--->" + statusCode);
        mute.muteCode = statusCode;
    }
}
