/*
 * Provides the Yanzhi screen's listeners. Pull-to-refresh calls the fragment's refresh, and two
 * user click listeners open the detail page for the tapped User's id. The banner listener opens
 * the tapped RecommendBannerEntity. Each click listener ignores a null item, and the refresh
 * listener does nothing when the fragment is null.
 */
package com.mivator.attention.handler;

import android.view.View;

import com.common.bindingcollectionadapter.recyclerbinding.OnRecyclerItemClickListener;
import com.common.bindingcollectionadapter.recyclerbinding.RecyclerViewOnclickBindingAdapter;
import com.mivator.attention.fragment.YanzhiFragment;
import com.mivator.banner.BannerNavigator;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.login.model.entity.User;
import com.mivator.userdetail.UserDetailNavigator;

public class YanzhiCallbacks {

    private YanzhiFragment fragment;

    public YanzhiCallbacks(YanzhiFragment fragment) {
        this.fragment = fragment;
    }

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (fragment != null) {
                fragment.refresh();
            }
        }
    };

    public OnRecyclerItemClickListener userClickListener = new OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewOnclickBindingAdapter adapter, View view, int position, Object userEntity) {
            // The item must be a User or the cast throws; a null item skips navigation.
            User recommendUserEntity = (User) userEntity;
            if (recommendUserEntity != null) {
                UserDetailNavigator.open(view.getContext(), recommendUserEntity.getUserid());
            }
        }
    };

    /**
     * Behaves the same as userClickListener, so either one can be bound to a list of User items.
     */
    public OnRecyclerItemClickListener userItemClickListener = new OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewOnclickBindingAdapter adapter, View view, int position, Object userEntity) {
            User user = (User) userEntity;
            if (user != null) {
                UserDetailNavigator.open(view.getContext(), user.getUserid());
            }
        }
    };

    public OnRecyclerItemClickListener bannerClickListener = new OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewOnclickBindingAdapter adapter, View view, int position, Object bannerEntity) {
            // Items bound to this listener must be RecommendBannerEntity objects or the cast
            // throws, and a null item opens nothing.
            RecommendBannerEntity recommendBannerEntity = (RecommendBannerEntity) bannerEntity;
            if (recommendBannerEntity != null) {
                BannerNavigator.openBanner(view.getContext(), recommendBannerEntity);
            }
        }
    };

}
