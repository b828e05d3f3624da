/*
 * Shows ExperienceEntity items from shangjia_info_item_layout in a RecyclerView, writing a
 * one-based rank and the adapter-wide showRank flag into each entity as it is bound. The list can
 * be replaced with updateExperiences or extended with appendExperiences, and both tell the
 * RecyclerView to redraw every item. setShowRank changes no item on its own; the flag reaches an
 * entity only when that item is next bound.
 */
package com.mivator.dianping.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.ShangjiaInfoItemBinding;

import java.util.List;

public class DianPingExperienceAdapter extends RecyclerView.Adapter<DianPingExperienceAdapter.WeekHotViewHolder> {

    /**
     * Holds the list passed in without copying it, so appendExperiences also grows the caller's
     * list.
     */
    public List<ExperienceEntity> experiences;
    private LayoutInflater inflater;
    private boolean showRank = false;

    public DianPingExperienceAdapter(Context context, List<ExperienceEntity> experiences) {
        inflater = LayoutInflater.from(context);
        setExperiences(experiences);
    }

    private void setExperiences(List<ExperienceEntity> experiences) {
        this.experiences = experiences;
        notifyDataSetChanged();
    }

    /**
     * Gives 0 for a null list instead of reading its size.
     */
    public int getExperienceCount() {
        return this.experiences == null ? 0 : this.experiences.size();
    }

    public static class WeekHotViewHolder extends RecyclerView.ViewHolder {
        public final ShangjiaInfoItemBinding binding;

        public WeekHotViewHolder(ShangjiaInfoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return experiences.size();
    }

    public WeekHotViewHolder createHolder(ViewGroup parent, int viewType) {
        ShangjiaInfoItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.shangjia_info_item_layout, parent, false);
        return new WeekHotViewHolder(binding);
    }

    public void bindHolder(WeekHotViewHolder holder, int position) {
        ExperienceEntity entity = experiences.get(position);
        entity.setRank(position + 1);
        entity.setShowRank(showRank);
        holder.binding.setExperience(entity);
    }

    public void appendExperiences(List<ExperienceEntity> experiences) {
        int pos = getExperienceCount();
        // Inserting at index size adds to the end; with 10 items held, the new items go at index
        // 10 onward.
        this.experiences.addAll(pos, experiences);
        // Reports a full data change rather than an inserted range, so every visible item is bound
        // again and its rank rewritten.
        notifyDataSetChanged();
    }

    /**
     * Takes effect at the next bind; items already on screen keep their old flag until the adapter
     * is notified, for example through updateExperiences.
     */
    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    public void updateExperiences(List<ExperienceEntity> experiences) {
        setExperiences(experiences);
    }

    @Override
    public void onBindViewHolder(WeekHotViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public WeekHotViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

}
