package com.common.bindingcollectionadapter.recyclerbinding;

import android.view.View;

/**
 * This is called for clicks on a whole item view that were wired up by
 * RecyclerViewOnclickBindingAdapter.
 */
public interface OnRecyclerItemClickListener {
    /**
     * Callback method to be invoked when an item in this view has been
     * click.
     * <p>
     * Impl notes: Implementations can use the adapter and position parameters to distinct
     * behavior depending on the particular item position.
     *
     * @param adapter  The adapter where the click happened.
     * @param view     The view within the adapter that was clicked
     * @param position The position of the item in the adapter binding
     * @param item     The model used to populate the given view holder
     */
    void onItemClick(RecyclerViewOnclickBindingAdapter adapter, View view, int position, Object item);
}
