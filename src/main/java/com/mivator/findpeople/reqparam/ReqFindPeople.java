/*
 * Parameters for the paged people search, with filter conditions joined by commas in con.
 */
package com.mivator.findpeople.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/find/people.api", builder = YanZhiUrlBuilder.class)
public class ReqFindPeople implements RequestParam {
    public int page;
    //分页大小
    public int size;
    //过滤条件，用逗号隔开
    public String con;
}
