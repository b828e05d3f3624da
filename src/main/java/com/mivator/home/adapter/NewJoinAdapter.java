/*
 * Shows HomeData's newJoin users as rows inflated from fujingaoyan_item_layout. Each holder keeps
 * its binding. onBindViewHolder sets the user at the row's position, and getItemCount reads the
 * current users list from the shared HomeData on each call.
 */
package com.mivator.home.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivator.home.model.HomeData;
import com.mivator.main.R;
import com.mivator.main.databinding.FujingaoyanItemLayoutBinding;

public class NewJoinAdapter extends RecyclerView.Adapter<NewJoinAdapter.NewJoinViewHolder> {
    private HomeData dataSource;


    public static class NewJoinViewHolder extends RecyclerView.ViewHolder {
        private FujingaoyanItemLayoutBinding binding;

        public NewJoinViewHolder(FujingaoyanItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FujingaoyanItemLayoutBinding getBinding() {
            return binding;
        }
    }


    public NewJoinAdapter(HomeData dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public NewJoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FujingaoyanItemLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fujingaoyan_item_layout, parent, false);
        return new NewJoinViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NewJoinViewHolder holder, int position) {
        FujingaoyanItemLayoutBinding binding = holder.getBinding();
        // newJoin is checked here but users is not. getItemCount returns 0 when users is null,
        // though, so no position reaches this line in that case.
        if (binding != null&&dataSource.newJoin!=null) {
            binding.setItem(dataSource.newJoin.users.get(position));
            binding.executePendingBindings();
        }
    }


    @Override
    public int getItemCount() {
        // Both newJoin and its users list must be non-null for any rows to show; otherwise the
        // count is 0.
        return dataSource.newJoin != null && dataSource.newJoin.users != null ?
                dataSource.newJoin.users.size() : 0;
    }
}
