/*
 * Single-field parameter object for the message-history endpoint in the annotation, sending an int
 * page number with the URL built by YanZhiUrlBuilder.
 */
package com.mivator.main_message.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.appserver.example", path = "/msg/history.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqHistroyMsg implements RequestParam {
    public int page;//页码
}
