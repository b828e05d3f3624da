/*
 * Turns a successful comment-list response into CommentEntity objects held in the public comments
 * list, which starts empty.
 */
package com.mivator.comment.response;

import com.mivator.heartbeat.entity.CommentEntity;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class CommentListCallback extends com.common.http.ErrorToastHttpCallback {
    public List<CommentEntity> comments = new ArrayList<CommentEntity>();

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        // The response must carry a data array; the parsed list replaces the previous one rather
        // than adding to it.
        comments = JsonUtil.parseList(response.optJSONArray("data").toString(), CommentEntity.class);
    }

}
