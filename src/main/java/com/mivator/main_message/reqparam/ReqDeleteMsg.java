/*
 * Parameters for the message-delete endpoint named in the annotation, its URL built by
 * YanZhiUrlBuilder, picking one message inside one conversation.
 */
package com.mivator.main_message.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.appserver.example", path = "/msg/delete.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqDeleteMsg implements RequestParam {
    public String toid;//传要删除的对话的id
    public String messageId;//传要删除的消息的id
}
