/*
 * Request for /changeMobile.api that carries the new mobile number and asks for a verification
 * code to be sent to it.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 设置修改手机号，输入新号码后获取验证码
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/changeMobile.api")
public class ReqChangeMoblieParam implements RequestParam {
    public String mobile;
}
