/*
 * HTTP callback that turns the status code into a flag: status 0 sets success to true, and any
 * other value, such as 1, sets it to false; the response body is not read.
 */
package com.mivator.setting.response;

import com.common.http.ErrorToastHttpCallback;

import org.json.JSONObject;

public class BooleanResponse extends ErrorToastHttpCallback {
    public boolean success;

    @Override public void onSuccess(int status, JSONObject response) {
        if (status == 0) {
            //状态码为0表示成功
            success = true;
        } else {
            success = false;
        }
    }
}
