/*
 * Extends BindingRecyclerViewAdapter so that each bound row reports clicks to one optional
 * listener, passing the adapter, the clicked view, the current position and the item. The listener
 * field is read at click time, so a listener set after binding still works for rows already shown.
 * onBindBinding and onCreateBinding only delegate to the superclass.
 */
package com.common.bindingcollectionadapter.recyclerbinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingRecyclerViewAdapter;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class RecyclerViewOnclickBindingAdapter<T> extends BindingRecyclerViewAdapter<T> {

    private OnRecyclerItemClickListener onItemReyclerClickListener;

    public RecyclerViewOnclickBindingAdapter(ItemBinding<T> itemBinding) {
        super(itemBinding);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, T item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
    }

    @Override
    public void onBindViewHolder(BindingRecyclerViewAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // A new click listener replaces the row's previous one on every bind, so recycled views
        // never keep an old handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than taken from the bind,
                // since it shifts after inserts or removals; -1 means the row has no adapter
                // position, and then no callback is made.
                int position = holder.getAdapterPosition();
                if (onItemReyclerClickListener != null && -1 != position) {
                    onItemReyclerClickListener.onItemClick(RecyclerViewOnclickBindingAdapter.this, v, position,
                            getAdapterItem(position));
                }
            }
        });
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        ViewDataBinding viewDataBinding = super.onCreateBinding(inflater, layoutId, parent);

        return viewDataBinding;
    }

    public void setOnItemReyclerClickListener(OnRecyclerItemClickListener listener) {
        this.onItemReyclerClickListener = listener;
    }
}
