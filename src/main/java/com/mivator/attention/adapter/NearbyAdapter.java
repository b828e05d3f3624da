/*
 * Adapter that lists User entries from the public users list. It inflates item_nearby_users
 * through data binding and sets the user on each row. getViewHolder makes a holder without a
 * binding, onCreateViewHolder makes one with a binding, and onBindViewHolder casts the holder and
 * hands it to bindViewHolder.
 */
package com.mivator.attention.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.NearbyUserItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近适配器
 */

public class NearbyAdapter extends XBaseRecyclerAdapter {

    /**
     * getAdapterItemCount reads the size of this list and binding indexes it by position, so
     * whoever changes it must notify the adapter to match.
     */
    public List<User> users = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView, int viewType) {
        return newViewHolder(itemView, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean fullLine) {
        return inflateViewHolder(parent, viewType, fullLine);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean fullRange) {
        bindViewHolder((NearbyViewHolder) holder, position, fullRange);
    }

    /**
     * 对item数据进行绑定
     *
     * @param vh        holder
     * @param position  item的位置
     * @param fullRange 是否需要更新数据
     */
    public void bindViewHolder(NearbyViewHolder vh, int position, boolean fullRange) {
        if (fullRange && vh.binding != null) {
            // executePendingBindings is not called here, so the new user is applied on the
            // binding's next scheduled pass, not at once.
            vh.binding.setUser(users.get(position));
        }
    }

    public NearbyViewHolder newViewHolder(View itemView, int viewType) {
        return new NearbyViewHolder(itemView);
    }

    public NearbyViewHolder inflateViewHolder(ViewGroup parent, int viewType, boolean fullRange) {
        // attachToParent is false because RecyclerView adds the item view itself.
        NearbyUserItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_nearby_users, parent, false);
        return new NearbyViewHolder(binding);
    }

    @Override
    public int getAdapterItemCount() {
        return users.size();
    }

    public static class NearbyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Null when the holder was built with the View constructor, in which case bindViewHolder
         * does nothing.
         */
        NearbyUserItemBinding binding;

        public NearbyViewHolder(View itemView) {
            super(itemView);
        }

        public NearbyViewHolder(NearbyUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
