/*
 * Request callback whose onSuccess discards the reply body, for calls whose answer carries nothing
 * to keep.
 */
package com.mivator.live.response;

import com.common.http.ErrorToastHttpCallback;

import org.json.JSONObject;

/**
 * 空的响应实体类
 */
public class EmptyResponse extends ErrorToastHttpCallback {

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
    }
}
