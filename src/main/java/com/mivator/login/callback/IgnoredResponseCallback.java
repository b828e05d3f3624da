/*
 * Ignores the success code and body, keeping only what ErrorToastHttpCallback itself provides.
 */
package com.mivator.login.callback;

import com.common.http.ErrorToastHttpCallback;

import org.json.JSONObject;

public class IgnoredResponseCallback extends ErrorToastHttpCallback {
    @Override
    public void onSuccess(int code, JSONObject response) {

    }
}
