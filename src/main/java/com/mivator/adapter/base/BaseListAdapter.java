/*
 * Turns a list into rows whose views are BaseItemView. getView reuses a recycled view only when it
 * is a BaseItemView and otherwise asks the subclass for a new one. It then gives that view its
 * position, the total count and the item. setList swaps the list and redraws.
 */
package com.mivator.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows are BaseItemViews: a subclass makes the row view, the row shows its item.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private List<T> mList;

    public BaseListAdapter(List<T> mList) {
        this.mList = mList;
    }

    protected abstract BaseItemView getItemView(T t, int pos);

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        // The list is stored as given, not copied.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T t = getItem(position);
        // A recycled view of any other type is ignored, and a fresh one comes from getItemView.
        BaseItemView<T> itemView = convertView instanceof BaseItemView ? (BaseItemView<T>) convertView : getItemView(t, position);
        itemView.setPos(position);
        // Each row learns the total count, so with 3 items row 1 gets setPos(1) and setSize(3).
        itemView.setSize(getCount());
        itemView.setMsg(t);
        return itemView;
    }
}
