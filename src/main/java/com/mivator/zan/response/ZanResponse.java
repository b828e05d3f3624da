package com.mivator.zan.response;

import com.common.http.ErrorToastHttpCallback;

import org.json.JSONObject;

/**
 * The reply to a like: how many likes the post has now.
 */
public class ZanResponse extends ErrorToastHttpCallback {
    public int zancount;

    @Override
    public void onSuccess(int code, JSONObject response) {
        // A missing data object or zancount key leaves zancount at 0.
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            zancount = data.optInt("zancount");
        }
    }
}
