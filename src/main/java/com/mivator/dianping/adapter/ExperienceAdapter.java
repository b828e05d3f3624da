/*
 * Shows ExperienceEntity cards from dian_ping_home_item_layout, with an optional header view at
 * adapter position 0. When a header is set, view type 0 marks it, the item count grows by one and
 * getDataPosition moves each adapter position back by one to index the list. Each card gets an
 * ExperienceDetailViewModel holding the entity and the source string, reused across rebinds, and a
 * click on the card passes the entity to the EntityClickListener. The header row goes through an
 * empty bindHeader, so it shows whatever the header view already holds.
 */
package com.mivator.dianping.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.listener.EntityClickListener;
import com.mivator.dianping.viewmodel.ExperienceDetailViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.DianPingHomeItemBinding;

import java.util.Collections;
import java.util.List;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.ExperienceViewHolder> {

    private View headerView;
    /**
     * Starts as an empty list so the count is 0 before setExperiences is called; this empty list
     * cannot be added to.
     */
    List<ExperienceEntity> experiences = Collections.emptyList();
    private EntityClickListener listener;
    /**
     * Passed as the view model's tag on every bind; "whereComeFrom" is used until setSource
     * changes it.
     */
    private String source = "whereComeFrom";

    /**
     * Example: with a header, adapter position 3 is list index 2; without one, the two are equal.
     */
    public int getDataPosition(RecyclerView.ViewHolder v) {
        int position = v.getAdapterPosition();
        return headerView != null ? position - 1 : position;
    }

    public View getHeaderView() {
        return headerView;
    }

    public class ExperienceViewHolder extends RecyclerView.ViewHolder {
        private DianPingHomeItemBinding binding;
        ExperienceEntity entity;
        CardView card;

        public ExperienceViewHolder(View itemView) {
            super(itemView);
            // The header view gets no binding, so bind must never be called on a header holder;
            // bindHolder keeps that rule by checking the view type first.
            if (itemView != headerView) {
                binding = (DianPingHomeItemBinding) DataBindingUtil.bind(itemView);
                card = binding.cardView;
            }
        }

        public void bind(final ExperienceEntity entity) {
            // The first bind creates the view model; later binds on a recycled holder reuse it and
            // only swap the entity and tag.
            if (binding.getHandler() == null) {
                this.entity = entity;
                ExperienceDetailViewModel viewModel = new ExperienceDetailViewModel(entity, source);
                binding.setHandler(viewModel);
                // executePendingBindings applies the new values before bind returns instead of on
                // the next frame.
                binding.executePendingBindings();
            } else {
                binding.getHandler().setExperience(entity);
                binding.getHandler().setTag(source);
                binding.executePendingBindings();
            }

            // A new listener is set on each bind so a click reports the entity of this bind, not
            // one from an earlier use of the holder.
            card.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(entity);
                    }
                }
            });
        }

        public void bindHeader() {
        }
    }

    public ExperienceViewHolder createHolder(ViewGroup parent, int viewType) {
        ExperienceViewHolder viewHolder = null;
        // Type 0 is treated as the header only while a header view exists; otherwise every row is
        // inflated as a card.
        if (headerView != null && viewType == 0) {
            viewHolder = new ExperienceViewHolder(headerView);
        } else {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dian_ping_home_item_layout, parent, false);
            viewHolder = new ExperienceViewHolder(convertView);
        }
        return viewHolder;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports one row inserted at position 0, matching the count growing by one.
        notifyItemInserted(0);
    }

    public void setListener(EntityClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(ExperienceViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            holder.bindHeader();
        } else {
            int pos = getDataPosition(holder);
            holder.bind(experiences.get(pos));
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setExperiences(List<ExperienceEntity> experiences) {
        // Sends no change notification; the new list shows only once the adapter is notified.
        this.experiences = experiences;
    }

    @Override
    public int getItemCount() {
        return headerView == null ? experiences.size() : experiences.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        if (headerView != null && position == 0) {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(ExperienceViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

}
