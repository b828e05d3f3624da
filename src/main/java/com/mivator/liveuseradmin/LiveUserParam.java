/*
 * Parameter object for the admin-list endpoint. The annotation supplies host, path and URL
 * builder, and roomId is the only request parameter.
 */
package com.mivator.liveuseradmin;

import com.common.http.YanZhiUrlBuilder;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.liveapp.example",
        path = "/vb/user/admin_list.api",
        urlBuilder = YanZhiUrlBuilder.class)
public class LiveUserParam implements RequestParam {
    public int roomId;
}
