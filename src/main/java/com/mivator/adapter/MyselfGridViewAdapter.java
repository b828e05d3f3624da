/*
 * Fills a grid of experience entries from a list given at construction. The list is held by
 * reference, so changes the caller makes appear after the grid is notified. getView reuses a view
 * holder stored in the cell's tag, loads the author portrait through the shared XyImageLoader, and
 * fills the title, author, counts and address. A badge view is then shown as one of two images or
 * hidden, depending on the entry's payUser and verified values.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.ExperienceModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.ArrayList;

public class MyselfGridViewAdapter extends BaseAdapter {

	public static final String TAG = "MyselfGridViewAdapter";

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<ExperienceModel> list;
	private XyImageLoader mImageLoader;

	public MyselfGridViewAdapter(Context c, ArrayList<ExperienceModel> list) {
		super();
		this.mContext = c;
		// A null list would make getCount throw, so callers must pass a list, which may be empty.
		this.list = list;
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
		ExperienceModel experience = list.get(position);
		ExperienceMyselfViewHolder viewHolder;
		
		// Child views are looked up only when a cell is first inflated; recycled cells get them
		// back from the holder in their tag.
		if (convertView == null) {
			viewHolder = new ExperienceMyselfViewHolder();
			
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.layout_myself_experience_gridview, null);
			
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.experience_myself_timeline_name_id);
			viewHolder.tvNickName = (TextView) convertView
					.findViewById(R.id.experience_myself_center_tv1);
			viewHolder.tvCollectCount = (TextView) convertView
					.findViewById(R.id.experience_myself_center_tv4);
			viewHolder.tvAdress = (TextView) convertView
					.findViewById(R.id.experience_myself_user_area_id);
			viewHolder.tvExperienceCount = (TextView) convertView
					.findViewById(R.id.experience_myself_center_tv3);
			viewHolder.ivStarYan = (ImageView) convertView
					.findViewById(R.id.experience_myself_v_image_id);
			viewHolder.ivTitleIcon = (ImageView) convertView
					.findViewById(R.id.experience_myself_user_portrait_id);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ExperienceMyselfViewHolder) convertView.getTag();
		// Requests the 150-size variant of the author's logo.
		String url = XyImage.getImageSizeUrl(experience.authorLogo, "150");
		// The loading placeholder is set on the shared loader before every display call, so it
		// applies to this request whatever another caller set before.
		mImageLoader.getFinalBitmap().configLoadingImage(R.drawable.default_loading_image);
		mImageLoader.displayImage(viewHolder.ivTitleIcon, url, XyImageLoader.ImageUtilType.FinalBitmap);
		viewHolder.tvTitle.setText(experience.title);
		viewHolder.tvNickName.setText(experience.authorNickname);
		// The counts are passed as format arguments to the string resources rather than
		// concatenated.
		viewHolder.tvCollectCount.setText(mContext.getString(R.string.experience_collect_counts, experience.favoriteCount));
		viewHolder.tvAdress.setText(experience.experienceAddress);
		viewHolder.tvExperienceCount.setText(mContext.getString(R.string.experience_counts, experience.experienceCount));
		
		//设置红V蓝V或者不显示
		viewHolder.ivStarYan.setVisibility(View.VISIBLE);
		// Each null check comes before the comparison, because comparing a null Integer with a
		// number would throw on unboxing. For example, payUser 1 shows star_yan, payUser 0 with
		// verified 1 shows star_blue, and payUser 0 with verified 0, or any null, hides the badge.
		if (experience.payUser != null && experience.payUser == 1) {
			viewHolder.ivStarYan.setBackgroundResource(R.drawable.star_yan);
		} else{
			if (experience.payUser != null && experience.verified != null) {
				if (experience.payUser == 0 && experience.verified == 1) {
					viewHolder.ivStarYan.setBackgroundResource(R.drawable.star_blue);
				}else{
					viewHolder.ivStarYan.setVisibility(View.GONE);
				}
			} else {
				viewHolder.ivStarYan.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	/**
	 * Caches one cell's child views so later binds skip findViewById.
	 */
	public class ExperienceMyselfViewHolder{
		public TextView tvTitle;
		public TextView tvNickName;
		public TextView tvCollectCount;
		public TextView tvAdress;
		public ImageView ivTitleIcon;
		public TextView tvExperienceCount;
		public ImageView ivStarYan;
		
	}

}
