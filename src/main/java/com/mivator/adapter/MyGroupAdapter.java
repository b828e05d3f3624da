/*
 * Lists the user's groups as text rows by group name, with data added through addList.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivator.service.cache.model.GroupModel;

import java.util.List;

/**
 * My groups, by name.
 */
public class MyGroupAdapter extends ArrayAdapter<GroupModel> {

    public MyGroupAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);

    }

    /**
     * With clear set to true the list replaces the current rows, and with false it is appended.
     * For example, 3 groups shown plus addList of 2 with false gives 5 rows.
     */
    public void addList(List<GroupModel> list, boolean clear) {
        if (clear) {
            clear();
        }
        addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        GroupModel item = getItem(position);
        view.setText(item.groupName);
        return view;
    }
}
