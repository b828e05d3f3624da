/*
 * Shows each discount or opportunity entry as a full-width picture loaded from its image URL.
 * Entries come in through addData, which appends.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.mivator.service.cache.model.AdModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.List;

/**
 * Discount and opportunity entries: each row shows its picture.
 */
public class XyDiscountAdapter extends ArrayAdapter<AdModel> {

    public XyDiscountAdapter(Context context) {
        // Resource 0 is unused, because getView makes its own image views.
        super(context, 0);
    }

    public void addData(List<AdModel> list) {
        addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With a wrap-content height, adjusting view bounds lets the row height follow the
            // picture's aspect ratio.
            view.setAdjustViewBounds(true);
        }
        XyImageLoader.getInstance().displayImage(view, getItem(position).image);
        return view;
    }
}
