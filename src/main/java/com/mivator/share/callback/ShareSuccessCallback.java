/*
 * Turns the "data" object of a successful response into a ShareSuccessEntity held in entity, while
 * failures go to the toast-showing base callback.
 */
package com.mivator.share.callback;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.share.entity.ShareSuccessEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class ShareSuccessCallback extends ErrorToastHttpCallback{

    public ShareSuccessEntity entity;

    @Override
    public void onSuccess(int errno, JSONObject jsonObject) {
        JSONObject jsonObject1=jsonObject.optJSONObject("data");
        // If "data" is missing or is not an object, entity is left unchanged, which is null on a
        // fresh callback.
        if (jsonObject1 != null){
            entity=JsonUtil.fromJson(jsonObject1.toString(), ShareSuccessEntity.class);
        }
    }
}
