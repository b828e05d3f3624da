/*
 * Parses the reply's "data" object into the UserCardEntity held in userCard, using JsonUtil on its
 * string form.
 */
package com.mivator.live.response;

import android.util.Log;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.UserCardEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 直播查看用户卡片返回类
 */

public class UserCardResponse extends ErrorToastHttpCallback {

    public UserCardEntity userCard;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        JSONObject dataObj = response.optJSONObject("data");
        // Logs the whole data JSON under tag SHF before parsing; the object must be present for
        // both lines.
        Log.i("SHF", "请求用户卡片信息--->" + dataObj.toString());
        userCard = JsonUtil.fromJson(dataObj.toString(), UserCardEntity.class);
    }
}
