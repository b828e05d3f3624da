/*
 * On success, parses the response's data object into a PAttentionEntity. It replaces the empty
 * entity that attention holds before any response.
 */
package com.mivator.findpeople.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.findpeople.entity.PAttentionEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class AttentionResponse extends ErrorToastHttpCallback {
    public PAttentionEntity attention=new PAttentionEntity();
    @Override
    public void onSuccess(int taskId, JSONObject response) {
        JSONObject obj = response.optJSONObject("data");
        attention = JsonUtil.fromJson(obj.toString(), PAttentionEntity.class);
    }
}
