/*
 * Shows up to nine avatar images in a grid, one per ZanDataModel from the list given at
 * construction, recycling row views through a ViewHolder kept in each view's tag.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.List;

@Deprecated
public class ZanGridAdatper extends BaseAdapter {

	private List<ZanDataModel> list;
	/**
	 * Static, so each new adapter replaces the loader for every instance with the one the
	 * application currently returns.
	 */
	private static XyImageLoader imageLoader;
	private Context context;
	private static final int MAX_VISIBLE_ZAN_COUNT = 9;

	public ZanGridAdatper(Context context, List<ZanDataModel> list) {
		this.context = context;
		this.list = list;
		imageLoader = XYApplication.getInstance().getImageLoader();

	}

	@Override
	public int getCount() {
		// Caps the row count: 12 items give 9, 4 items give 4, and a null list gives 0, so getView
		// is never asked for a row.
		return list != null ? list.size() < MAX_VISIBLE_ZAN_COUNT ? list.size()
				: MAX_VISIBLE_ZAN_COUNT : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_item_image, null);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.iv_comment_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Positions stay below nine, so only the first nine entries are ever read.
		ZanDataModel model = list.get(position);
		String url = model.logourl;
		imageLoader.displayImage(viewHolder.image, url,
				"150");
		return convertView;
	}

	private static class ViewHolder {
		private ImageView image;
	}
}
