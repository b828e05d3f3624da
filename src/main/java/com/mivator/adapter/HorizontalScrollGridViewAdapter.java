/*
 * Shows one avatar per ExperienceUserModel by inflating layout_experience_sign_icon and loading a
 * resized logo URL into it. The list is the caller's instance taken in the constructor, and no
 * method here changes it. getCount and getItem read it directly.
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
import com.mivator.service.cache.model.ExperienceUserModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.List;

public class HorizontalScrollGridViewAdapter extends BaseAdapter {
	public static final String TAG = "HorizontalScrollGridViewAdapter";
	private Context mContext;
	private List<ExperienceUserModel> list;
	private LayoutInflater mInflater;
	private XyImageLoader mImageLoader;

	/**
	 * experienceUsers must be non-null, since getCount reads its size.
	 */
	public HorizontalScrollGridViewAdapter(Context context, List<ExperienceUserModel> experienceUsers) {
		mContext = context;
		list = experienceUsers;
		mInflater = LayoutInflater.from(mContext);
		mImageLoader = XyImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HorizontalIconViewHolder holder = null;
		if (convertView == null) {
			holder = new HorizontalIconViewHolder();
			// Inflation uses a fresh LayoutInflater from the context, not the mInflater field.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.layout_experience_sign_icon, null);
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_avatar_experience_sign);
			convertView.setTag(holder);
		} else {
			holder = (HorizontalIconViewHolder) convertView.getTag();
		}
		// Passes the size argument "250" to getImageSizeUrl for this user's logo.
		String url = XyImage.getImageSizeUrl(list.get(position).logourl,
				"250");
		mImageLoader.displayImage(holder.ivIcon, url);
		return convertView;
	}

	public class HorizontalIconViewHolder {
		public ImageView ivIcon;
	}
}
