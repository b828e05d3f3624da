/*
 * Request parameters for /share/log.api; here shareTo and shareType are integers, while ShareParam
 * sends them as strings.
 */
package com.mivator.share.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**分享结果回传
 */
@HttpRequest.Endpoint(baseUrl = "http://api.service.example", path = "/share/log.api",
        urlBuilder = YanZhiUrlBuilder.class)
public class ReqShareResultParam implements RequestParam {

    public int shareTo;         // 分享目标
    public int shareType;       //分享内容类型
    public String topicid;
}
