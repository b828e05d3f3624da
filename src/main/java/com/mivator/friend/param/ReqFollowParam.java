package com.mivator.friend.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**
 * 联合关注模块:关注
 **/
@HttpRequest.Endpoint(baseUrl = "http://api.example", path = "/user/list.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqFollowParam extends FriendBaseParam {

}
