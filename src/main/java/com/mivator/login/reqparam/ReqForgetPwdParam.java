/*
 * Request for /forgetPwd.api that starts password recovery for the given mobile number; only the
 * number is sent.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**忘记密码*/
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class,host = "http://api.app.example",path = "/forgetPwd.api")
public class ReqForgetPwdParam implements RequestParam {
    public String mobile;
}
