/*
 * Request parameters for the welcome endpoint named in the annotation, with the URL built by
 * YanZhiUrlBuilder; the single field, versionCode, is read from AppUtils when each instance is
 * created.
 */
package com.mivator.wlecome.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.utils.AppUtils;

/**
 *      versionCode 编译版本
 */

@HttpRequest.Endpoint(host = "https://api.app.example", path = "/v2/public/welcome.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqWelComeParam implements RequestParam {

    public int versionCode = AppUtils.getVersionCode();

}
