/*
 * Adapter that shows DianpingExpertEntity rows from the public items list. Each row is inflated
 * from a data-binding layout and bound to its entity plus one shared DianpingExpertViewModel. The
 * BaseRecyclerAdapter callbacks pass work to typed helpers: getViewHolder wraps a given view
 * without a binding, onCreateViewHolder inflates a holder that has a binding, and onBindViewHolder
 * casts the holder and binds it.
 */
package com.mivator.attention.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.attention.entity.DianpingExpertEntity;
import com.mivator.attention.viewmodel.DianpingExpertViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemCategoryDianpingExpertSeeAllBinding;

import java.util.ArrayList;

/**
 * 点评达人adapter
 */

public class DianPingHotPeopleAdapter extends XBaseRecyclerAdapter {

    /**
     * Supplied once at construction and set as the view model on every row that gets bound.
     */
    private DianpingExpertViewModel presenter;

    /**
     * Read directly by getAdapterItemCount() and binding, so any change to this list must be followed by a matching
     * notification.
     */
    public ArrayList<DianpingExpertEntity> items = new ArrayList<>();

    public DianPingHotPeopleAdapter(DianpingExpertViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView, int viewType) {
        // Holders made here have a null binding, so bindViewHolder skips them.
        return newViewHolder(itemView, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean fullLine) {
        return inflateViewHolder(parent, viewType, fullLine);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean fullLine) {
        // The cast relies on every holder given to this adapter coming from one of its own factory
        // methods.
        bindViewHolder((DianPingHotPeopleViewHolder) holder, position, fullLine);
    }

    /**
     * Binds only when fullLine is true and the holder has a binding. position is used directly as
     * an index into items. executePendingBindings applies the new entity at once rather than on
     * the next frame, so the row shows it before it is laid out.
     */
    public void bindViewHolder(DianPingHotPeopleViewHolder vh, int position, boolean fullLine) {
        if (fullLine && vh.binding != null) {
            vh.binding.setViewModel(presenter);
            vh.binding.setEntity(items.get(position));
            vh.binding.executePendingBindings();
        }
    }

    public DianPingHotPeopleViewHolder newViewHolder(View itemView, int viewType) {
        return new DianPingHotPeopleViewHolder(itemView);
    }

    public DianPingHotPeopleViewHolder inflateViewHolder(ViewGroup parent, int viewType, boolean fullLine) {
        // attachToParent is false because RecyclerView adds the item view itself.
        ItemCategoryDianpingExpertSeeAllBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_category_dianping_expert_see_all, parent, false);
        return new DianPingHotPeopleViewHolder(binding);
    }


    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public static class DianPingHotPeopleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Null when the holder was built with the View constructor.
         */
        ItemCategoryDianpingExpertSeeAllBinding binding;

        public DianPingHotPeopleViewHolder(View itemView) {
            super(itemView);
        }


        public DianPingHotPeopleViewHolder(ItemCategoryDianpingExpertSeeAllBinding binding) {
            super(binding.getRoot());
            this.binding= binding;
        }
    }
}
