/*
 * Binds a grid of DynamicPicModel pictures. Each cell loads the model's pic as a small-size URL
 * through the application's image loader. A play icon appears for entries of type 1, and a GIF
 * label appears when the URL is a GIF. The list is held by reference, so a caller's changes appear
 * after notifyDataSetChanged.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.DynamicPicModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

/**
 * @description 热门说说图片adapter
 */
public class DynamicImageHotAdapter extends BaseAdapter {
	
	private static final String TAG = "DynamicImageHotAdapter";
	
	private Context context;
	private ArrayList<DynamicPicModel> list;
	private XyImageLoader imageLoader;

	public DynamicImageHotAdapter(Context context,ArrayList<DynamicPicModel> list) {
		this.context = context;
		this.list = list;
		imageLoader = XYApplication.getInstance().getImageLoader();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the model.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_dyanmic_hot_image, null);
			holder.image = (CustomImageView) convertView.findViewById(R.id.iv_dynamic_image);
			holder.ivVideoIcon = (ImageView) convertView.findViewById(R.id.iv_video_play_icon);
			holder.tvGif = (TextView) convertView.findViewById(R.id.tv_gif);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The holder is reused as-is for recycled views, so every view it holds is reset below on
		// each bind.
		DynamicPicModel dynamicPicModel = list.get(position);
		String url = null;
		url = dynamicPicModel.pic;
		
		int type = dynamicPicModel.type;
		Logger.d(TAG, "type:" + type);
		// Only type 1 shows ivVideoIcon and any other value hides it; both branches run on every
		// bind, so recycled cells don't keep the icon.
		if (type == 1) {
			holder.ivVideoIcon.setVisibility(View.VISIBLE);
		} else {
			holder.ivVideoIcon.setVisibility(View.GONE);
		}
		
		//处理GIF
		url = XyStringHelper.getDynamicSmallUrl(url);
		// Here the GIF test runs on the URL after getDynamicSmallUrl. Setting the text to null in
		// the other branch clears the label on recycled cells.
		if(XyStringHelper.isGifImage(url)) {
			holder.tvGif.setVisibility(View.VISIBLE);
			holder.tvGif.setText(R.string.common_gif);
		} else {
			holder.tvGif.setVisibility(View.GONE);
			holder.tvGif.setText(null);
		}
		imageLoader.displayImage(holder.image , url);
		return convertView;
	}
	
	private static class ViewHolder {
		private CustomImageView image;
		private ImageView ivVideoIcon;
		private TextView tvGif;
	}
}
