/*
 * Keeps only the result code handed to onSuccess and ignores the reply body; callers read the
 * outcome from code.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;

import org.json.JSONObject;

public class DianPingCodeResponse extends ErrorToastHttpCallback {
    public int code;

    @Override
    public void onSuccess(int resultCode, JSONObject obj) {
        code = resultCode;
    }
}
