/*
 * Fills a grid with square avatar images of the given contacts, loading each contact's logo URL
 * into its cell.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.List;

/**
 * The mutual friends row of a profile: one avatar a friend.
 */
public class MutualGridViewAdapter extends ArrayAdapter<StarContactModel> {

    public MutualGridViewAdapter(Context context, List<StarContactModel> contacts) {
        // Resource 0 is never inflated, because getView builds its own views.
        super(context, 0, contacts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            // The cell size comes from a dimension resource and is used for both width and height.
            int size = getContext().getResources().getDimensionPixelSize(R.dimen.mutual_avatar_size);
            view = new ImageView(getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            // Only new cells get the default portrait; a reused cell is passed to displayImage as
            // it is.
            view.setImageResource(R.drawable.default_portrait);
        }
        XyImageLoader.getInstance().displayImage(view, getItem(position).logourl);
        return view;
    }
}
