package com.mivator.friend.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**
 * 联合关注模块一：找人：粉丝
 **/
@HttpRequest.Endpoint(baseUrl = "http://api.example", path = "/find/fans.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqFindFansParam extends FindBaseParam {
}
