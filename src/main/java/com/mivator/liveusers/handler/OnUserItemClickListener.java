/*
 * Receives an item click from the live-users list, with its adapter, view, position and item.
 */
package com.mivator.liveusers.handler;

import android.view.View;

import com.common.bindingcollectionadapter.recyclerbinding.RecyclerViewOnclickBindingAdapter;

public interface OnUserItemClickListener {
    public void onItemClick(RecyclerViewOnclickBindingAdapter adapter, View view, int position, Object item);
}
