/*
 * Shows each video bucket as a plain text row with its name and, in parentheses, its count.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivator.media.VideoBucket;

import java.util.List;

/**
 * The video albums, by name and count.
 */
public class ChooseVideoAlbumAdapter extends ArrayAdapter<VideoBucket> {

    public ChooseVideoAlbumAdapter(Context context, List<VideoBucket> buckets) {
        super(context, android.R.layout.simple_list_item_1, buckets);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the row, and its default text is then replaced.
        TextView view = (TextView) super.getView(position, convertView, parent);
        VideoBucket bucket = getItem(position);
        // A bucket named Camera with 12 videos reads "Camera (12)".
        view.setText(bucket.bucketName + " (" + bucket.count + ")");
        return view;
    }
}
