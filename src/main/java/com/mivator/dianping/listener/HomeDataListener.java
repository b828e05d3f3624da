/*
 * Receives the home screen's two loaded lists, categories and banners, through separate calls.
 */
package com.mivator.dianping.listener;

import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.dianping.entity.DianPingCategoryEntity;

import java.util.List;

public interface HomeDataListener {
    void onCategoriesLoaded(List<DianPingCategoryEntity> categories);

    void onBannersLoaded(List<RecommendBannerEntity> banners);
}
