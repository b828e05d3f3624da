/*
 * Logs the HTTP success code under the deleteRecent tag and stores it in the public code field;
 * the response body is ignored.
 */
package com.mivator.login.callback;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.service.util.Logger;

import org.json.JSONObject;

public class DeleteRecentCallback extends ErrorToastHttpCallback {

    public int code;

    @Override
    public void onSuccess(int code, JSONObject response) {
        Logger.d("deleteRecent", "[code]" + code);
        this.code = code;
    }
}
