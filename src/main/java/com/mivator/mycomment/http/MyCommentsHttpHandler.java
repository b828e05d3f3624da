/*
 * On a successful response, parses the "data" object into a MyCommentsEntity and stores it in
 * result for the caller to read afterwards.
 */
package com.mivator.mycomment.http;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.mycomment.entity.MyCommentsEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class MyCommentsHttpHandler extends ErrorToastHttpCallback {

    public MyCommentsEntity result;

    @Override
    public void onSuccess(int resultCode, JSONObject response) {
        result = JsonUtil.fromJson(response.optJSONObject("data").toString(), MyCommentsEntity.class);
    }
}
