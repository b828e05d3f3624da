/*
 * Accepts a successful comment response without reading its body, so only the base class's
 * handling applies.
 */
package com.mivator.comment.response;

import org.json.JSONObject;

public class EmptyCommentCallback extends com.common.http.ErrorToastHttpCallback {
    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        // 无需解析返回数据
    }
}
