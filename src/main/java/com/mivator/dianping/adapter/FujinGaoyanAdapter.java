/*
 * Shows a list of User objects, one fujingaoyan_item_layout row each, by handing each user to its
 * row's data binding. A null list counts as zero rows, and setUsers replaces the list and redraws
 * every row.
 */
package com.mivator.dianping.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.FujingaoyanItemLayoutBinding;

import java.util.List;

public class FujinGaoyanAdapter extends RecyclerView.Adapter<FujinGaoyanAdapter.FujinGaoyanViewHolder> {

    /**
     * Held as passed, without a copy; it may be null until setUsers gives a list.
     */
    private List<User> users;

    public FujinGaoyanAdapter(List<User> users) {
        this.users = users;
    }

    static class FujinGaoyanViewHolder extends RecyclerView.ViewHolder {
        private final FujingaoyanItemLayoutBinding binding;

        public FujinGaoyanViewHolder(FujingaoyanItemLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    public FujinGaoyanViewHolder createHolder(ViewGroup parent, int viewType) {
        // A new inflater is taken from the parent's context on every createHolder call.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FujingaoyanItemLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fujingaoyan_item_layout, parent, false);
        return new FujinGaoyanViewHolder(binding);
    }

    public void bindHolder(FujinGaoyanViewHolder holder, int position) {
        // The RecyclerView binds only positions below getItemCount, so a null list is never read
        // here.
        User user = users.get(position);
        holder.binding.setUser(user);
    }

    public void setUsers(List<User> users) {
        this.users = users;
        // A full data change is reported because the new list may differ from the old one in size
        // and order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public void onBindViewHolder(FujinGaoyanViewHolder fujinGaoyanViewHolder, int i) {
        bindHolder(fujinGaoyanViewHolder, i);
    }

    @Override
    public FujinGaoyanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

}
