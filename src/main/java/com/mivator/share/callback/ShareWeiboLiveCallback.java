package com.mivator.share.callback;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.share.share_live.ShareWeiBoLiveEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class ShareWeiboLiveCallback extends ErrorToastHttpCallback {

    /**
     * Null until onSuccess runs.
     */
    public ShareWeiBoLiveEntity entity;

    @Override
    public void onSuccess(int flag, JSONObject jsonObject) {
        JSONObject jsonObject1=(JSONObject)jsonObject.opt("data");
        entity=JsonUtil.fromJson(jsonObject1.toString(), ShareWeiBoLiveEntity.class);
    }
}
