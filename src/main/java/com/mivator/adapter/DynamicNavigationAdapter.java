/*
 * Adapts a list of home items to text cells, each showing the item's name with its default image
 * drawn above the text.
 */
package com.mivator.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.service.cache.model.PersonalHomeItemModel;

import java.util.List;

/**
 * The cells of the more / share dialogs: each its icon over its name.
 */
public class DynamicNavigationAdapter extends BaseAdapter {

    private List<PersonalHomeItemModel> items;

    public DynamicNavigationAdapter(List<PersonalHomeItemModel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay tied to an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView view = (TextView) convertView;
        PersonalHomeItemModel item = items.get(position);
        view.setText(item.getName());
        // Only the top slot gets a drawable, and the zeros leave left, right and bottom empty.
        // Intrinsic bounds keep the image at its own size.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.getDefaultImageId(), 0, 0);
        return view;
    }
}
