/*
 * Binds each row of the item_category_dianping_expert_see_all layout to a DianpingExpertViewModel.
 * Each row gets the view model and its own expert item as binding variables.
 */
package com.mivator.attention.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.common.base.adapter.BaseRecyclerViewBindingAdapter;
import com.mivator.main.BR;
import com.mivator.main.R;

import java.util.List;

public class DianpingExpertSeeAllBindingAdapter<T> extends BaseRecyclerViewBindingAdapter {
    private Context context;
    private final com.mivator.attention.viewmodel.DianpingExpertViewModel seeAll;
    private List<T> items;

    public DianpingExpertSeeAllBindingAdapter(Context context, com.mivator.attention.viewmodel.DianpingExpertViewModel seeAll) {
        this.context = context;
        this.seeAll = seeAll;
        // items is assigned only here, so the adapter keeps the list object the view model held at
        // construction; a null list shows no rows.
        this.items = (List<T>) seeAll.dianpingExperts;
    }

    @Override protected int getLayoutId() {
        return R.layout.item_category_dianping_expert_see_all;
    }

    /**
     * Executes the binding immediately so that recycled rows show the new item at once.
     */
    public void bindItem(BindingHolder holder, int position) {
        holder.getBinding().setVariable(BR.modelView, seeAll);
        if (items != null)
            holder.getBinding().setVariable(BR.dianpingExpert, items.get(position));
        holder.getBinding().executePendingBindings();
    }

    @Override protected Context getContext() {
        return context;
    }

    @Override public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingHolder) holder, position);
    }
}
