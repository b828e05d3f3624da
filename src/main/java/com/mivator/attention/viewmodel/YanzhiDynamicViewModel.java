/*
 * Backs a paged vertical list of banner entries for its fragment. The banners list feeds the bound
 * list through itemBinding, and the refresh and load-more callbacks ask the fragment for the first
 * or next page. Tapping an item opens that banner through BannerNavigator, and the loading flag is
 * only exposed here.
 */
package com.mivator.attention.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.common.bindingcollectionadapter.recyclerbinding.OnRecyclerItemClickListener;
import com.common.bindingcollectionadapter.recyclerbinding.RecyclerViewOnclickBindingAdapter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mivator.attention.fragment.YanzhiDynamicSeeAllFragment;
import com.mivator.banner.BannerNavigator;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.main.BR;
import com.mivator.main.R;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class YanzhiDynamicViewModel {
    public List<RecommendBannerEntity> banners;
    /**
     * Each row binds its entry to the recommendBanner variable of the vertical item layout.
     */
    public final ItemBinding itemBinding = ItemBinding.of(BR.recommendBanner, R.layout.yanzhi_dynamic_recyclerview_vertical_item);
    public ObservableBoolean loading = new ObservableBoolean();
    private final YanzhiDynamicSeeAllFragment fragment;

    public YanzhiDynamicViewModel(YanzhiDynamicSeeAllFragment fragment) {
        this.banners = new ObservableArrayList<>();
        this.fragment = fragment;
    }

    public List<RecommendBannerEntity> getBanners() {
        return banners;
    }

    /**
     * Clears and refills the list made in the constructor, so bound views keep observing the same
     * instance.
     */
    public void setBanners(List<RecommendBannerEntity> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
    }

    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // With no fragment, refresh and load-more do nothing.
            if (fragment != null) {
                fragment.loadFirstPage();
            }
        }
    };

    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (fragment != null) {
                fragment.loadMore();
            }
        }
    };
    public OnRecyclerItemClickListener itemClickListener = new OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewOnclickBindingAdapter recyclerViewOnclickBindingAdapter, View view, int position, Object data) {
            // The adapter passes the row's item in as data. The cast assumes every row holds a
            // banner entry, and a null item is ignored.
            RecommendBannerEntity bannerEntity = (RecommendBannerEntity) data;
            if (bannerEntity != null) {
                BannerNavigator.openBanner(view.getContext(), bannerEntity);
            }
        }
    };
}
