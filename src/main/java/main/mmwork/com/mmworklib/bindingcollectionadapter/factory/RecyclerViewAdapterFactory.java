/*
 * Supplies the BindingRecyclerViewAdapter for a RecyclerView from an ItemBinding, so callers can
 * plug in their own adapter construction.
 */
package main.mmwork.com.mmworklib.bindingcollectionadapter.factory;

import android.support.v7.widget.RecyclerView;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingRecyclerViewAdapter;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public interface RecyclerViewAdapterFactory {

    /**
     * This default ignores the RecyclerView and builds a plain adapter from the binding;
     * implementations may return a subclass instead.
     */
    RecyclerViewAdapterFactory DEFAULT = new RecyclerViewAdapterFactory() {
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView view, ItemBinding<T> itemBinding) {
            return new BindingRecyclerViewAdapter<>(itemBinding);
        }
    };

    <T> BindingRecyclerViewAdapter<T> create(RecyclerView view, ItemBinding<T> itemBinding);
}
