/*
 * Shows the hot-live entries held in a shared HomeData object as rows of hotlive_item_layout.
 * onCreateViewHolder inflates the layout and keeps its binding in the holder. onBindViewHolder
 * sets the entry at the row's position. The count is read from dataSource on every call, so it
 * always reflects the current hotLives.
 */
package com.mivator.home.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivator.home.model.HomeData;
import com.mivator.main.R;
import com.mivator.main.databinding.HotLiveItemBinding;

public class HotLiveAdapter extends RecyclerView.Adapter<HotLiveAdapter.HotLiveViewHolder> {
    /**
     * The HomeData is held by reference, so later changes to its hotLives are visible here.
     */
    private HomeData dataSource;

    public static class HotLiveViewHolder extends RecyclerView.ViewHolder {
        private HotLiveItemBinding binding;

        public HotLiveViewHolder(HotLiveItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public HotLiveItemBinding getBinding() {
            return binding;
        }
    }

    public HotLiveAdapter(HomeData dataSource) {
        this.dataSource = dataSource;
    }


    @Override
    public HotLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        HotLiveItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.hotlive_item_layout, parent, false);
        return new HotLiveViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HotLiveViewHolder holder, int position) {
        HotLiveItemBinding binding = holder.getBinding();
        if (binding != null) {
            // hotLives is not null-checked here. Binding only happens for positions below
            // getItemCount, which returns 0 when hotLives is null, so no row is bound then.
            binding.setItem(dataSource.hotLives.list.get(position));
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when hotLives is null. Otherwise it returns the size of getList(), while
        // binding reads the list field directly.
        return dataSource.hotLives != null ? dataSource.hotLives.getList().size() : 0;
    }

}
