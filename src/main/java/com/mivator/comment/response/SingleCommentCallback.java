/*
 * Parses the data object of a successful response into a single CommentEntity kept in the public
 * comment field.
 */
package com.mivator.comment.response;

import com.mivator.heartbeat.entity.CommentEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class SingleCommentCallback extends com.common.http.ErrorToastHttpCallback {

    public CommentEntity comment;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (null != data) {
            comment = JsonUtil.fromJson(data.toString(), CommentEntity.class);
        } else {
            // A success status without a data object is treated as failure by clearing the
            // inherited success flag, and comment is left unchanged.
            success = false;
        }
    }
}
