/*
 * Shows a list of User entries as RecyclerView rows inflated from item_user_info with data
 * binding. The overridden base-adapter hooks delegate to public helpers (createViewHolder,
 * createBindingViewHolder, bindViewHolder), so a subclass can change how holders are created or
 * bound by overriding those helpers. The row count comes straight from users.
 */
package com.mivator.friend.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.UserInfoBinding;

import java.util.ArrayList;

public class FriendAdapter extends XBaseRecyclerAdapter {
    /**
     * Read on every bind and count; callers that fill it must notify the adapter themselves.
     */
    public ArrayList<User> users = new ArrayList<>();


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        return createViewHolder(view, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return createBindingViewHolder(parent, viewType, isItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean isItem) {
        bindViewHolder((FriendViewHolder) viewHolder, position, isItem);
    }

    /**
     * Non-item rows are skipped. So are holders built from a bare View, whose binding is null.
     */
    public void bindViewHolder(FriendViewHolder holder, int position, boolean isItem) {
        if (isItem) {
            if (holder.binding != null) {
                holder.binding.setUser(users.get(position));
            }
        }
    }

    public FriendViewHolder createViewHolder(View view, int viewType) {
        return new FriendViewHolder(view);
    }

    public FriendViewHolder createBindingViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        UserInfoBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_user_info, parent, false);
        return new FriendViewHolder(binding);
    }

    @Override
    public int getAdapterItemCount() {
        return users.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; binding stays null when a holder is
     * built from a plain View.
     */
    public static class FriendViewHolder extends RecyclerView.ViewHolder {
        UserInfoBinding binding;

        public FriendViewHolder(View view) {
            super(view);
        }

        public FriendViewHolder(UserInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
