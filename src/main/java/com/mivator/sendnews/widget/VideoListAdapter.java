/*
 * Recycler adapter for choosing videos: the row count comes from items, and each holder gets one
 * data-bound item_video_choose row. Both view-holder hooks from XBaseRecyclerAdapter are routed to
 * the createViewHolder overloads. Binding only flushes pending bindings, and no VideoItem is
 * handed to the row anywhere in this class.
 */
package com.mivator.sendnews.widget;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemVideoChooseBinding;
import com.mivator.sendnews.entity.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends XBaseRecyclerAdapter {
    public List<VideoItem>items=new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder getViewHolder(View parent, int viewType) {
        // Goes to the View overload, which wraps the given view without a binding.
        return createViewHolder(parent,viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean create) {
        return createViewHolder(parent, viewType,create);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast assumes every holder came from this adapter's createViewHolder methods.
        HomeItemViewHolder vh= (HomeItemViewHolder) holder;
        bindHolder(vh,position,isItem);
    }

    /**
     * Holders made from a plain view have a null binding, so the null check skips them; only
     * executePendingBindings runs here.
     */
    public void bindHolder(HomeItemViewHolder holder, int position, boolean isItem) {
        ItemVideoChooseBinding itemObject= holder.getBinding();
        if (itemObject!=null){
            itemObject.executePendingBindings();
        }
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }



    public HomeItemViewHolder createViewHolder(View parent, int viewType) {
        return new HomeItemViewHolder(parent);
    }

    /**
     * Returns null when create is false; otherwise it inflates the row without attaching it,
     * because RecyclerView attaches rows itself.
     */
    public HomeItemViewHolder createViewHolder(ViewGroup parent, int viewType, boolean create) {
        HomeItemViewHolder holder = null;
        if (create) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ItemVideoChooseBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.item_video_choose, parent, false);
            holder = new HomeItemViewHolder(dataBinding);
        }
        return holder;
    }

    /**
     * Static, so holders hold no reference to the adapter; getBinding returns null for holders
     * built from a plain view.
     */
    public static class HomeItemViewHolder extends RecyclerView.ViewHolder {
        private ItemVideoChooseBinding binding;

        public HomeItemViewHolder(View view) {
            super(view);
        }

        public HomeItemViewHolder(ItemVideoChooseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemVideoChooseBinding getBinding() {
            return binding;
        }
    }
}
