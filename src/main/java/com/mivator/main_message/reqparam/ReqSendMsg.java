/*
 * Declares no members of its own, so its request content is whatever it inherits from MsgEntity,
 * bound to the message-send endpoint built by YanZhiUrlBuilder.
 */
package com.mivator.main_message.reqparam;

import com.common.http.YanZhiUrlBuilder;
import com.mivator.heartbeat.entity.MsgEntity;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.appserver.example", path = "/msg/send.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqSendMsg extends MsgEntity implements RequestParam {

}
