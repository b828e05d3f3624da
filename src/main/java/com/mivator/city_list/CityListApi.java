/*
 * Wraps the two city endpoints as Rx observables: locateCity sends a coordinate pair and yields
 * one CityResponse, and fetchCityList sends an empty parameter object and yields a
 * CityListResponse. Both build a request parameter, then hand it, the response class and the
 * caller's callback to the shared HttpRequestHelper built from the application context, with
 * caching turned off.
 */
package com.mivator.city_list;

import com.mivator.city_list.response.CityListResponse;
import com.mivator.city_list.response.CityResponse;
import com.mivator.city_list.request.ReqCityListParam;
import com.mivator.city_list.request.ReqLocateCityParam;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * desc: 城市List相关的API
 */

public class CityListApi {

    /** 请求定位城市 */
    public static Observable<CityResponse> locateCity(double latitude, double longitude, HttpCallback<CityResponse> callback){
        ReqLocateCityParam requestParam = new ReqLocateCityParam();
        requestParam.lat = latitude;
        requestParam.lon = longitude;

        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(requestParam,
                CityResponse.class, callback, false);
    }

    /** 请求城市列表 */
    public static Observable<CityListResponse> fetchCityList(HttpCallback<CityListResponse> callback){
        ReqCityListParam requestParam = new ReqCityListParam();
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(requestParam, CityListResponse.class, callback, false);
    }
}
