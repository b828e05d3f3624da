/*
 * Shows a caller-filled list of users in a RecyclerView through the XBaseRecyclerAdapter hooks.
 * onCreateViewHolder inflates a data-binding row, and onBindViewHolder sets the user at each
 * position on that row's binding. It flushes the binding at once, so a recycled row is updated
 * within the same bind call.
 */
package com.mivator.newrecommend.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemFindPeopleRecommBinding;

import java.util.ArrayList;

public class NewYanAdapter extends XBaseRecyclerAdapter<NewYanAdapter.NewYanViewHolder> {
    /**
     * Read by the count and by binding on every call, so callers must keep positions within its
     * size.
     */
    public ArrayList<User> users = new ArrayList<>(0);

    @Override
    public NewYanViewHolder getViewHolder(View base, int type) {
        return new NewYanViewHolder(base);
    }

    @Override
    public NewYanViewHolder onCreateViewHolder(ViewGroup parent, int type, boolean attachToRoot) {
        ItemFindPeopleRecommBinding findPeopleItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_find_people_recomm, parent, false);
        return new NewYanViewHolder(findPeopleItemBinding);
    }

    @Override
    public void onBindViewHolder(NewYanViewHolder holder, int position, boolean isItem) {
        // Holders made by getViewHolder from a bare view have no binding, so they are skipped.
        if (isItem && holder.binding != null) {
            holder.binding.setUser(users.get(position));
            // Applies the new user immediately instead of on the next frame, so a recycled row
            // does not briefly show the previous user.
            holder.binding.executePendingBindings();
        }
    }

    @Override
    public int getAdapterItemCount() {
        return users.size();
    }

    public static class NewYanViewHolder extends RecyclerView.ViewHolder {
        ItemFindPeopleRecommBinding binding;
        public NewYanViewHolder(View view) {
            super(view);
        }
        public NewYanViewHolder(ItemFindPeopleRecommBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
