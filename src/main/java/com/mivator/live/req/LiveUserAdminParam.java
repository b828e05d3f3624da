/*
 * Parameters for /vb/user/admin.api, with the same roomId, userid and type fields as the mute
 * request but sent to a different path.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/vb/user/admin.api", builder = YanZhiUrlBuilder.class)
public class LiveUserAdminParam implements RequestParam {
    public int roomId;
    public String userid;
    public int type;
}
