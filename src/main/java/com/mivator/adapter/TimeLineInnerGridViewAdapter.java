/*
 * Feeds a grid of a post's images: addData appends image models and notifies, and each cell loads
 * the image's "150" size URL into a CustomImageView through the shared XyImageLoader, with at most
 * nine cells shown.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.TimeLineImageModel;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class TimeLineInnerGridViewAdapter extends BaseAdapter {

	/**
	 * addData appends to this list rather than replacing it.
	 */
	private ArrayList<TimeLineImageModel> data = new ArrayList<TimeLineImageModel>();
	private Context mContext;

	private XyImageLoader mImageLoader;
	private static final int MAX_VISIBLE_COUNT = 9;

	public TimeLineInnerGridViewAdapter(Context context) {
		mContext = context;
		mImageLoader = XyImageLoader.getInstance();
	}
	
	public void addData(ArrayList<TimeLineImageModel> imageList){
		data.addAll(imageList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With 12 images getCount returns 9, so only the first nine are shown.
		return data.size() <= MAX_VISIBLE_COUNT ? data.size() : MAX_VISIBLE_COUNT;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final TimeLineImageModel model = data.get(position);

		ViewHolder holder;
		// A recycled cell reuses its holder, so only new cells inflate the layout.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.gridview_item_dyanmic_image, null);
			holder.image = (CustomImageView) convertView
					.findViewById(R.id.iv_dynamic_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The picture id becomes the URL of its "150" size variant, which the loader draws into
		// the recycled image view.
		String imageUrl = XyImage.getImageSizeUrl(model.picid,
				"150");
		mImageLoader.displayImage(holder.image, imageUrl, false);

		return convertView;
	}

	private static class ViewHolder {
		CustomImageView image;
	}

}
