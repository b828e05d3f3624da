/*
 * Binds a list of items to the list view inside a PullToZoomListViewEx through a binding adapter.
 * The adapter is created and attached only on the first call, then reused; every call replaces its
 * items and item ids.
 */
package com.common.bindingcollectionadapter;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.mivator.userdetail.widger.PullToZoomListViewEx;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingListViewAdapter;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ListViewBinder;
import main.mmwork.com.mmworklib.bindingcollectionadapter.factory.ListViewAdapterFactory;

/**
 * PullToZoomListViewEx 适配 BindingListViewAdapter
 * 
 */
public class PullToZoomBindings
{
    public static <T> void bindItems(final PullToZoomListViewEx plv, final ItemBinding<T> itemViewSelector,
            final List<T> items) {
        // Uses the default adapter factory with no item id factory and no extra binding.
        bindItems(plv, itemViewSelector, items, ListViewAdapterFactory.DEFAULT, null, null);
    }

    /**
     * @param plv 可下拉缩放的ListView
     * @param itemViewSelector 列表项布局选择器
     * @param items 列表的数据项
     * @param adapterFactory listviewAdapter适配器
     * @param itemIdFactory 列表项Id
     * @param binding 传给ListViewBinder的绑定
     * @param <T> 数据项类型
     */
    public static <T> void bindItems(final PullToZoomListViewEx plv, final ItemBinding<T> itemViewSelector,
            final List<T> items, final ListViewAdapterFactory adapterFactory,
            final BindingListViewAdapter.ItemIdFactory<T> itemIdFactory,
            final ItemBinding binding) {
        ListView listView = plv.getPullRootView();
        // A null list leaves the list view and any existing adapter untouched.
        if (items != null) {
            BindingListViewAdapter<T> adapter = null;
            if (listView.getAdapter() instanceof BindingListViewAdapter) {
                adapter = (BindingListViewAdapter<T>) listView.getAdapter();
            } else if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                adapter = (BindingListViewAdapter<T>) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
            }

            if (adapter == null) {
                // Binder setup runs only with the new adapter, so repeated calls don't bind the
                // list view again.
                adapter = adapterFactory.create(listView, itemViewSelector);
                listView.setAdapter(adapter);
                ListViewBinder.bind(listView, binding);
            }
            // Items and ids are set on every call, so a second call with a new list refreshes the
            // same adapter.
            adapter.setItems(items);
            adapter.setItemIds(itemIdFactory);
        }
    }
}
