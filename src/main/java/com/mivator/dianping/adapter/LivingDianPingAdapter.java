/*
 * Shows TimeLineEntity entries in a RecyclerView, one living_dianping_item_layout row each, by
 * passing each entry to its row's binding through setTimeLine. The list is fixed at construction,
 * and no method here replaces it or reports changes to it.
 */
package com.mivator.dianping.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.LivingDianpingItemBinding2;

import java.util.List;

public class LivingDianPingAdapter extends RecyclerView.Adapter<LivingDianPingAdapter.LivingDianPingViewHolder> {

    /**
     * Created from the parent's context on the first createHolder call and reused for every later
     * row.
     */
    private LayoutInflater inflater;
    /**
     * Held as passed; it must not be null, because getItemCount reads its size directly.
     */
    private List<TimeLineEntity> entries;

    public LivingDianPingAdapter(List<TimeLineEntity> entries) {
        this.entries = entries;
    }

    public static class LivingDianPingViewHolder extends RecyclerView.ViewHolder {
        private LivingDianpingItemBinding2 binding;

        public LivingDianPingViewHolder(LivingDianpingItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public LivingDianPingViewHolder createHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        LivingDianpingItemBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.living_dianping_item_layout, parent, false);
        return new LivingDianPingViewHolder(binding);
    }

    public void bindHolder(LivingDianPingViewHolder holder, int position) {
        TimeLineEntity entry = entries.get(position);
        // The binding receives the entry at the very index the RecyclerView asked for, with no
        // header offset.
        holder.binding.setTimeLine(entry);
    }

    @Override
    public void onBindViewHolder(LivingDianPingViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public LivingDianPingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

}
