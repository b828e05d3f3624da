/*
 * Lazily created singleton that loads banners through BannerApi, always allowing the cache, and
 * copies a successful non-null result into the list the caller passes in.
 */
package com.mivator.banner;

import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.banner.response.BannerListResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class BannerRepository {
	private static volatile BannerRepository instance;

	public static BannerRepository getInstance() {
		if (instance == null) {
			synchronized (BannerRepository.class) {
				// Rechecked under the lock so that two threads passing the first check still
				// create only one instance.
				if (instance == null) {
					instance = new BannerRepository();
				}
			}
		}
		return instance;
	}

	public Observable<BannerListResponse> loadBanners(final List<RecommendBannerEntity> banners, HttpCallback callback) {
		return BannerApi.requestBanners(true, callback).doOnNext(new Action1<BannerListResponse>() {
			@Override
			public void call(BannerListResponse response) {
				// Otherwise the list keeps its old contents, and nothing is copied until the
				// returned Observable is subscribed.
				if (response.success && response.banners != null) {
					banners.clear();
					banners.addAll(response.banners);
				}
			}
		});
	}
}
