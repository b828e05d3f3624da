/*
 * Message parameters: a type, the room id, content text and two reward integers, all for the send
 * endpoint declared in its annotation.
 */
package com.mivator.play.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(host = "http://api.host.example", path = "/vb/msg/send.api", builder = YanZhiUrlBuilder.class)
public class LiveSendMsgParam implements RequestParam{

    public int type;
    public int roomId;
    public String content;
    public int rewardNum;
    public int rewardFee;
}
