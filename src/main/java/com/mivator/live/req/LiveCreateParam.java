/*
 * Parameters for /vb/live/create.api. Both fields are filled from NetWorkUtils, using the app
 * context obtained from ThreadUtils, when an instance is constructed. They therefore describe the
 * network at that moment, not when the request is later sent.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import com.common.http.NetWorkUtils;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/vb/live/create.api", builder = YanZhiUrlBuilder.class)
public class LiveCreateParam implements RequestParam {
    //设备移动国家代码+移动网络代码
    public String mccMnc = NetWorkUtils.getMccMnc(ThreadUtils.getAppContext());
    //网络类型
    public String networkType = NetWorkUtils.getNetworkName(ThreadUtils.getAppContext());
}
