package com.common.callback;

import com.common.http.ErrorToastHttpCallback;

import org.json.JSONObject;

/**
 * A reply whose payload nobody reads: only its success, code and desc count.
 */
public class JsonCallback extends ErrorToastHttpCallback {

    /**
     * Success needs no action; only the reply's outcome matters.
     */
    @Override
    public void onSuccess(int code, JSONObject data) {
    }
}
