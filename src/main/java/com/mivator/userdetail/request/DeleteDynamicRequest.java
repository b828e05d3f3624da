/*
 * HTTP callback that stores the parsed delete result in deleteResult.
 */
package com.mivator.userdetail.request;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.userdetail.entity.PDeleteDynamicEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class DeleteDynamicRequest extends ErrorToastHttpCallback{
    public PDeleteDynamicEntity deleteResult;
    @Override
    public void onSuccess(int code, JSONObject jsonObject) {
        // Requires a data object in the response; optJSONObject returns null otherwise, and
        // toString would throw.
        deleteResult = JsonUtil.fromJson(jsonObject.optJSONObject("data").toString(), PDeleteDynamicEntity.class);
    }
}
