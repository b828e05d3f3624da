/*
 * Request for /changePwd.api that carries both the current password in oldPassword and the
 * replacement in password, as plain strings.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 修改密码
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/changePwd.api")
public class ReqChangePwdParam implements RequestParam {
    public String password;
    public String oldPassword;
}
