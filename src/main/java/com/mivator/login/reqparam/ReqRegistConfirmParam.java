/*
 * Request for /registerConfirm.api in the registration flow, which submits the mobile number
 * together with the verification code it received.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**注册流程中，提交验证码*/
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class,host = "http://api.app.example",path = "/registerConfirm.api")
public class ReqRegistConfirmParam implements RequestParam {
    public String mobile;
    public String code;
}
