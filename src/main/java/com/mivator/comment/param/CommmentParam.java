/*
 * Parameters for fetching one page of comments from /comment/list.api through the annotated URL
 * builder; id and type are passed through as given, alongside the paging and hot values.
 */
package com.mivator.comment.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/comment/list.api", urlBuilder = YanZhiUrlBuilder.class)
public class CommmentParam implements RequestParam {

    public int id;

    public String type;

    /**
     * 最大评论ID
     */
    public int maxId;

    /**
     * 分页
     */
    public int page;

    /**
     * 每页list大小
     */
    public int size;

    /**
     * 热评还是普通评论
     */
    public int hot;

}
