/*
 * Adapter that shows RecommendBannerEntity items from the public banners list. Each row is bound
 * to its banner, and tapping a row opens that banner through BannerNavigator. Holder creation
 * follows the same pattern as the other adapters here: getViewHolder gives a holder without a
 * binding, onCreateViewHolder gives one with a binding, and onBindViewHolder casts the holder and
 * forwards it. getAdapterItemCount reports the size of banners, so changes to the list need a
 * matching adapter notification.
 */
package com.mivator.attention.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.banner.BannerNavigator;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.YanzhiDynamicVerticalItemBinding;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

/**
 * 美女动态的adapter
 */

public class YanzhiDynamicAdapter extends XBaseRecyclerAdapter {

    public ArrayList<RecommendBannerEntity> banners = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView, int viewType) {
        return newViewHolder(itemView, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean fullLine) {
        return inflateViewHolder(parent, viewType, fullLine);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean fullLine) {
        bindViewHolder((YanzhiDynamicViewHolder) holder, position, fullLine);
    }

    public void bindViewHolder(YanzhiDynamicViewHolder vh, final int position, boolean fullLine) {
        if (fullLine && vh.binding != null) {
            vh.binding.setBanner(banners.get(position));
            // A new listener replaces the old one each time the holder is bound again, so a
            // recycled row acts on the position it was last bound to.
            vh.binding.itemContainer.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The banner is looked up again at click time, using the position captured at
                    // bind time, and a null entry is ignored.
                    RecommendBannerEntity recommendBannerEntity = banners.get(position);
                    if (recommendBannerEntity != null) {
                        BannerNavigator.openBanner(v.getContext(), recommendBannerEntity);
                    }
                }
            });
            // Applies the banner to the views at once, not on the next frame, so a recycled row
            // does not briefly show its old content.
            vh.binding.executePendingBindings();
        }
    }

    public YanzhiDynamicViewHolder newViewHolder(View itemView, int viewType) {
        return new YanzhiDynamicViewHolder(itemView);
    }

    public YanzhiDynamicViewHolder inflateViewHolder(ViewGroup parent, int viewType, boolean fullLine) {
        // attachToParent is false because RecyclerView adds the item view itself.
        YanzhiDynamicVerticalItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.yanzhi_dynamic_recyclerview_vertical_item, parent, false);
        return new YanzhiDynamicViewHolder(binding);
    }

    @Override
    public int getAdapterItemCount() {
        return banners.size();
    }

    public static class YanzhiDynamicViewHolder extends RecyclerView.ViewHolder {

        /**
         * Null when the holder was built with the View constructor, in which case bindViewHolder
         * does nothing.
         */
        YanzhiDynamicVerticalItemBinding binding;

        public YanzhiDynamicViewHolder(View itemView) {
            super(itemView);
        }

        public YanzhiDynamicViewHolder(YanzhiDynamicVerticalItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
