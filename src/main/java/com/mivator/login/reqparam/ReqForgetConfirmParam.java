/*
 * Request for /forgetConfirm.api in the forgotten-password flow, which sends the mobile number
 * together with the code that number received.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**忘记密码流程中，提交手机验证码*/
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class,host = "http://api.app.example",path = "/forgetConfirm.api")
public class ReqForgetConfirmParam implements RequestParam {
    public String code;
    public String mobile;
}
