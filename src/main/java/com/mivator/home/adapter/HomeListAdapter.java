/*
 * Binds time-line entities from the public items list into grid rows that use the
 * home_timeline_grid_item data-binding layout. The base class's hooks are forwarded to typed
 * helpers. A holder built from a layout inflated with withAddon true carries a binding, while one
 * built from a plain View has none. The bind step fills rows that have a binding and skips the
 * rest.
 */
package com.mivator.home.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.TimeLineGridItemBinding;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends XBaseRecyclerAdapter {
    /**
     * Rows are drawn from this list, and the item count is its size. Callers fill or replace it
     * directly; the shown methods never modify it.
     */
    public List<TimeLineEntity> items;


    public HomeListAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView, int viewType) {
        return createViewHolder(itemView, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean withAddon) {
        return createViewHolder(parent, viewType, withAddon);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean withAddon) {
        bindViewHolder((HomeItemViewHolder) holder, position, withAddon);
    }

    @Override
    public int getAdapterItemCount() {
        // Positions passed to bindViewHolder come from this range. For 3 entries they are 0 to 2,
        // so items.get never goes past the end.
        return items.size();
    }

    public void bindViewHolder(HomeItemViewHolder holder, int position, boolean withAddon) {
        TimeLineGridItemBinding binding = holder.getBinding();
        // Holders built through createViewHolder(View, int) have a null binding, so this check
        // keeps them from throwing.
        if (binding != null) {
            binding.setTimeLine(items.get(position));
            // Applies the new entity now rather than on the next frame, so a recycled row never
            // briefly shows the previous entity.
            binding.executePendingBindings();
        }
    }

    public HomeItemViewHolder createViewHolder(ViewGroup parent, int viewType, boolean withAddon) {
        // A bound holder is produced only when withAddon is true; otherwise the method returns
        // null.
        if (withAddon) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToParent is false because RecyclerView attaches the row view itself.
            TimeLineGridItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.home_timeline_grid_item, parent, false);
            return new HomeItemViewHolder(binding);
        }
        return null;
    }

    public HomeItemViewHolder createViewHolder(View itemView, int viewType) {
        return new HomeItemViewHolder(itemView);
    }

    public static class HomeItemViewHolder extends RecyclerView.ViewHolder {
        private TimeLineGridItemBinding binding;

        public HomeItemViewHolder(TimeLineGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * This constructor leaves binding null.
         */
        public HomeItemViewHolder(View itemView) {
            super(itemView);
        }

        public TimeLineGridItemBinding getBinding() {
            return binding;
        }
    }


}
