package com.mivator.contract;

import com.mivator.banner.entity.RecommendBannerEntity;

import java.util.List;

/**
 * The latest-live screen as its loader sees it.
 */
public interface LiveLatestView {

    void onBannersLoaded(List<RecommendBannerEntity> banners);

    void onDataLoaded(Object data);
}
