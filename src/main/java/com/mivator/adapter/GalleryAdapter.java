/*
 * Supplies AdModel images to a horizontally paged header. With two or more ads, getCount reports
 * Integer.MAX_VALUE and positions wrap back with a modulo, so paging never reaches an end. update
 * swaps in a new non-empty list, and addData appends.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivator.main.R;
import com.mivator.service.cache.model.AdModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.ArrayList;

/**
 * Feed流头部用pageCollection左右滑动 pageCollection数据源
 * 
 * */

public class GalleryAdapter extends BaseAdapter {
	private ArrayList<AdModel> adsList = new ArrayList<AdModel>();
	private Context mContext;
	private XyImageLoader imageLoder;

	public GalleryAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		imageLoder = XyImageLoader.getInstance();
	}

	public void addData(ArrayList<AdModel> dataList) {
		adsList.addAll(dataList);
		notifyDataSetChanged();
	}

	public void update(ArrayList<AdModel> dataList) {
		// A null or empty list is ignored, so the ads already shown stay.
		if (dataList != null && dataList.size() > 0) {
			adsList.clear();
			// From here on the adapter holds the caller's own list instance, so a later addData
			// appends into that list.
			adsList = dataList;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// 设为无限循环，取值的时候可以实现循环滚动
		return adsList.size() == 0 ? 0 : adsList.size() == 1 ? 1 : Integer.MAX_VALUE;
	}

	/**
	 * Maps the position back with a modulo, as getView does, so endless positions stay in range.
	 */
	@Override
	public Object getItem(int position) {
		return adsList.get(position % adsList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// With no ads, the recycled view is returned unchanged, which may be null.
		if (getCount() == 0) {
			return convertView;
		}
		// With one ad the count is 1, so position can only be 0. With 3 ads, position 7 maps to 7
		// % 3 = 1.
		AdModel data = getCount() == 1 ? adsList.get(position) : adsList
				.get(position % adsList.size());
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.layout_star_show_ads_item, null);
			holder.ivAd = (ImageView) convertView.findViewById(R.id.iv_ads_item_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String adImageUrl = data.image;
		imageLoder.displayImage(holder.ivAd, adImageUrl);
		return convertView;
	}

	/**
	 * The real number of ads, unlike getCount's looping value.
	 */
	public int getSize() {
		return adsList.size();
	}

	private static class ViewHolder {
		ImageView ivAd;
	}

}
