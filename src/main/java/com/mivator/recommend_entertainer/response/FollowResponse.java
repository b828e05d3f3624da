/*
 * Reply type for the bulk-follow request, and its success handler reads nothing from the JSON
 * body.
 */
package com.mivator.recommend_entertainer.response;

import com.common.http.ErrorToastHttpCallback;

import org.json.JSONObject;

public class FollowResponse extends ErrorToastHttpCallback {

    @Override
    public void onSuccess(int i, JSONObject jsonObject) {
    }
}
