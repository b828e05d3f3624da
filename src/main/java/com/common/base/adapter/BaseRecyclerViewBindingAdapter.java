/*
 * Inflates every row from one data-binding layout named by the subclass and wraps the binding in a
 * holder, so the subclass's onBindViewHolder can fetch it with getBinding and set its variables;
 * the subclass also supplies the context used to inflate.
 */
package com.common.base.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose rows are one data-bound layout.
 */
public abstract class BaseRecyclerViewBindingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected abstract int getLayoutId();

    protected abstract Context getContext();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), parent, false);
        return new BindingHolder(binding);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            // The holder's itemView is the binding's root view.
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
