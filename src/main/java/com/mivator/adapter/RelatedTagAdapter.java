/*
 * Shows the given tags as plain text rows by their data name.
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
 * The related tags of a post, by name.
 */
public class RelatedTagAdapter extends ArrayAdapter<BaseIdNameDataModel> {

    public RelatedTagAdapter(Context context, List<BaseIdNameDataModel> tags) {
        super(context, android.R.layout.simple_list_item_1, tags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Replaces the base row's default text, which would be the model's toString, with the
        // tag's name.
        view.setText(getItem(position).getDataName());
        return view;
    }
}
