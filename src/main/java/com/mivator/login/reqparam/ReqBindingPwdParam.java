/*
 * Request for /bindingPwd.api that sets the account password, carrying only the new password
 * through YanZhiUrlBuilder.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 设置密码
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/bindingPwd.api")
public class ReqBindingPwdParam implements RequestParam {
    public String password;
}
