/*
 * Shows StarContactModel contacts as user-info rows. The list is filled by addList, replaced by
 * refresh or emptied by clear, and each of these is followed by notifyDataSetChanged. getView
 * binds each contact's portrait, nickname, level, verification marks, type icons, auth text and
 * location into a recycled row. Tapping the nickname opens that user's page through
 * ActivityUtil.ToPersonalHomePage with the contact's userid. On every bind the time label and the
 * follow button of the row layout are hidden.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.PersonalHomePage;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class DoubleFollowContactAdapter extends BaseAdapter {
	private ArrayList<StarContactModel> mDataList = new ArrayList<StarContactModel>();
	private Context mContext;
	private XyImageLoader mImageLoader;
	
	public DoubleFollowContactAdapter(Context context) {
		mContext = context;
		mImageLoader = XyImageLoader.getInstance();
	}

	/**
	 * Appends without de-duplicating, so a contact passed twice shows twice; dList must be
	 * non-null because addAll dereferences it.
	 */
	public void addList(ArrayList<StarContactModel> dList) {
		mDataList.addAll(dList);
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public ArrayList<StarContactModel> getData(){
		return mDataList;
	}

	/**
	 * Clears and then reuses addList, so a single notifyDataSetChanged covers both steps.
	 */
	public void refresh(ArrayList<StarContactModel> dList) {
		mDataList.clear();
		addList(dList);
	}
	public void clear(){
		mDataList.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mDataList.size();
	} 

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final StarContactModel data = mDataList.get(position);
		ViewHolder holder = null;
		// Inflates and looks up every child once per row view and stores them in a ViewHolder tag;
		// recycled views reuse that holder through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_user_info, null);
			holder.portraitView = (CustomImageView) convertView.findViewById(R.id.user_portrait_id);
			holder.tvFollowName = (TextView) convertView.findViewById(R.id.timeline_name_id);
			holder.tvVLogo = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
			holder.sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
			holder.starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
			holder.starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
			holder.dashangLevel = (ImageView) convertView.findViewById(R.id.dashang_level_image_id);
			holder.tvUserLevel = (TextView) convertView.findViewById(R.id.tv_user_comment_level);
			holder.tvFollowVerified = (TextView) convertView.findViewById(R.id.verified_reason_id);
			holder.tvFollowProvice = (TextView) convertView.findViewById(R.id.location_province_id);
			holder.tvFollowCity = (TextView) convertView.findViewById(R.id.location_city_id);
			holder.followBtn = (RelativeLayout) convertView.findViewById(R.id.follow_btn_layout);
			holder.tvTime = (TextView) convertView.findViewById(R.id.timeline_time_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppHelper.setUserLevel(mContext, holder.tvUserLevel, data.userLevel, data.levelName);
		// Hidden on every bind, so no row ever shows a time.
		holder.tvTime.setVisibility(View.GONE);
		// The logo URL is rewritten with the "150" size argument before loading.
		String portraitUrl = XyImage.getImageSizeUrl(data.logourl, "150");
		mImageLoader.displayImage(holder.portraitView, portraitUrl);
		
		holder.tvFollowName.setText(data.nickname);
		// A new listener is set on each bind and replaces the one from the row's previous
		// position, so a recycled row opens the user it now shows.
		holder.tvFollowName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, data.userid));
		// weibo may be null; in that case null is passed as the verified reason instead of
		// dereferencing it.
		if (data.weibo != null) {
			XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, data.lid, data.weibo.getVerifiedReason());
		}else{
			XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, data.lid, null);
		}
		StartShowUtil.setUserType(holder.dashangLevel, holder.starBlue, holder.starGreen, data, false);
		
		// Empty auth text hides the label, otherwise the label is shown with that text. Both
		// branches set visibility, so a recycled row never keeps the previous contact's state.
		CharSequence authString = XyStringHelper.getAuthString(mContext, data);
		if(!TextUtils.isEmpty(authString.toString())){
			holder.tvFollowVerified.setVisibility(View.VISIBLE);
			holder.tvFollowVerified.setText(authString);
		}else {
			holder.tvFollowVerified.setVisibility(View.GONE);
		}
		
		holder.tvFollowProvice.setText(data.province);
		holder.tvFollowCity.setText(data.city);
		holder.followBtn.setVisibility(View.GONE);
		return convertView;
	}
	/**
	 * Opens PersonalHomePage with the captured contact's userid under the "ID" extra, using the
	 * adapter's context.
	 */
	private class onPortraitClickListener implements View.OnClickListener{
		StarContactModel data;
		public onPortraitClickListener(StarContactModel data) {
			this.data = data;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, PersonalHomePage.class);
			intent.putExtra("ID", data.userid);
			mContext.startActivity(intent);
		}
	} 
	
	/**
	 * Static, so it holds no reference to the adapter. One is created per inflated row view and
	 * stored as that view's tag.
	 */
	private static class ViewHolder {
		CustomImageView portraitView;
		TextView tvFollowName;
		ImageView tvVLogo;
		ImageView sinaVerified;
		ImageView starBlue;
		ImageView starGreen;
		ImageView dashangLevel;
		TextView tvUserLevel;
		TextView tvFollowVerified;
		TextView tvFollowProvice;
		TextView tvFollowCity;
		RelativeLayout followBtn;
		private TextView tvTime;
	}
}
