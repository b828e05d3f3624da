/*
 * Supplies the cells of an emoticon grid from a list of ItemTag entries. Entries with sendType 4
 * are loaded as animated images into the gif view through ImageLoader. Other entries set item.id
 * as the background resource of the static view. Each view's size is fixed only when a cell is
 * first inflated: 50dp square for animated and 25dp for static.
 */
package com.mivator.main_message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.service.util.Logger;
import com.mivator.main.R;
import com.mivator.main_message.model.ItemTag;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.image.ImageLoader;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class EmoticonPanelAdapter extends BaseAdapter{
	private ArrayList<ItemTag> items = new ArrayList<ItemTag>();

	private Context context = null;
	private LayoutInflater inflater = null;

	/**
	 * These views are adapter fields, not per-row; getView points them at the row it draws.
	 */
	ImageView emoticonView = null;
    ImageView gifView = null;

	public EmoticonPanelAdapter(Context context, ArrayList<ItemTag> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// The list is stored by reference and must not be null, since getCount and getView call
		// into it directly.
		setItems(items);

	}
	
	private void setItems(ArrayList<ItemTag> items) {
		this.items = items;
	}

	public void setData(ArrayList<ItemTag> items){
		setItems(items);
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemTag item = (ItemTag)this.items.get(position);
		// A recycled convertView keeps the size it was inflated with; its views are looked up
		// again below, so the image goes to this row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_emoticon, null);
			emoticonView = (ImageView) convertView.findViewById(R.id.iv_emoticon);
            gifView = (ImageView) convertView.findViewById(R.id.tv_gif_emoticon);
			// sendType 4: animated emoticon
			if (item.sendType == 4) {
                // Only the view that matches this row's type is resized, to 50dp converted to
                // pixels; the other keeps the size from the layout XML.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtility.dip2px(context, 50.0F), DensityUtility.dip2px(context, 50.0F));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                gifView.setLayoutParams(params);
            } else
            {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtility.dip2px(context, 25.0F), DensityUtility.dip2px(context, 25.0F));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                emoticonView.setLayoutParams(params);
            }
		}
		// These lookups run for both new and recycled cells, so the fields always point at the
		// cell being returned.
		emoticonView = (ImageView) convertView.findViewById(R.id.iv_emoticon);
        gifView = (ImageView) convertView.findViewById(R.id.tv_gif_emoticon);
		// A failed load or a bad resource id is only logged, and the cell is still returned with
		// whatever image it already showed.
		try {
			if (item.sendType == 4) {
			    Logger.d("EmoticonPanelAdapter","动态表情");
                // Here item.id is handed to ImageLoader as the image source rather than used as a
                // resource directly.
                ImageLoader.loadImage(ThreadUtils.getAppContext(),
                        gifView, item.id);
            } else
            {
                // For static emoticons item.id is treated as a drawable resource id and set as the
                // background, not the image.
                emoticonView.setBackgroundResource(item.id);
            }
		} catch (Exception e) {
			Logger.e("EmoticonPanelAdapter","tvGifEmoticon.setImageResource", e);
		}

		return convertView;
	}
	
}
