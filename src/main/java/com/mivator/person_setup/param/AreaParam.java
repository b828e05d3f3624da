/*
 * Describes a request to the /dic/area.api endpoint. It has no fields, so it carries no parameters
 * of its own.
 */
package com.mivator.person_setup.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(host = "http://api.app.example", path = "/dic/area.api", urlBuilder = YanZhiUrlBuilder.class)
public class AreaParam implements RequestParam {

}
