package main.mmwork.com.mmworklib.bindingcollectionadapter;

import android.widget.ListView;

/**
 * Hands a list view's binding adapter the item binding of its drop-down rows.
 */
public class ListViewBinder {

    /**
     * Does nothing for a null binding or for an adapter that is not a BindingListViewAdapter, so
     * the adapter must be set first.
     */
    public static void bind(ListView listView, ItemBinding binding) {
        if (binding != null && listView.getAdapter() instanceof BindingListViewAdapter) {
            ((BindingListViewAdapter) listView.getAdapter()).setDropDownItemBinding(binding);
        }
    }
}
