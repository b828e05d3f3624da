/*
 * Binds a list of StarContactModel contacts to list rows. addData appends to the backing list and
 * refresh(list) replaces it; both end in notifyDataSetChanged. getView inflates a row once and
 * keeps its child views in a MayKnowViewHolder tag. On every call it then fills the portrait, name
 * link, level and verification icons, area, fan count, relationship reason and follow button from
 * the item at that position. The follow button is hidden on the signed-in user's own entry;
 * otherwise FollowUtil sets it up.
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
import android.widget.LinearLayout;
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
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class MayKnowListViewAdapter extends BaseAdapter {

	private ArrayList<StarContactModel> mDataList;
	private Context mContext;
	private XyImageLoader mImageLoader;

	private View.OnClickListener onFollowButtonClickListener;

	public MayKnowListViewAdapter(Context context) {
		// The list starts empty so getCount returns 0 before any data arrives; addData and refresh
		// also re-create it if it is null.
		mDataList = new ArrayList<StarContactModel>();
		mContext = context;
		mImageLoader = XyImageLoader.getInstance();
	}

	public void addData(ArrayList<StarContactModel> dList) {
		if (mDataList == null) {
			mDataList = new ArrayList<StarContactModel>();
		}

		if (dList != null) {
			mDataList.addAll(dList);
		}
		notifyDataSetChanged();
	}

	/**
	 * Clears the list, then appends through addData, which does the notify. With a null list the
	 * rows are only cleared and the view notified, so the list ends empty rather than unchanged.
	 */
	public void refresh(ArrayList<StarContactModel> dList) {
		if (mDataList == null) {
			mDataList = new ArrayList<StarContactModel>();
		}
		mDataList.clear();
		if (dList != null) {
			addData(dList);

		} else {
			notifyDataSetChanged();
		}
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * Returns the backing list itself; changes made through it show on screen only after refresh()
	 * notifies the view.
	 */
	public ArrayList<StarContactModel> getData() {
		return mDataList;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the model; callers that need the item can use
		// getData().get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class MayKnowViewHolder {
		public CustomImageView portraitView;
		public TextView tvMayKnowName;
		public ImageView tvVLogo, sinaVerified, starBlue, starGreen;
		public ImageView dashangLevel;
		public TextView tvMayKnowVerified;
		public TextView tvMayKnowArea;
		public TextView tvMayKnowFollowCount;
		public LinearLayout mayKnowRelationshipLayout;
		public TextView tvMayKnowRelationship;
		public RelativeLayout followLayout;
		public ImageView btFollow;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StarContactModel data = mDataList.get(position);
		MayKnowViewHolder mayKnowViewHolder;
		// Child views are looked up only when a row is first inflated, and recycled rows reuse the
		// holder stored as the tag. Every field below must therefore be set on each call, or a
		// recycled row keeps values from another contact.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_item_user_info_with_area, null);
			mayKnowViewHolder = new MayKnowViewHolder();
			mayKnowViewHolder.portraitView = (CustomImageView) convertView
					.findViewById(R.id.user_portrait_id);
			mayKnowViewHolder.tvMayKnowName = (TextView) convertView
					.findViewById(R.id.timeline_name_id);
			mayKnowViewHolder.tvVLogo = (ImageView) convertView
					.findViewById(R.id.timeline_v_image_id);
			mayKnowViewHolder.sinaVerified = (ImageView) convertView
					.findViewById(R.id.sina_v_image_id);
			mayKnowViewHolder.starBlue = (ImageView) convertView
					.findViewById(R.id.timeline_star_blue_image_id);
			mayKnowViewHolder.starGreen = (ImageView) convertView
					.findViewById(R.id.timeline_star_green_image_id);
			mayKnowViewHolder.dashangLevel = (ImageView) convertView
					.findViewById(R.id.dashang_level_image_id);
			mayKnowViewHolder.tvMayKnowVerified = (TextView) convertView
					.findViewById(R.id.verified_reason_id);
			mayKnowViewHolder.tvMayKnowArea = (TextView) convertView
					.findViewById(R.id.user_area_id);
			mayKnowViewHolder.tvMayKnowFollowCount = (TextView) convertView
					.findViewById(R.id.follow_count_id);
			mayKnowViewHolder.mayKnowRelationshipLayout = (LinearLayout) convertView
					.findViewById(R.id.relationship_layout_id);
			mayKnowViewHolder.tvMayKnowRelationship = (TextView) convertView
					.findViewById(R.id.tv_relationship_id);

			mayKnowViewHolder.followLayout = (RelativeLayout) convertView
					.findViewById(R.id.follow_btn_layout);
			mayKnowViewHolder.btFollow = (ImageView) convertView
					.findViewById(R.id.follow_result);
			convertView.setTag(mayKnowViewHolder);
		} else {
			mayKnowViewHolder = (MayKnowViewHolder) convertView.getTag();
		}
		String portraitUrl = XyImage.getImageSizeUrl(data.logourl,
				"150");
		mImageLoader.loadImage(mayKnowViewHolder.portraitView, portraitUrl);

		mayKnowViewHolder.tvMayKnowName.setText(data.nickname);

		mayKnowViewHolder.tvMayKnowName
				.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, data.userid));

		if (data.weibo != null) {
			XyStringHelper.setUserLevel(mContext, mayKnowViewHolder.tvVLogo,
					mayKnowViewHolder.sinaVerified, data.lid,
					data.weibo.getVerifiedReason());
		} else {
			XyStringHelper.setUserLevel(mContext, mayKnowViewHolder.tvVLogo,
					mayKnowViewHolder.sinaVerified, data.lid, null);
		}

		StartShowUtil.setUserType(mayKnowViewHolder.dashangLevel,
				mayKnowViewHolder.starBlue, mayKnowViewHolder.starGreen, data,
				false);

		CharSequence authString = XyStringHelper.getAuthString(mContext, data);
		// An empty auth string hides the line with GONE, so it takes no space, and a recycled row
		// that showed one before is hidden again.
		if (!TextUtils.isEmpty(authString.toString())) {
			mayKnowViewHolder.tvMayKnowVerified.setVisibility(View.VISIBLE);
			mayKnowViewHolder.tvMayKnowVerified.setText(authString);
		} else {
			mayKnowViewHolder.tvMayKnowVerified.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(data.city)) {
			mayKnowViewHolder.tvMayKnowArea.setText(data.province);
		} else {
			mayKnowViewHolder.tvMayKnowArea.setText(data.province + " "
					+ data.city);
		}

		mayKnowViewHolder.mayKnowRelationshipLayout.setVisibility(View.VISIBLE);
		// A null counter shows a fixed no-followers string. Otherwise the fan count is put before
		// the localized suffix string, so 12 fans give "12" followed by that suffix.
		if (data.counter == null) {
			mayKnowViewHolder.tvMayKnowFollowCount
					.setText(R.string.may_know_follow_none);
		} else {
			mayKnowViewHolder.tvMayKnowFollowCount
					.setText(data.counter.fanscount
							+ mContext.getResources().getString(
									R.string.may_know_follow_count));
		}

		// 是否显示关注按钮
		if (UserCacheUtil.getUserId().equals(data.userid)) {// 隐藏关注按钮
			// The button is hidden when the current user's id equals the row's userid. getUserId()
			// must not return null here, because equals is called on it.
			mayKnowViewHolder.followLayout.setVisibility(View.GONE);
		} else {
			
			mayKnowViewHolder.followLayout.setVisibility(View.VISIBLE);
			
			UserModel user = new UserModel(data);
			
			// Stores the row position as the follow layout's tag before FollowUtil sets the layout
			// up.
			mayKnowViewHolder.followLayout.setTag(position);
			
			FollowUtil.setFollowInfo(mContext, mayKnowViewHolder.followLayout,
					user);

		}

		mayKnowViewHolder.tvMayKnowRelationship.setText(data.reason);
		return convertView;
	}

	/**
	 * Builds a bundle with the ContactManager tag, the target id and the hosting context's simple
	 * class name as the page, then sends it to the core as a FOLLOW message through XYApplication.
	 */
	private void follow(String userId) {
		Bundle b = new Bundle();
		b.putString("manager_tag", ContactManager.TAG);
		b.putString("ID", userId);
		b.putString("PAGE", mContext.getClass()
				.getSimpleName());
		XYApplication.sendMessageToCore("FOLLOW", b);
	}

	public void setOnFollowButtonClickListener(View.OnClickListener listener) {
		onFollowButtonClickListener = listener;
	}

}
