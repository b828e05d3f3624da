package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 修改手机号，向原号码发送验证码
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/changeMobileOldSms.api")
public class ReqChangeMobileOldSmsParam implements RequestParam {
}
