/*
 * Parameter object for the mark-as-read endpoint in the annotation, naming one conversation by
 * toid, with the URL built by YanZhiUrlBuilder.
 */
package com.mivator.main_message.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.appserver.example", path = "/msg/mark.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqMarkReadMsg implements RequestParam{
    public String toid;//将toid对应的对话的消息设为已读
}
