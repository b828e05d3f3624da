/*
 * Feeds a grid of likers' portraits: models are inserted at the front of the list, so later
 * additions show first, and each cell loads the liker's logo at size "75" through XyImageLoader.
 * getCount caps the grid at eight portraits.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.ArrayList;

public class TimeLineZanAdapter extends BaseAdapter {

	/**
	 * Newest first: every insert goes to index 0.
	 */
	private ArrayList<ZanDataModel> data = new ArrayList<ZanDataModel>();
	private Context mContext;

	private XyImageLoader mImageLoader;
	private static final int MAX_VISIBLE_COUNT = 8;

	public TimeLineZanAdapter(Context context) {
		mContext = context;
		mImageLoader = XyImageLoader.getInstance();
		
	}

	public TimeLineZanAdapter(Context context, ArrayList<ZanDataModel> zanList) {
		mContext = context;
		mImageLoader = XyImageLoader.getInstance();
		
		// Seeds the list without notifying; the list view reads it once the adapter is attached.
		data.addAll(0, zanList);
	}


	public void addData(ArrayList<ZanDataModel> imageList) {
		// The whole batch goes to the front in its own order: data [A, B] plus [C, D] becomes [C,
		// D, A, B].
		data.addAll(0, imageList);
		notifyDataSetChanged();
	}

	public void add(ZanDataModel model) {
		// A single like goes first, e.g. [C, D, A, B] becomes [E, C, D, A, B].
		data.add(0, model);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With ten portraits only the first eight, the most recently inserted, are shown.
		return data.size() <= MAX_VISIBLE_COUNT ? data.size()
				: MAX_VISIBLE_COUNT;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ZanDataModel model = data.get(position);

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.gridview_item_zan_portrait, null);
			holder.zanPortrait = (ImageView) convertView
					.findViewById(R.id.zan_portrait);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The portrait URL is the "75" size variant of the liker's logo.
		String potraitUrl = XyImage.getImageSizeUrl(model.logourl,
				"75");
		mImageLoader.displayImage(holder.zanPortrait, potraitUrl);

		return convertView;
	}

	private static class ViewHolder {
		ImageView zanPortrait;
	}

}
