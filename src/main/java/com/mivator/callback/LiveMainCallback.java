package com.mivator.callback;

import com.mivator.banner.entity.RecommendBannerEntity;

import java.util.List;

/**
 * What a live list screen hears from its loader: banners, data and where to scroll. A screen answers
 * the calls it needs.
 */
public interface LiveMainCallback {

    default void onBannersLoaded(List<RecommendBannerEntity> banners) {
    }

    default void onBannerLoaded(List<RecommendBannerEntity> banners) {
    }

    default void onDataLoaded(Object data) {
    }

    default void onResult(Object data) {
    }

    default void onScrollTo(int position) {
    }

    default void onScrollToItem(int position) {
    }

    default int getFirstVisiblePosition() {
        return 0;
    }
}
