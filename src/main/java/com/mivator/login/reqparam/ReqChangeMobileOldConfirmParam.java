/*
 * Request for /changeMobileOldConfirm.api that carries the code received on the current number,
 * separate from ReqChangeMobileConfirmParam's path.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 修改手机号，提交原号码收到的验证码
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/changeMobileOldConfirm.api")
public class ReqChangeMobileOldConfirmParam implements RequestParam {
    public String code;
}
