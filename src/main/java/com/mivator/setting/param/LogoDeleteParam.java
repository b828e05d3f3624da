/*
 * Request parameters for the logo-delete endpoint declared in the Endpoint annotation, with the
 * URL built by YanZhiUrlBuilder; id is an integer.
 */
package com.mivator.setting.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * @des 删除logo
 */
@HttpRequest.Endpoint(
    host = "https://api.app.example", path = "/my/logo/delete.api",
    builder = YanZhiUrlBuilder.class)
public class LogoDeleteParam implements RequestParam {
    public int id;
}
