/*
 * Lists report reasons, each held as a one-entry map from the reason text to whether it is
 * checked, and marks checked reasons as selected.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Report reasons; each item is one reason with its checked state.
 */
public class ReportAdapter extends ArrayAdapter<HashMap<String, Boolean>> {

    public ReportAdapter(Context context, List<HashMap<String, Boolean>> list) {
        super(context, android.R.layout.simple_list_item_1);
        addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        HashMap<String, Boolean> item = getItem(position);
        // Only the first entry is read, so each map must be non-empty or next throws, and a null
        // checked value fails on unboxing. For example, {"Spam": true} shows Spam as selected.
        Map.Entry<String, Boolean> entry = item.entrySet().iterator().next();
        view.setText(entry.getKey());
        view.setSelected(entry.getValue());
        return view;
    }
}
