/*
 * Holds the follow list's sort options, which start empty and are filled through addData. It
 * highlights the option whose id equals the order passed at construction.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivator.service.cache.model.PostRecommendModel;

import java.util.List;

/**
 * Sort options of the follow list; the current order shows selected.
 */
public class ContactFilterAdapter extends ArrayAdapter<PostRecommendModel> {

    private int order;
    public ContactFilterAdapter(Context context, int order) {
        super(context, android.R.layout.simple_list_item_1);
        this.order = order;
    }

    public void addData(List<PostRecommendModel> list) {
        // Appends to the existing options, so calling it twice with the same list shows each
        // option twice.
        addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        PostRecommendModel item = getItem(position);
        view.setText(item.name);
        // The null id is checked first, because comparing it with the int order unboxes it.
        view.setSelected(item.id != null && item.id == order);
        return view;
    }
}
