package com.mivator.friend.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**
 * 联合关注模块:某人的朋友圈
 **/
@HttpRequest.Endpoint(baseUrl = "http://api.example", path = "/user/doublelist.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqFriendparam extends FriendBaseParam {

}
