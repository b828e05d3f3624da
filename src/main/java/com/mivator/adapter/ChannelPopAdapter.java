/*
 * Lists channels as plain text rows and marks as selected the one whose id equals the channel id
 * fixed at construction.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivator.service.cache.model.HomeChannelModel;

/**
 * Channels of the drop-down; the checked channel shows selected.
 */
public class ChannelPopAdapter extends ArrayAdapter<HomeChannelModel> {

    private int checkChannelId;
    public ChannelPopAdapter(Context context, int checkChannelId) {
        super(context, android.R.layout.simple_list_item_1);
        this.checkChannelId = checkChannelId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        HomeChannelModel item = getItem(position);
        view.setText(item.name);
        // The null check comes first because comparing the id with an int unboxes it, so a channel
        // with no id is never selected.
        view.setSelected(item.id != null && item.id == checkChannelId);
        return view;
    }
}
