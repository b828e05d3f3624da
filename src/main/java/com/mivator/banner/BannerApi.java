package com.mivator.banner;

import com.mivator.banner.req.ReqcommendBannerParam;
import com.mivator.banner.response.BannerListResponse;

import d.c_2;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class BannerApi {

	public static c_2<BannerListResponse> requestBanners(boolean isHadCache, HttpCallback<BannerListResponse> callback) {
		ReqcommendBannerParam param = new ReqcommendBannerParam();
		return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
				.request(param, BannerListResponse.class, callback, isHadCache);
	}
}
