/*
 * HTTP callback that fills userDetail from the response data object.
 */
package com.mivator.userdetail.request;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.userdetail.entity.PUserDetailEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 用户主页
 */
public class UserDetailRequest extends ErrorToastHttpCallback{
    public PUserDetailEntity userDetail;
    @Override
    public void onSuccess(int code, JSONObject jsonObject) {
        // userDetail stays null until a successful response arrives; a response without a data
        // object makes toString throw.
        userDetail = JsonUtil.fromJson(jsonObject.optJSONObject("data").toString(), PUserDetailEntity.class);
    }
}
