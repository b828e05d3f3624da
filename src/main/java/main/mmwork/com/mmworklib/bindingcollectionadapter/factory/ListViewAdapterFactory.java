/*
 * Supplies the BindingListViewAdapter for an AdapterView from an ItemBinding, so callers can plug
 * in their own adapter construction.
 */
package main.mmwork.com.mmworklib.bindingcollectionadapter.factory;

import android.widget.AdapterView;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingListViewAdapter;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public interface ListViewAdapterFactory {

    ListViewAdapterFactory DEFAULT = new ListViewAdapterFactory() {
        @Override
        public <T> BindingListViewAdapter<T> create(AdapterView view, ItemBinding<T> itemBinding) {
            // The view argument is unused here, and the adapter is built from the binding alone.
            return new BindingListViewAdapter<>(itemBinding);
        }
    };

    <T> BindingListViewAdapter<T> create(AdapterView view, ItemBinding<T> itemBinding);
}
