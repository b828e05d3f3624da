/*
 * Listener with two callbacks: one receives the loaded banner list and the other an untyped
 * result.
 */
package com.mivator.listener;

import com.mivator.banner.entity.RecommendBannerEntity;

import java.util.List;

public interface LoadCallback {

    void onBannersLoaded(List<RecommendBannerEntity> banners);

    void onResult(Object items);
}
