/*
 * Holds the single parameter of the /comment/delete.api request, the id of the comment to remove,
 * built through the annotated URL builder.
 */
package com.mivator.comment.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/comment/delete.api", urlBuilder = YanZhiUrlBuilder.class)
public class CommentDeleteParam implements RequestParam {

    /**
     * 评论id
     */
    public int id;
}
