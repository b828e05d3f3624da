/*
 * Request parameters for deleting one post; the annotation names the path and URL builder for this
 * request.
 */
package com.mivator.userdetail.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * Deletes one of my posts.
 */
@HttpRequest.Endpoint(host = "http://api.app.example", path = "/status/delete.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqDeleteDynamicParam implements RequestParam {
    /**
     * The id of the post to delete.
     */
    public int id;
}
