/*
 * Shows a list of ExperienceEntity items in a RecyclerView, each row inflated from
 * dianping_item_layout through data binding. onCreateViewHolder and onBindViewHolder only forward
 * to createHolder and bindHolder, which do the work. Binding writes a one-based rank into each
 * entity from its position. The public experiences list must be set before the RecyclerView asks
 * for a count, because getItemCount reads its size directly.
 */
package com.mivator.dianping.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.DianpingItemBinding;

import java.util.ArrayList;

public class AllDianPingAdapter extends RecyclerView.Adapter<AllDianPingAdapter.AllDianPingViewHolder> {

    /**
     * Created on the first createHolder call from the parent's context and reused for every later
     * row.
     */
    private LayoutInflater inflater;
    public ArrayList<ExperienceEntity> experiences;

    public AllDianPingAdapter() {
    }

    public static class AllDianPingViewHolder extends RecyclerView.ViewHolder {
        private DianpingItemBinding binding;

        public AllDianPingViewHolder(DianpingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return experiences.size();
    }

    public AllDianPingViewHolder createHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        DianpingItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.dianping_item_layout, parent, false);
        AllDianPingViewHolder holder = new AllDianPingViewHolder(binding);
        return holder;
    }

    public void bindHolder(AllDianPingViewHolder holder, int position) {
        ExperienceEntity experience = experiences.get(position);
        // Rank is one-based and follows the current position, so the entity at position 0 gets
        // rank 1; the entity held in the list is itself changed.
        experience.setRank(position + 1);
        holder.binding.setEntity(experience);
    }

    @Override
    public void onBindViewHolder(AllDianPingViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public AllDianPingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

}
