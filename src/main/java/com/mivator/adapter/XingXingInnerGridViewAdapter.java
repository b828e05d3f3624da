/*
 * Adapter for the picture grid inside each star row, showing the first pictures of the list it is
 * given and loading each through the size "150" URL variant. It keeps the caller's list as is, so
 * the outer click listener, which reads the same list from the grid's tag, maps each cell position
 * to the right model.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.DynamicPicModel;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class XingXingInnerGridViewAdapter extends BaseAdapter {
	/**
	 * Caps the cell count: a list of five pictures shows three.
	 */
	private static final int MAX_COUNT = 3;

	private XyImageLoader mImageLoader;
	private Context mContext;
	private ArrayList<DynamicPicModel> mList;

	public XingXingInnerGridViewAdapter(Context context,ArrayList<DynamicPicModel> list) {
		mContext = context;
		mList = list;
		mImageLoader = XyImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// An empty list gives zero cells, and positions at MAX_COUNT or above are never requested.
		return mList.size() <= MAX_COUNT ? mList.size() :MAX_COUNT;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The position is always below getCount, so it is also within mList.
		DynamicPicModel data = mList.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.gridview_item_xing_xing_saying_item, null);

			holder.sayingPic = (CustomImageView) convertView
					.findViewById(R.id.iv_xing_xing_saying_pic);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The 150 size variant is also used for portraits in XingXingAdapter.
		String url = XyImage.getImageSizeUrl(data.pic,"150");
		mImageLoader.displayImage(holder.sayingPic, url, XyImageLoader.ImageUtilType.FinalBitmap);

		return convertView;
	}

	private static class ViewHolder {
		CustomImageView sayingPic;
	}
}
