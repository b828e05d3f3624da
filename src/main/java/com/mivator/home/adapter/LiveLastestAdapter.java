/*
 * Binds time-line entities from the public items list into grid rows inflated from
 * home_timeline_grid_item. The holder stores a generic ViewDataBinding. The bind step fills it
 * only when it is a TimeLineGridItemBinding. The createViewHolder(ViewGroup, int, boolean)
 * overload always inflates, whatever withAddon is, while the View overload yields a holder with no
 * binding. The provider passed to the constructor is stored but no shown method reads it.
 */
package com.mivator.home.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.latest_live.model.LatestLiveProvider;
import com.mivator.main.R;
import com.mivator.main.databinding.TimeLineGridItemBinding;

import java.util.ArrayList;
import java.util.List;

public class LiveLastestAdapter extends XBaseRecyclerAdapter {
    private LatestLiveProvider provider;
    /**
     * Rows and the item count both come from this list, which callers fill directly.
     */
    public List<TimeLineEntity> items;

    public LiveLastestAdapter(LatestLiveProvider provider) {
        this.provider = provider;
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
        // Both factory overloads return ExampleViewHolder, so this cast holds for any holder this
        // adapter created.
        bindViewHolder((ExampleViewHolder) holder, position, withAddon);
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public void bindViewHolder(ExampleViewHolder holder, int position, boolean withAddon) {
        ViewDataBinding binding = holder.getBinding();
        // instanceof already fails on null, so holders without a binding, or with a binding of
        // another layout, are left untouched.
        if (binding != null && binding instanceof TimeLineGridItemBinding) {
            TimeLineGridItemBinding filterBinding = (TimeLineGridItemBinding) binding;
            filterBinding.setTimeLine(items.get(position));
            filterBinding.executePendingBindings();
        }
    }

    /**
     * withAddon and viewType are ignored, so every holder made here is bound to the time-line grid
     * layout.
     */
    public ExampleViewHolder createViewHolder(ViewGroup parent, int viewType, boolean withAddon) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        //创建binding
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.home_timeline_grid_item, parent, false);
        // The true flag is passed but not stored. Whether a holder can be bound depends only on
        // its binding being non-null.
        return new ExampleViewHolder(binding, true);
    }

    public ExampleViewHolder createViewHolder(View itemView, int viewType) {
        return new ExampleViewHolder(itemView, false);
    }

    public static class ExampleViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        /**
         * Keeps the binding so bindViewHolder can set data on it. The row view is the binding's
         * root.
         */
        public ExampleViewHolder(ViewDataBinding binding, boolean hasBinding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Leaves binding null, so bindViewHolder skips holders built this way.
         */
        public ExampleViewHolder(View itemView, boolean hasBinding) {
            super(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }


}
