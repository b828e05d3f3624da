/*
 * Lists user contacts, each row showing the portrait, a nickname that opens the user's home page,
 * level and verification badges, an optional verified-reason line, a fans count and a follow
 * control. Rows live in mDataList, which addData appends to and refresh(list) replaces. getData
 * and getDataList both hand out that same live list, so edits made through them need refresh() to
 * redraw. getView inflates a row once, caches its eleven views in a ViewHolder tag, then binds the
 * row's views to the StarContactModel at that position.
 */
package com.mivator.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.FollowUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class ZansListViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<StarContactModel> mDataList = new ArrayList<StarContactModel>();
	private XyImageLoader mImageLoader;
	private View.OnClickListener onClickListener;

	public ZansListViewAdapter(Context context) {
		mContext = context;
		mImageLoader = XyImageLoader.getInstance();
	}

	/**
	 * Appends without removing duplicates; the redraw follows at once.
	 */
	public void addData(ArrayList<StarContactModel> dList) {
		mDataList.addAll(dList);
		notifyDataSetChanged();
	}

	public ArrayList<StarContactModel> getData() {
		return mDataList;
	}

	public void refresh(ArrayList<StarContactModel> dList) {
		mDataList.clear();
		addData(dList);
	}

	/**
	 * Redraws without changing data, for callers that edited the list from getData or getDataList
	 * in place.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	public ArrayList<StarContactModel> getDataList() {
		return mDataList;
	}

	@Override
	public int getCount() {
		return mDataList.size();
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
		StarContactModel data = mDataList.get(position);
		ViewHolder viewholder;
		if (null == convertView) {
			// Inflating against parent with attachToRoot false keeps the layout params of the
			// row's root while leaving attachment to the list.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_item_user_info, parent, false);
			viewholder = new ViewHolder();
			viewholder.portraitView = (CustomImageView) convertView
					.findViewById(R.id.user_portrait_id);
			viewholder.tvFansName = (TextView) convertView
					.findViewById(R.id.timeline_name_id);
			viewholder.tvVLogo = (ImageView) convertView
					.findViewById(R.id.timeline_v_image_id);
			viewholder.sinaVerified = (ImageView) convertView
					.findViewById(R.id.sina_v_image_id);
			viewholder.starBlue = (ImageView) convertView
					.findViewById(R.id.timeline_star_blue_image_id);
			viewholder.starGreen = (ImageView) convertView
					.findViewById(R.id.timeline_star_green_image_id);
			viewholder.dashangLevel = (ImageView) convertView
					.findViewById(R.id.dashang_level_image_id);
			viewholder.tvFansVerified = (TextView) convertView
					.findViewById(R.id.verified_reason_id);
			viewholder.tvFansFollowCount = (TextView) convertView
					.findViewById(R.id.follow_count_id);
			viewholder.followLayout = (RelativeLayout) convertView
					.findViewById(R.id.follow_btn_layout);
			viewholder.btFollow = (ImageView) convertView
					.findViewById(R.id.follow_result);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		String url = XyImage.getImageSizeUrl(data.logourl,"150");
		mImageLoader.loadImage(viewholder.portraitView, url);
		viewholder.tvFansName.setText(data.nickname);
		// A new click listener is set on every bind, so a recycled row opens the home page of its
		// current user id.
		viewholder.tvFansName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(
				mContext, data.userid));
		// weibo may be null; then setUserLevel gets a null verified reason instead of the code
		// dereferencing it.
		if (data.weibo != null) {
			XyStringHelper.setUserLevel(mContext, viewholder.tvVLogo,
					viewholder.sinaVerified, data.lid, data.weibo.getVerifiedReason());
		} else {
			XyStringHelper.setUserLevel(mContext, viewholder.tvVLogo,
					viewholder.sinaVerified, data.lid, null);
		}
		StartShowUtil.setUserType(viewholder.dashangLevel,
				viewholder.starBlue, viewholder.starGreen, data, false);
		CharSequence tvVerifiedText = XyStringHelper.getAuthString(mContext,
				data);
		// The verified line is hidden rather than left blank when the auth string is empty, so a
		// recycled row does not keep the previous user's text.
		if (!TextUtils.isEmpty(tvVerifiedText.toString())) {
			viewholder.tvFansVerified.setVisibility(View.VISIBLE);
			viewholder.tvFansVerified.setText(tvVerifiedText);
		} else {
			viewholder.tvFansVerified.setVisibility(View.GONE);
		}
		// counter must be non-null; a null fanscount shows the fans_none string, otherwise e.g. 42
		// followed by the fans_count string.
		if (data.counter.fanscount == null) {
			viewholder.tvFansFollowCount.setText(R.string.fans_none);
		} else {
			viewholder.tvFansFollowCount
					.setText(data.counter.fanscount.intValue()
							+ mContext.getResources().getString(
									R.string.fans_count));
		}
		UserModel followUser = new UserModel(data);
		// Tags the follow layout with its row position before FollowUtil sets up its follow state.
		viewholder.followLayout.setTag(position);
		FollowUtil.setFollowInfo(mContext, viewholder.followLayout, followUser);
		return convertView;
	}

	/**
	 * Packs the contact manager tag, the target id and the calling context's simple class name
	 * into a bundle and posts it to the core as a FOLLOW message.
	 */
	private void follow(String id) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag",
				ContactManager.TAG);
		bundle.putString("ID", id);
		bundle.putString("PAGE", mContext.getClass()
				.getSimpleName());
		XYApplication.sendMessageToCore("FOLLOW", bundle);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		onClickListener = listener;
	}

	private static class ViewHolder {
		CustomImageView portraitView;
		TextView tvFansName;
		ImageView tvVLogo;
		ImageView sinaVerified;
		TextView tvFansVerified;
		ImageView starBlue;
		ImageView starGreen;
		ImageView dashangLevel;
		TextView tvFansFollowCount;
		RelativeLayout followLayout;
		ImageView btFollow;
	}
}
