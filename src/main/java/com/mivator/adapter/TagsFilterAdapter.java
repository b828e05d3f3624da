/*
 * Holds tag filter options, filled through addData, and highlights the option whose data id equals
 * the order passed at construction.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivator.service.cache.model.BaseIdNameDataModel;

import java.util.List;

/**
 * Tag filter options; the current one shows selected.
 */
public class TagsFilterAdapter extends ArrayAdapter<BaseIdNameDataModel> {

    private int order;
    public TagsFilterAdapter(Context context, int order) {
        super(context, android.R.layout.simple_list_item_1);
        this.order = order;
    }

    public void addData(List<BaseIdNameDataModel> list) {
        // Appends to the options already there.
        addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        BaseIdNameDataModel item = getItem(position);
        view.setText(item.getDataName());
        // The null check keeps the unboxing comparison with the int order from failing on an
        // option that has no id.
        view.setSelected(item.getDataId() != null && item.getDataId() == order);
        return view;
    }
}
