/*
 * Final step of password recovery: /resetPwd.api receives the mobile number together with the new
 * password to store for it.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**忘记密码流程中，输入新密码*/
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class,host = "http://api.app.example",path = "/resetPwd.api")
public class ReqResetPwdParam implements RequestParam {
    public String mobile;
    public String password;
}
