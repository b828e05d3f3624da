/*
 * Shows a list of User entries as RecyclerView rows, each inflated from item_find_user through
 * data binding. The base adapter calls the create, bind and count hooks: onCreateViewHolder builds
 * a holder that owns its binding, onBindViewHolder pushes the User at that position into it, and
 * getAdapterItemCount reports the list size.
 */
package com.mivator.findpeople.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemFindUserBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends XBaseRecyclerAdapter {
    /**
     * Public and mutable; whoever fills it must notify the adapter, because the count and every
     * bind read it directly.
     */
    public List<User> users = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        return new SearchUserViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        ItemFindUserBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_find_user, parent, false);
        return new SearchUserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean isItem) {
        // Rows the base adapter does not mark as items, and holders of other types, are left as
        // they are.
        if (isItem && viewHolder instanceof SearchUserViewHolder) {
            SearchUserViewHolder holder = (SearchUserViewHolder) viewHolder;
            holder.binding.setUser(users.get(position));
            // Applies the new user to the views right away instead of on the next frame.
            holder.binding.executePendingBindings();
        }
    }

    @Override
    public int getAdapterItemCount() {
        return users.size();
    }

    public class SearchUserViewHolder extends RecyclerView.ViewHolder {
        public ItemFindUserBinding binding;

        public SearchUserViewHolder(View itemView) {
            super(itemView);
        }

        public SearchUserViewHolder(ItemFindUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
