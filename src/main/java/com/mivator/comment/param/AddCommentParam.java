/*
 * Carries the parameters for posting a new comment to the /comment/new.api endpoint named in the
 * annotation, which also names the URL builder class used to form the request.
 */
package com.mivator.comment.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/comment/new.api", urlBuilder = YanZhiUrlBuilder.class)
public class AddCommentParam implements RequestParam {

    public String upid;

    public long audioId;

    public int forwardtype;

    public String content;

    public int topicid;

    public int privatetype;

    public String messageId;

    public int type;

    public int noticeAuthor;

}
