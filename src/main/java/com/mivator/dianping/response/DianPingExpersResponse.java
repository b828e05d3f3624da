/*
 * Converts the full reply, starting from its root object rather than a "data" member, into a
 * DianPingExpersEntity stored in expers.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.dianping.entity.DianPingExpersEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class DianPingExpersResponse extends ErrorToastHttpCallback {
    public DianPingExpersEntity expers;
    @Override
    public void onSuccess(int resultCode, JSONObject obj) {
        expers = JsonUtil.fromJson(obj.toString(),DianPingExpersEntity.class);
    }
}
