// Stand-in for XRefreshView's BaseRecyclerAdapter (not served): an adapter of data items only, with no header or footer rows.
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** A header view set by the list's owner (none here). */
    protected View customHeaderView;

    /** The holder of a header or footer view. */
    public abstract VH getViewHolder(View view, int viewType);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getDataItemViewType(int position) {
        return 0;
    }

    /** The rows before the first data item. */
    public int getHeaderCount() {
        return 0;
    }

    public boolean isHeader(int position) {
        return false;
    }

    public boolean isFooter(int position) {
        return false;
    }

    public <T> void remove(List<T> list, int position) {
        list.remove(position);
        notifyItemRemoved(position + getHeaderCount());
    }

    public <T> void insert(List<T> list, T item, int position) {
        list.add(position, item);
        notifyItemInserted(position + getHeaderCount());
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, true);
    }

    @Override
    public int getItemViewType(int position) {
        return getDataItemViewType(position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getAdapterItemCount();
    }
}
