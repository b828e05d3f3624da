/*
 * HTTP callback that only records the status code of a successful response and leaves the JSON
 * body unread.
 */
package com.mivator.bind_weibo;

import com.common.http.ErrorToastHttpCallback;

import org.json.JSONObject;

public class BindWeiboResponse extends ErrorToastHttpCallback {
    public int statusCode;
    @Override
    public void onSuccess(int i ,JSONObject response) {
        this.statusCode = i;
    }
}
