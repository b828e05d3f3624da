/*
 * Binds the view model's yanzhiDapianEntities list into item_category_yanzhi_dapian rows. Each row
 * gets the shared YanzhiFragmentViewModel and its own entry as data binding variables.
 */
package com.mivator.attention.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.common.base.adapter.BaseRecyclerViewBindingAdapter;
import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;

import java.util.List;

public class YanzhiDapianBindingAdapter<T> extends BaseRecyclerViewBindingAdapter {
    private Context context;
    private YanzhiFragmentViewModel expert;
    private List<T> items;

    public YanzhiDapianBindingAdapter(Context context, YanzhiFragmentViewModel expert) {
        this.context = context;
        this.expert = expert;
        this.items = (List<T>) expert.yanzhiDapianEntities;
    }

    @Override protected int getLayoutId() {
        return R.layout.item_category_yanzhi_dapian;
    }

    public void bindItem(BindingHolder holder, int position) {
        // The entry goes into the layout's dianpingExpert variable, the same name the expert
        // adapters use.
        holder.getBinding().setVariable(BR.modelView, expert);
        if (items != null)
            holder.getBinding().setVariable(BR.dianpingExpert, items.get(position));
        // Applies the variables now, so a recycled row does not keep its old entry.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Replacing the list triggers notifyDataSetChanged; a null list shows no rows because
     * getItemCount then returns 0.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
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
