/*
 * Builds one request param object per point-review endpoint and fills it from the method
 * arguments. For location-aware calls it also reads LocationProvider's last known location. Each
 * request is sent through the shared HttpRequestHelper obtained with the application context, and
 * each method returns the rx Observable from HttpRequestHelper.request, typed by the response
 * class it passes.
 */
package com.mivator.dianping;

import com.mivator.dianping.param.AddDianPingExpersParam;
import com.mivator.dianping.param.AddFavoriteParam;
import com.mivator.dianping.param.ChangeDianPingExpersParam;
import com.mivator.dianping.param.DelDianPingExpersParam;
import com.mivator.dianping.param.DianPingBizInfoParam;
import com.mivator.dianping.param.DianPingCategoryParam;
import com.mivator.dianping.param.DianPingDetailParam;
import com.mivator.dianping.param.DianPingHomeParam;
import com.mivator.dianping.param.DianPingLiveInfoParam;
import com.mivator.dianping.param.MyFavoriteListParam;
import com.mivator.dianping.param.RankingADsParam;
import com.mivator.dianping.param.RemoveFavoriteParam;
import com.mivator.dianping.param.ShangJiaGalleryParam;
import com.mivator.dianping.response.DianPingBannersResponse;
import com.mivator.dianping.response.DianPingCategoriesResponse;
import com.mivator.dianping.response.DianPingCodeResponse;
import com.mivator.dianping.response.DianPingExperienceDetailResponse;
import com.mivator.dianping.response.DianPingExperiencesResponse;
import com.mivator.dianping.response.DianPingExpersDetailResponse;
import com.mivator.dianping.response.DianPingExpersRefreshResponse;
import com.mivator.dianping.response.DianPingExpersResponse;
import com.mivator.dianping.response.DianPingHomeResponse;
import com.mivator.dianping.response.DianPingLiveResponse;
import com.mivator.dianping.response.DianPingOverviewResponse;
import com.mivator.dianping.response.DianPingResultResponse;
import com.mivator.dianping.response.ShangJiaGalleryResponse;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Every method is static and creates a fresh param per call, so concurrent requests never share a
 * param object.
 */
public class DianPingRequests
{
	/**
	 * Fetches business listings for a type, city, category and page; the location is read at call
	 * time, so the coordinates sent are whatever LocationProvider last stored.
	 */
	public static rx.Observable<DianPingHomeResponse> requestBizInfo(int type,
		int cityId,
		int categoryId,
		int page,
		HttpCallback<DianPingHomeResponse> callback)
	{
		DianPingBizInfoParam param = new DianPingBizInfoParam();
		
		param.type = type;
		param.cityId = cityId;
		param.categoryId = categoryId;
		// Both coordinates are copied whenever a last location exists, without a null check on
		// each; with no location the fields keep their defaults.
		LocationInfo loc = LocationProvider.getLastLocation();
		if (loc != null) {
			param.lat = loc.getLatitude();
			param.lon = loc.getLongitude();
		}
		param.page = page;
		// The response is parsed into DianPingHomeResponse; every method in this class passes the
		// same final false.
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingHomeResponse.class, callback, false);
	}
	
	/**
	 * Builds the home-feed request; unlike requestBizInfo it checks each coordinate separately, so
	 * a location with a missing latitude still sends its longitude.
	 */
	public static rx.Observable<DianPingOverviewResponse> requestHome(int showType,
																		int page,
																		int size,
																		HttpCallback<DianPingOverviewResponse> callback)
	{
		DianPingHomeParam param = new DianPingHomeParam();
		param.showType = showType;
		param.page = page;
		param.size = size;
		// getLastLocation can return null before any location is known, and the outer check covers
		// that case.
		LocationInfo loc = LocationProvider.getLastLocation();
		if (loc != null) {
			if (loc.getLatitude() != null) {
				param.lat = loc.getLatitude();
			}
			if (loc.getLongitude() != null) {
				param.lon = loc.getLongitude();
			}
		}
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingOverviewResponse.class, callback, false);
	}

	/**
	 * Add and change both send id and bizid, placed on the param as the caller gives them.
	 */
	public static rx.Observable<DianPingExpersResponse> requestAddExperts(int id, int bizid, HttpCallback<DianPingExpersResponse> callback)
	{
		AddDianPingExpersParam param = new AddDianPingExpersParam();
		param.bizid = bizid;
		param.id = id;
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingExpersResponse.class, callback, false);
	}

	public static rx.Observable<DianPingCodeResponse> requestAddFavorite(int bizid, HttpCallback<DianPingCodeResponse> callback)
	{
		AddFavoriteParam param = new AddFavoriteParam();
		param.bizid = bizid;
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingCodeResponse.class, callback, false);
	}

	/**
	 * Favorites are paged by page and size and also carry the last location, copied the same way
	 * as in requestBizInfo, without a null check on each coordinate.
	 */
	public static rx.Observable<DianPingExperiencesResponse> requestMyFavorites(int page, int size, HttpCallback<DianPingExperiencesResponse> callback)
	{
		MyFavoriteListParam param = new MyFavoriteListParam();
		param.page = page;
		param.size = size;
		LocationInfo loc = LocationProvider.getLastLocation();
		if (loc != null) {
			param.lat = loc.getLatitude();
			param.lon = loc.getLongitude();
		}
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingExperiencesResponse.class, callback, false);
	}

	public static rx.Observable<DianPingBannersResponse> requestRankingAds(HttpCallback<DianPingBannersResponse> callback,int channelid)
	{
		RankingADsParam param = new RankingADsParam();
		param.channelid = channelid;
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingBannersResponse.class, callback, false);
	}

	/**
	 * The detail, gallery and favorite add and remove calls send only bizid and paging values,
	 * with no location.
	 */
	public static rx.Observable<DianPingExperienceDetailResponse> requestDetail(int bizid, int page, int size, HttpCallback<DianPingExperienceDetailResponse> callback)
	{
		DianPingDetailParam param = new DianPingDetailParam();
		param.bizid = bizid;
		param.page = page;
		param.size = size;
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingExperienceDetailResponse.class, callback, false);
	}

	/**
	 * Change parses into DianPingExpersDetailResponse, a different response type from the add and
	 * delete calls.
	 */
	public static rx.Observable<DianPingExpersDetailResponse> requestChangeExperts(int id, int bizid, HttpCallback<DianPingExpersDetailResponse> callback)
	{
		ChangeDianPingExpersParam param = new ChangeDianPingExpersParam();
		param.bizid = bizid;
		param.id = id;
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingExpersDetailResponse.class, callback, false);
	}

	/**
	 * Remove parses into DianPingResultResponse while add uses DianPingCodeResponse, so callers of
	 * the two handle different response types.
	 */
	public static rx.Observable<DianPingResultResponse> requestRemoveFavorite(int bizid, HttpCallback<DianPingResultResponse> callback)
	{
		RemoveFavoriteParam param = new RemoveFavoriteParam();
		param.bizid = bizid;
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingResultResponse.class, callback, false);
	}

	public static rx.Observable<ShangJiaGalleryResponse> requestGallery(int bizid, int page, int size, HttpCallback<ShangJiaGalleryResponse> callback)
	{
		ShangJiaGalleryParam param = new ShangJiaGalleryParam();
		param.bizid = bizid;
		param.page = page;
		param.size = size;
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, ShangJiaGalleryResponse.class, callback, false);
	}

	public static rx.Observable<DianPingExpersRefreshResponse> requestDelExperts(int id, int bizid, HttpCallback<DianPingExpersRefreshResponse> callback)
	{
		DelDianPingExpersParam param = new DelDianPingExpersParam();
		param.id = id;
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingExpersRefreshResponse.class, callback, false);
	}
	
	/**
	 * Reads the bdLatitude and bdLongitude fields directly, a separate coordinate pair from the
	 * getter values the other methods send, and calls getLastLocation once for each field.
	 */
	public static rx.Observable<DianPingLiveResponse> requestLiveInfo(int cityId, HttpCallback<DianPingLiveResponse> callback)
	{
		DianPingLiveInfoParam param = new DianPingLiveInfoParam();
		param.cityId = cityId;
		param.lat = LocationProvider.getLastLocation().bdLatitude;
		param.lon = LocationProvider.getLastLocation().bdLongitude;
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingLiveResponse.class, callback, false);
	}
	
	/**
	 * Categories are scoped by cityId only.
	 */
	public static rx.Observable<DianPingCategoriesResponse> requestCategories(int cityId, HttpCallback<DianPingCategoriesResponse> callback)
	{
		DianPingCategoryParam param = new DianPingCategoryParam();
		param.cityId = cityId;
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DianPingCategoriesResponse.class, callback, false);
	}
}
