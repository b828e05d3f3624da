/*
 * Builds request objects for the find-people screens and hands each one to the shared
 * HttpRequestHelper, which is obtained with the application context from ThreadUtils. Every method
 * returns the helper's rx Observable typed to the response class it names. Each also passes on the
 * caller's HttpCallback and the flag that says whether a progress indicator is shown. Methods that
 * take a ready-made request forward it unchanged; the others fill in a new request from their
 * arguments, and the two keyword searches add the device's last known coordinates when there are
 * any. FindPeopleService layers list updates on top of these observables.
 */
package com.mivator.findpeople;

import com.mivator.findpeople.reqparam.ReqDianpingFeedback;
import com.mivator.findpeople.reqparam.ReqDiscoveryRecomm;
import com.mivator.findpeople.reqparam.ReqFellow;
import com.mivator.findpeople.reqparam.ReqFellowCencle;
import com.mivator.findpeople.reqparam.ReqFindBiz;
import com.mivator.findpeople.reqparam.ReqFindPeople;
import com.mivator.findpeople.reqparam.ReqSearchRecommandKey;
import com.mivator.findpeople.response.AttentionResponse;
import com.mivator.findpeople.response.ExperienceResponse;
import com.mivator.findpeople.response.PeopleResultResponse;
import com.mivator.findpeople.response.SearchKeyResponse;
import com.mivator.findpeople.response.UserRatingResponse;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.main_nearby.location.provider.LocationProvider;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class FindPeopleApi {
    public static rx.Observable<UserRatingResponse> fetchRecommend(
            int page,
            boolean isShowProgress,
            HttpCallback<UserRatingResponse> callback) {
        // Only the page number is set; page is passed through as given, with no check for zero or
        // negative values.
        ReqDiscoveryRecomm req = new ReqDiscoveryRecomm();
        req.page = page;
        return HttpRequestHelper
                .getInstance(ThreadUtils.getAppContext())
                .request(req, UserRatingResponse.class, callback, isShowProgress);
    }

    public static rx.Observable<AttentionResponse> requestFollow(
            ReqFellow req,
            boolean isShowProgress,
            HttpCallback<AttentionResponse> callback) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(req, AttentionResponse.class, callback, isShowProgress);
    }

    public static rx.Observable<AttentionResponse> requestUnfollow(
            ReqFellowCencle req,
            boolean isShowProgress,
            HttpCallback<AttentionResponse> callback) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(req, AttentionResponse.class, callback, isShowProgress);
    }

    public static rx.Observable<PeopleResultResponse> searchPeople(ReqFindPeople req, boolean isShowProgress, HttpCallback<PeopleResultResponse> callback) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(req, PeopleResultResponse.class, callback, isShowProgress);
    }

    /**
     * Sends the keyword, city id and paging values, plus the last known position when there is
     * one; the reply is parsed as ExperienceResponse.
     */
    public static rx.Observable<ExperienceResponse> searchBiz(
            String keyword,
            int cityId,
            int page,
            int size,
            boolean isShowProgress,
            HttpCallback<ExperienceResponse> callback) {
        ReqFindBiz req = new ReqFindBiz();
        req.keyword = keyword;
        // When no location has been recorded, lat and lon keep whatever defaults ReqFindBiz gives
        // them, so the request still goes out without a position.
        if (LocationProvider.getLastLocation() != null) {
            req.lat = LocationProvider.getLastLocation().getLatitude();
            req.lon = LocationProvider.getLastLocation().getLongitude();
        }
        req.cityId = cityId;
        req.page = page;
        req.size = size;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(req, ExperienceResponse.class, callback, isShowProgress);
    }

    /**
     * Uses the same location handling as searchBiz, but the city is sent as a name string and the
     * reply is parsed into DeleteRecentCallback.
     */
    public static rx.Observable<DeleteRecentCallback> searchDianping(
            String keyword,
            String city,
            boolean isShowProgress,
            HttpCallback<DeleteRecentCallback> callback) {
        ReqDianpingFeedback req = new ReqDianpingFeedback();
        req.keyword = keyword;
        if (LocationProvider.getLastLocation() != null) {
            req.lat = LocationProvider.getLastLocation().getLatitude();
            req.lon = LocationProvider.getLastLocation().getLongitude();
        }
        req.city = city;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(req, DeleteRecentCallback.class, callback, isShowProgress);
    }

    /**
     * Here cityId is a String, unlike the int cityId taken by searchBiz, and it is copied into the
     * request unchanged.
     */
    public static rx.Observable<SearchKeyResponse> fetchSearchKeys(String cityId,
                                                          boolean isShowProgress,
                                                          HttpCallback<SearchKeyResponse> callback) {
        ReqSearchRecommandKey req = new ReqSearchRecommandKey();
        req.cityId = cityId;
        return HttpRequestHelper
                .getInstance(ThreadUtils.getAppContext())
                .request(req, SearchKeyResponse.class, callback, isShowProgress);
    }

}
