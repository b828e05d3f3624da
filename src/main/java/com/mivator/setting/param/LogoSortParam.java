/*
 * Request parameters for the logo sort endpoint declared in the annotation, with the URL built by
 * YanZhiUrlBuilder; ids holds logo ids as a list of integers.
 */
package com.mivator.setting.param;

import com.common.http.YanZhiUrlBuilder;

import java.util.List;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
    host = "https://api.app.example", path = "/my/logo/sort.api",
    builder = YanZhiUrlBuilder.class)
public class LogoSortParam implements RequestParam {
    public List<Integer> ids;

}
