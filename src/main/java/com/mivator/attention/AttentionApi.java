/*
 * Static builders of HTTP requests for the attention feed. Each method fills a request parameter
 * object and hands it to the shared HttpRequestHelper, together with the expected response class,
 * the caller's callback and a cache flag, then returns the resulting Observable. Several methods
 * also copy the last known location into the parameters when one exists.
 */
package com.mivator.attention;

import com.mivator.attention.param.ReqDianpingExpertParam;
import com.mivator.attention.param.ReqFaceInfoConfigParam;
import com.mivator.attention.param.ReqFaceInfoDynamicParam;
import com.mivator.attention.param.ReqFaceInfoParam;
import com.mivator.attention.param.ReqTimelineParam;
import com.mivator.attention.response.BannerConfigResponse;
import com.mivator.attention.response.BannerListResponse;
import com.mivator.attention.response.DianpingExpertListResponse;
import com.mivator.attention.response.HomeFeedResponse;
import com.mivator.attention.response.TimeLineResponse;
import com.mivator.attention.response.UserListResponse;
import com.mivator.main_nearby.location.provider.LocationProvider;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class AttentionApi {

    public static Observable<TimeLineResponse> getFaceInfo(int faceType,
                                                    int sex,
                                                    int isRefresh,
                                                    boolean isCache,
                                                    HttpCallback<TimeLineResponse> localCallback) {
        ReqFaceInfoParam reqFaceInfoParam = new ReqFaceInfoParam();
        reqFaceInfoParam.type = faceType;
        reqFaceInfoParam.count = sex;
        // Latitude and longitude are filled only when a last location is known; otherwise the
        // parameter object's own defaults are sent.
        if (LocationProvider.getLastLocation() != null) {
            reqFaceInfoParam.lat = LocationProvider.getLastLocation().getLatitude();
            reqFaceInfoParam.lon = LocationProvider.getLastLocation().getLongitude();
        }
        reqFaceInfoParam.position = isRefresh;
        // localCallback and isCache are forwarded to request as given.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(reqFaceInfoParam, TimeLineResponse.class, localCallback, isCache);
    }

    public static Observable<BannerListResponse> getFaceInfoDynamic(int isRefresh,
                                                             int pageNo,
                                                             boolean isCache,
                                                             HttpCallback<BannerListResponse> localCallback) {
        ReqFaceInfoDynamicParam reqFaceInfoDynamicParam = new ReqFaceInfoDynamicParam();
        // isRefresh is written to page and pageNo to size, so callers pass the page value first
        // and the size second.
        reqFaceInfoDynamicParam.page = isRefresh;
        reqFaceInfoDynamicParam.size = pageNo;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(reqFaceInfoDynamicParam, BannerListResponse.class, localCallback, isCache);
    }

    public static Observable<HomeFeedResponse> getTimeline(int lastDynamicid, boolean isRefresh, HttpCallback<HomeFeedResponse> localCallback) {
        ReqTimelineParam req = new ReqTimelineParam();
        // lastDynamicid becomes maxId; AttentionManager passes 0 for the first page and the last
        // loaded entry's dynamicid when loading more.
        req.maxId = lastDynamicid;
        if (LocationProvider.getLastLocation() != null) {
            req.lat = LocationProvider.getLastLocation().getLatitude();
            req.lon = LocationProvider.getLastLocation().getLongitude();
        }
        // Here the boolean isRefresh fills the cache-flag argument of request, where the other
        // methods pass isCache.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(req, HomeFeedResponse.class, localCallback, isRefresh);

    }

    public static Observable<BannerConfigResponse> getFaceInfoConfig(boolean isCache, HttpCallback<BannerConfigResponse> localCallback) {
        ReqFaceInfoConfigParam reqFaceInfoConfigParam = new ReqFaceInfoConfigParam();
        // The config request carries no fields; only the response type sets it apart.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(reqFaceInfoConfigParam, BannerConfigResponse.class, localCallback, isCache);
    }

    /**
     * Builds the same parameters as getFaceInfo; only the response class passed to request
     * differs.
     */
    public static Observable<DianpingExpertListResponse> getFaceInfoSummary(
            int faceType, int sex, int isRefresh, boolean isCache, HttpCallback<DianpingExpertListResponse> localCallback) {
        ReqFaceInfoParam reqFaceInfoParam = new ReqFaceInfoParam();
        reqFaceInfoParam.type = faceType;
        reqFaceInfoParam.count = sex;
        if (LocationProvider.getLastLocation() != null) {
            reqFaceInfoParam.lat = LocationProvider.getLastLocation().getLatitude();
            reqFaceInfoParam.lon = LocationProvider.getLastLocation().getLongitude();
        }
        reqFaceInfoParam.position = isRefresh;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(reqFaceInfoParam, DianpingExpertListResponse.class, localCallback, isCache);
    }

    /**
     * Paged expert list: currentPage and userListPageSize fill page and size directly, and no
     * location is sent.
     */
    public static Observable<DianpingExpertListResponse> getDianpingExperts(int currentPage, int userListPageSize,
                                                                     boolean isCache, HttpCallback<DianpingExpertListResponse> localCallback) {
        ReqDianpingExpertParam req = new ReqDianpingExpertParam();
        req.page = currentPage;
        req.size = userListPageSize;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(req, DianpingExpertListResponse.class, localCallback, isCache);
    }

    /**
     * Same fields as getFaceInfo, with UserListResponse as the expected type.
     */
    public static Observable<UserListResponse> getFaceInfoPage(
            int faceType, int sex, int isRefresh, boolean isCache, HttpCallback<UserListResponse> localCallback) {
        ReqFaceInfoParam reqFaceInfoParam = new ReqFaceInfoParam();
        reqFaceInfoParam.type = faceType;
        reqFaceInfoParam.count = sex;
        if (LocationProvider.getLastLocation() != null) {
            reqFaceInfoParam.lat = LocationProvider.getLastLocation().getLatitude();
            reqFaceInfoParam.lon = LocationProvider.getLastLocation().getLongitude();
        }
        reqFaceInfoParam.position = isRefresh;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(reqFaceInfoParam, UserListResponse.class, localCallback, isCache);
    }

    /**
     * Same fields as getFaceInfo, but typed as BannerListResponse like getFaceInfoDynamic, whose
     * request object differs.
     */
    public static Observable<BannerListResponse> getFaceInfoDynamicPage(
            int faceType, int sex, int isRefresh, boolean isCache, HttpCallback<BannerListResponse> localCallback) {
        ReqFaceInfoParam reqFaceInfoParam = new ReqFaceInfoParam();
        reqFaceInfoParam.type = faceType;
        reqFaceInfoParam.count = sex;
        if (LocationProvider.getLastLocation() != null) {
            reqFaceInfoParam.lat = LocationProvider.getLastLocation().getLatitude();
            reqFaceInfoParam.lon = LocationProvider.getLastLocation().getLongitude();
        }
        reqFaceInfoParam.position = isRefresh;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(reqFaceInfoParam, BannerListResponse.class, localCallback, isCache);
    }
}
