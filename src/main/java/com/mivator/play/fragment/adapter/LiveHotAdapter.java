/*
 * RecyclerView adapter that shows the timeline entries of a shared LiveMainEntity, using one of
 * two row layouts for the whole list. The layout is picked by the adapter's own viewType field.
 * onCreateViewHolder and onBindViewHolder must agree on that field, because binding casts the
 * holder to the type created for it. Each bind applies its data at once, so every row holds its
 * entry before the next layout pass.
 */
package com.mivator.play.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.databinding.TimeLineGridItemBinding;
import com.mivator.main.databinding.TimeLineItemBinding;
import com.mivator.play.entity.LiveMainEntity;

public class LiveHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with whoever fills it. The adapter reads its list on every count and bind, and keeps
     * no copy.
     */
    private LiveMainEntity mainEntity;
    /**
     * Chooses the layout for every row. The value 0 selects TimeLineItemBinding, and any other
     * value selects the grid item. Changing it after holders exist would make the cast in
     * onBindViewHolder fail.
     */
    private int viewType;

    @Override
    public int getItemCount() {
        // Reads the shared entity's list directly, so changes from LiveMainEntity.setList appear
        // here after a notify. Reports no rows while mainEntity is unset.
        return mainEntity == null ? 0 : mainEntity.list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeLineEntity entity = mainEntity.list.get(position);
        if (viewType == 0) {
            AltItemHolder altItemHolder = (AltItemHolder) holder;
            altItemHolder.binding.setTimeLine(entity);
            // executePendingBindings pushes the new entry into the views now, instead of on the
            // next frame, so a recycled row never shows its old data while it is measured.
            altItemHolder.binding.executePendingBindings();
        } else {
            DefaultItemHolder defaultItemHolder = (DefaultItemHolder) holder;
            defaultItemHolder.binding.setTimeLine(entity);
            defaultItemHolder.binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (this.viewType == 0) {
            TimeLineItemBinding binding = TimeLineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new AltItemHolder(binding);
        } else {
            TimeLineGridItemBinding binding = TimeLineGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new DefaultItemHolder(binding);
        }
        return holder;
    }

    /**
     * Holder for the TimeLineItemBinding layout that is used when viewType is 0.
     */
    private class AltItemHolder extends RecyclerView.ViewHolder {

        public TimeLineItemBinding binding;

        public AltItemHolder(TimeLineItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for the grid layout that is used for every non-zero viewType.
     */
    private class DefaultItemHolder extends RecyclerView.ViewHolder {

        public TimeLineGridItemBinding binding;

        public DefaultItemHolder(TimeLineGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
