/*
 * Creates the adapter that RecyclerViewBindings installs when a RecyclerView has none. DEFAULT
 * ignores the RecyclerView and returns a plain RecyclerViewOnclickBindingAdapter, and another
 * implementation can return a subclass instead.
 */
package com.common.bindingcollectionadapter.recyclerbinding.factory;

import android.support.v7.widget.RecyclerView;

import com.common.bindingcollectionadapter.recyclerbinding.RecyclerViewOnclickBindingAdapter;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public interface AdapterFactory {
    AdapterFactory DEFAULT = new AdapterFactory() {
        @Override
        public <T> RecyclerViewOnclickBindingAdapter<T> create(RecyclerView recyclerView, ItemBinding<T> itemBinding) {
            return new RecyclerViewOnclickBindingAdapter<>(itemBinding);
        }
    };

    <T> RecyclerViewOnclickBindingAdapter<T> create(RecyclerView recyclerView, ItemBinding<T> itemBinding);
}
