package main.mmwork.com.mmworklib.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.factory.RecyclerViewAdapterFactory;

/**
 * Binds a RecyclerView to its items and layout manager.
 */
public class RecyclerViewBindings {

    /**
     * The adapter is made on the first call; later calls hand it the items.
     */
    public static <T> void setAdapter(RecyclerView recyclerView, ItemBinding<T> itemBinding, List<T> items) {
        // Without an item binding no adapter can be made, so the view is left as it is.
        if (itemBinding == null) {
            return;
        }
        // Assumes any adapter already set is a BindingRecyclerViewAdapter; another kind throws
        // ClassCastException here.
        BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter();
        // Later calls keep the adapter and item binding from the first call, and only the items
        // change.
        if (adapter == null) {
            adapter = RecyclerViewAdapterFactory.DEFAULT.create(recyclerView, itemBinding);
            recyclerView.setAdapter(adapter);
        }
        adapter.setItems(items);
    }

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory) {
        // A fresh manager on each call, since a manager cannot be shared between views.
        recyclerView.setLayoutManager(factory.create(recyclerView));
    }
}
