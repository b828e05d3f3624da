/*
 * Shows a list of zan entities as icon rows in a RecyclerView, and each row is inflated from the
 * zan icon layout through data binding. The zans list starts empty and callers fill it through the
 * public field; the row count and each bind read it by position. onCreateViewHolder wraps the
 * inflated binding in a holder, and onBindViewHolder casts that binding to the icon binding and
 * sets the zan for the position.
 */
package com.mivator.showdetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemZansIconBinding;

import java.util.ArrayList;
import java.util.List;

public class ShowDetailApplaudAdapter extends XBaseRecyclerAdapter {
    public ShowDetailApplaudAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Public and filled by callers; the adapter reads it but never changes it.
     */
    public List<ZanEntity> zans = new ArrayList<>();
    public RecyclerView recyclerView;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean useDataBinding) {
        if (viewHolder instanceof TimeLineViewHolder) {
            TimeLineViewHolder timeHolder = (TimeLineViewHolder) viewHolder;
            ViewDataBinding binding = timeHolder.binding;
            // Holders built by getViewHolder from a bare view have no binding, so those rows are
            // skipped rather than bound.
            if (binding != null) {
                // The cast holds because onCreateViewHolder always inflates item_zans_icon.
                ItemZansIconBinding iconBinding = (ItemZansIconBinding) binding;
                iconBinding.setZan(zans.get(position));
                // Applies the zan now instead of on the next frame, so the recycled row does not
                // briefly show the previous zan.
                binding.executePendingBindings();
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        return new TimeLineViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean useDataBinding) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_zans_icon, parent, false);
        return new TimeLineViewHolder(itemBinding);
    }

    @Override
    public int getAdapterItemCount() {
        return zans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Holds the inflated binding when it is built from one; the view-only constructor leaves
     * binding null.
     */
    public class TimeLineViewHolder extends RecyclerView.ViewHolder {
        public TimeLineViewHolder(View itemView) {
            super(itemView);
        }

        public ViewDataBinding binding;

        public TimeLineViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
