/*
 * Singleton facade for the point-review screens: each method forwards its arguments to a static
 * DianPingRequests call and returns the rx Observable that call produces, passing the callback
 * straight through. getNearbyUsers works differently: it builds a ReqNearbyUser from the last
 * known location plus fixed position and type values, then hands it to NearbyUserRequest. The
 * instance holds no fields of its own, so sharing it shares no state.
 */
package com.mivator.dianping;

import com.mivator.dianping.response.DianPingBannersResponse;
import com.mivator.dianping.response.DianPingCategoriesResponse;
import com.mivator.dianping.response.DianPingCodeResponse;
import com.mivator.dianping.response.DianPingExperienceDetailResponse;
import com.mivator.dianping.response.DianPingExperiencesResponse;
import com.mivator.dianping.response.DianPingHomeResponse;
import com.mivator.dianping.response.DianPingLiveResponse;
import com.mivator.dianping.response.DianPingOverviewResponse;
import com.mivator.dianping.response.DianPingResultResponse;
import com.mivator.dianping.response.ShangJiaGalleryResponse;
import com.mivator.main_nearby.NearbyUserRequest;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.main_nearby.reqparam.ReqNearbyUser;
import com.mivator.main_nearby.response.NearbyUserResponse;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class DianPingApi
{
	/**
	 * volatile makes the write in getInstance visible to threads that skip the lock, which
	 * double-checked locking needs so that no thread sees a partly built object.
	 */
	private volatile static DianPingApi instance;
	
	private DianPingApi()
	{
	}
	
	/**
	 * The first null test avoids locking once the instance exists; the second test, inside the
	 * lock, stops two threads that both saw null from each creating an instance.
	 */
	public static DianPingApi getInstance()
	{
		if (instance == null) {
			synchronized (DianPingApi.class)
			{
				if (instance == null) {
					instance = new DianPingApi();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 获取小V点评城市信息
	 */
	public rx.Observable<DianPingHomeResponse> getBizInfo(int type,
														   int cityId,
														   int categoryId,
														   int page,
														   HttpCallback<DianPingHomeResponse> callback)
	{
		return DianPingRequests.requestBizInfo(type, cityId, categoryId, page, callback);
	}
	
	/**
	 * 首页
	 */
	public rx.Observable<DianPingOverviewResponse> getHome(int showType,
															 int page,
															 int size,
															 HttpCallback<DianPingOverviewResponse> callBack)
	{
		return DianPingRequests.requestHome(showType, page, size, callBack);
	}
	
	public rx.Observable<DianPingCodeResponse> addFavorite(int bizid, HttpCallback<DianPingCodeResponse> callBack)
	{
		return DianPingRequests.requestAddFavorite(bizid, callBack);
	}
	
	public rx.Observable<DianPingExperiencesResponse> getMyFavorites(int page, int size, HttpCallback<DianPingExperiencesResponse> callback)
	{
		return DianPingRequests.requestMyFavorites(page, size, callback);
	}
	
	/**
	 * The callback comes before channelid here, unlike the other methods, and this order matches
	 * requestRankingAds.
	 */
	public rx.Observable<DianPingBannersResponse> getRankingAds(HttpCallback<DianPingBannersResponse> callback,int channelid)
	{
		return DianPingRequests.requestRankingAds(callback,channelid);
	}

	public rx.Observable<DianPingExperienceDetailResponse> getDetail(int bizid,
																	   int page,
																	   int size,
																	   HttpCallback<DianPingExperienceDetailResponse> callback)
	{
		return DianPingRequests.requestDetail(bizid, page, size, callback);
	}

	public rx.Observable<DianPingResultResponse> removeFavorite(int bizid, HttpCallback<DianPingResultResponse> callback)
	{
		return DianPingRequests.requestRemoveFavorite(bizid, callback);
	}
	
	public rx.Observable<ShangJiaGalleryResponse> getGallery(int bizid,
															   int page,
															   int size,
															   HttpCallback<ShangJiaGalleryResponse> callback)
	{
		return DianPingRequests.requestGallery(bizid, page, size, callback);
	}
	
	/**
	 * 获取直播信息
	 */
	public rx.Observable<DianPingLiveResponse> getLiveInfo(int cityId, HttpCallback<DianPingLiveResponse> callback)
	{
		return DianPingRequests.requestLiveInfo(cityId, callback);
	}
	
	/**
	 * 获取小V点评分类
	 */
	public rx.Observable<DianPingCategoriesResponse> getCategories(int cityId, HttpCallback<DianPingCategoriesResponse> callback)
	{
		return DianPingRequests.requestCategories(cityId, callback);
	}

	/**
	 * 获取内容服务-附近发现-附近的人
	 */
	public rx.Observable<NearbyUserResponse> getNearbyUsers(HttpCallback<NearbyUserResponse> callback) {
		ReqNearbyUser reqNearbyUser = new ReqNearbyUser();
		LocationInfo loc = LocationProvider.getLastLocation();
		// Latitude and longitude are copied only when a last location exists and that value is
		// non-null, so a missing fix leaves the fields at ReqNearbyUser's defaults.
		if (loc != null) {
			if (loc.getLatitude() != null) {
				reqNearbyUser.lat = loc.getLatitude();
			}
			if (loc.getLongitude() != null) {
				reqNearbyUser.lon = loc.getLongitude();
			}
		}
		// position and type are always sent as 1 from this entry point.
		reqNearbyUser.position = 1;
		reqNearbyUser.type = 1;
		return NearbyUserRequest.requestNearbyUsers(reqNearbyUser, false, callback);
	}
}
