/*
 * Request parameters for the logo-replace endpoint declared in the annotation, with the URL built
 * by YanZhiUrlBuilder; both logoId and id are strings.
 */
package com.mivator.setting.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * @des 更换Logo
 */
@HttpRequest.Endpoint(
    host = "https://api.app.example", path = "/my/logo/new.api",
    builder = YanZhiUrlBuilder.class)
public class LogoNewParam implements RequestParam {
    public String logoId;
    public String id;
}
