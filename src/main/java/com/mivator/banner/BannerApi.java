/*
 * Builds the banner-list request and hands it to the shared HTTP helper, which returns an
 * Observable of the parsed response and also reports to the given callback.
 */
package com.mivator.banner;

import com.mivator.banner.req.ReqcommendBannerParam;
import com.mivator.banner.response.BannerListResponse;

import rx.Observable;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class BannerApi {

	public static Observable<BannerListResponse> requestBanners(boolean isHadCache, HttpCallback<BannerListResponse> callback) {
		ReqcommendBannerParam param = new ReqcommendBannerParam();
		// The helper is fetched with the application context, and isHadCache is passed through
		// unchanged as its last argument.
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
				.request(param, BannerListResponse.class, callback, isHadCache);
	}
}
