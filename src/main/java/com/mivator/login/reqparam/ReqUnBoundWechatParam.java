package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 解绑微信
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/unboundWeixin.api")
public class ReqUnBoundWechatParam implements RequestParam {
}
