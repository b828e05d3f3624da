package com.mivator.share.callback;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.share.entity.ShareEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class ShareInfoCallback extends  ErrorToastHttpCallback{
    /**
     * Stays null when the response has no "data" object, so readers must check it before use.
     */
    public ShareEntity entity;

    @Override
    public void onSuccess(int flag, JSONObject jsonObject) {
        JSONObject jsonObject1=jsonObject.optJSONObject("data");
        if (jsonObject1!=null){
            entity= JsonUtil.fromJson(jsonObject1.toString(),ShareEntity.class);
        }
    }
}
