package com.mivator.person_setup.persondetail;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**
 * Request for a user's home data; the user id is its only field.
 */
@HttpRequest.Endpoint(host = "http://api.app.example", path = "/user/home.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqPersonDetailParam implements RequestParam {
    /**
     * Id of the user whose home page is requested.
     */
    public String userid;
    /** The profile page's paging and place: review filter, position, last post id. */
    public Integer experType;
    public Double lat;
    public Double lon;
    public Integer maxId;
}
