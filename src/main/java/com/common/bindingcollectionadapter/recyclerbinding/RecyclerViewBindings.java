/*
 * Attaches a click-aware binding adapter to a RecyclerView and pushes a list into it. The factory
 * builds an adapter only when the RecyclerView has none, so item ids and the listener are set
 * once, and later calls only replace the items.
 */
package com.common.bindingcollectionadapter.recyclerbinding;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import com.common.bindingcollectionadapter.recyclerbinding.factory.AdapterFactory;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingRecyclerViewAdapter;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class RecyclerViewBindings {

    public static <T>void bind(RecyclerView recyclerView, ItemBinding<T> itemBinding, List<T> items,
                               AdapterFactory factory, BindingRecyclerViewAdapter.ItemIds<T> itemIds,OnRecyclerItemClickListener listener) {
        // The cast assumes that any adapter already set is a RecyclerViewOnclickBindingAdapter;
        // any other adapter type throws ClassCastException.
        RecyclerViewOnclickBindingAdapter<T> bindingConfigAdapter = (RecyclerViewOnclickBindingAdapter<T>) recyclerView.getAdapter();
        if (bindingConfigAdapter == null) {
            bindingConfigAdapter = factory.create(recyclerView, itemBinding);
            bindingConfigAdapter.setItemIds(itemIds);
            bindingConfigAdapter.setOnItemReyclerClickListener(listener);
            recyclerView.setAdapter(bindingConfigAdapter);
        }
        // This runs on every call, including the first, so a new list replaces the old one even
        // when the adapter is reused.
        bindingConfigAdapter.setItems(items);
    }


    /**
     * Uses the default factory and no item ids.
     */
    public static <T> void bind(RecyclerView recyclerView, ItemBinding<T> itemBinding, List<T> items,OnRecyclerItemClickListener listener) {
        bind(recyclerView, itemBinding, items, AdapterFactory.DEFAULT,null,listener);
    }

}
