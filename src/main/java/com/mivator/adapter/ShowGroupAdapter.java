/*
 * Shows post classes as plain text rows by class name. upadateData swaps in a new list and
 * refreshes the view.
 */
package com.mivator.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.service.model.entity.PostClass;

import java.util.List;

/**
 * Show groups, by name.
 */
public class ShowGroupAdapter extends BaseAdapter {

    private List<PostClass> groups;

    public ShowGroupAdapter(List<PostClass> groups) {
        this.groups = groups;
    }

    public void upadateData(List<PostClass> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested from it.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given. A recycled row is cast to the
            // same TextView, and only its text changes.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(groups.get(position).getClassname());
        return convertView;
    }
}
