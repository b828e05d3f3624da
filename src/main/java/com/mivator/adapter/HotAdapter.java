/*
 * Fills a home-page waterfall grid with HotWaterfallItemModel entries. Each cell gets a main image
 * sized from the model's width and height, the author's avatar, nickname, title and two counts.
 * The list comes from the two-argument constructor or from updateData, which also redraws.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.HotWaterfallItemModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.gridview.DynamicHeightImageView;

import java.util.ArrayList;

/**
 * 首页热门adapter
 */
public class HotAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HotWaterfallItemModel> list;
	private LayoutInflater mLayoutInflater;
	private static final String TAG = "HotAdapter";

	/**
	 * Leaves list null. getCount reads list.size(), so updateData must run before the grid asks
	 * for a count.
	 */
	public HotAdapter(Context context) {
		this.context = context;
		this.mLayoutInflater = LayoutInflater.from(context);
	}

	public HotAdapter(Context context, ArrayList<HotWaterfallItemModel> list) {
		this.list = list;
		this.context = context;
		this.mLayoutInflater = LayoutInflater.from(context);

	}

	public void updateData(ArrayList<HotWaterfallItemModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the held list without notifying, so the item appears only after the next
	 * notifyDataSetChanged.
	 */
	public void update(HotWaterfallItemModel data) {
		list.add(data);
	}

	@Override
	public int getCount() {
		return list.size();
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.gridview_item_main,
					null);
			holder = new ViewHolder();
			holder.ivMainImg = (DynamicHeightImageView) convertView
					.findViewById(R.id.iv_main_img);
			holder.ivAvatar = (CustomImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.tvNickName = (TextView) convertView
					.findViewById(R.id.tv_nickname);
			holder.tvDynamic = (TextView) convertView
					.findViewById(R.id.tv_dynamic_text);
			holder.tvSeeCount = (TextView) convertView
					.findViewById(R.id.tv_see_count);
			holder.tvZanCount = (TextView) convertView
					.findViewById(R.id.tv_zan_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HotWaterfallItemModel model = (HotWaterfallItemModel) list
				.get(position);
		// 大图url
		String imageUrl = XyImage.getHomeImageUrl(context, model.image,
				model.imageWidth, model.imageHeight);
		// images[0] is the width and images[1] the height given to the main image's layout.
		int[] images = XyImage.getHomeImageParams(context, model.imageWidth,
				model.imageHeight);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				images[0], images[1]);
		holder.ivMainImg.setLayoutParams(params);
		// The main image is loaded with the flag true and the avatar below with false, both
		// through the shared FinalBitmap loader.
		XyImageLoader.getInstance().displayImage(holder.ivMainImg, imageUrl,
				XyImageLoader.ImageUtilType.FinalBitmap, true);
		// 头像url
		XyImageLoader.getInstance().displayImage(holder.ivAvatar,
				model.authorAvatar, XyImageLoader.ImageUtilType.FinalBitmap, false);
		Logger.d(TAG, "position : " + position + ",imageUrl : " + imageUrl);
		holder.tvNickName.setText(model.authorNickname);
		holder.tvDynamic.setText(model.title);
		// The label on tvZanCount is filled from commentCount, not zanCount, and a null count
		// shows as 0.
		holder.tvZanCount.setText("赞过的人："
				+ (model.commentCount == null ? 0 : model.commentCount));
		holder.tvSeeCount.setText("看过的人："
				+ (model.visitCount == null ? 0 : model.visitCount));
		// Logs the same two counts just set on the cell.
		Logger.d(TAG, "赞过的人："
				+ (model.commentCount == null ? 0 : model.commentCount));
		Logger.d(TAG, "看过的人："
				+ (model.visitCount == null ? 0 : model.visitCount));
		return convertView;
	}

	static class ViewHolder {
		private DynamicHeightImageView ivMainImg;
		private CustomImageView ivAvatar;
		private TextView tvNickName;
		private TextView tvDynamic;
		private TextView tvZanCount;
		private TextView tvSeeCount;
	}

}
