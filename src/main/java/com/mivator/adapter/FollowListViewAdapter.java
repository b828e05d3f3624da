/*
 * Binds StarContactModel entries to rows inflated from listview_item_user_info. Callers append
 * with addList or replace everything with refresh, and both end in notifyDataSetChanged. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag. It then binds user level,
 * portrait, a name that opens the user's home page, verification icons, auth text and location,
 * and hides the time label and follow button.
 */
package com.mivator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * 我的关注Adapter
 */
public class FollowListViewAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Owned backing list changed only by addList and refresh. getData hands out this same
	 * instance, so edits made through it skip notifyDataSetChanged.
	 */
	private ArrayList<StarContactModel> mDataList = new ArrayList<StarContactModel>();
	private XyImageLoader mImageLoader;

	public FollowListViewAdapter(Context context) {
		mContext = context;
		mImageLoader = XyImageLoader.getInstance();
	}

	/**
	 * Returns the live backing list, not a copy.
	 */
	public ArrayList<StarContactModel> getData() {
		return mDataList;
	}

	/**
	 * Appends rather than replaces. ArrayList.addAll throws on a null argument, so dList must be
	 * non-null.
	 */
	public void addList(ArrayList<StarContactModel> dList) {
		mDataList.addAll(dList);
		notifyDataSetChanged();
	}

	/**
	 * Clears, then reuses addList, so one notifyDataSetChanged covers both steps. For example,
	 * holding 5 items and refreshing with 3 leaves exactly those 3.
	 */
	public void refresh(ArrayList<StarContactModel> dList) {
		mDataList.clear();
		addList(dList);
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	/**
	 * Returns the boxed position index, not the model; the StarContactModel for a row is
	 * getData().get(position).
	 */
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
		// position must lie in 0..getCount()-1, since the model is read straight from the list.
		StarContactModel data = mDataList.get(position);

		// Only a fresh row is inflated and has its children looked up; a recycled row gets its
		// holder back from the tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_item_user_info, null);
			holder = new ViewHolder();
			holder.portraitView = (CustomImageView) convertView
					.findViewById(R.id.user_portrait_id);
			holder.tvFollowName = (TextView) convertView
					.findViewById(R.id.timeline_name_id);
			holder.tvVLogo = (ImageView) convertView
					.findViewById(R.id.timeline_v_image_id);
			holder.sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
			holder.starBlue = (ImageView) convertView
					.findViewById(R.id.timeline_star_blue_image_id);
			holder.starGreen = (ImageView) convertView
					.findViewById(R.id.timeline_star_green_image_id);
			holder.dashangLevel = (ImageView) convertView
					.findViewById(R.id.dashang_level_image_id);
			holder.tvUserLevel = (TextView) convertView
					.findViewById(R.id.tv_user_comment_level);
			holder.tvFollowVerified = (TextView) convertView
					.findViewById(R.id.verified_reason_id);
			holder.tvFollowProvice = (TextView) convertView
					.findViewById(R.id.location_province_id);
			holder.tvFollowCity = (TextView) convertView
					.findViewById(R.id.location_city_id);
			holder.followBtn = (RelativeLayout)convertView.findViewById(R.id.follow_btn_layout);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.timeline_time_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}		
		// Every field below is set on each bind, in both branches where there is a choice, because
		// a recycled row still shows whatever the previous item left in it.
		holder.tvTime.setVisibility(View.GONE);
		AppHelper.setUserLevel(mContext, holder.tvUserLevel, data.userLevel, data.levelName);
		// Asks XyImage.getImageSizeUrl for a resized portrait URL, passing the size argument
		// "150".
		String portraitUrl = XyImage.getImageSizeUrl(data.logourl, "150");
		mImageLoader.displayImage(holder.portraitView, portraitUrl);
		holder.tvFollowName.setText(data.nickname);
		// A new listener is attached on every bind, so tapping the name always opens the current
		// row's user rather than a recycled one.
		holder.tvFollowName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, data.userid));
		// weibo may be null. In that case null is passed as the verified reason, and the same
		// helper still sets both icons from lid.
		if(data.weibo != null){
			XyStringHelper.setUserLevel(mContext, holder.tvVLogo,holder.sinaVerified,data.lid,data.weibo.getVerifiedReason());
		}else{
			XyStringHelper.setUserLevel(mContext, holder.tvVLogo,holder.sinaVerified,data.lid,null);
		}
		StartShowUtil.setUserType(holder.dashangLevel,holder.starBlue,holder.starGreen,data,false);
		CharSequence ss = XyStringHelper.getAuthString(mContext, data);
		// The auth line is shown only when the helper yields non-empty text. Otherwise it is
		// hidden, so a recycled row cannot keep a previous user's text.
		if(!TextUtils.isEmpty(ss.toString())){
			holder.tvFollowVerified.setVisibility(View.VISIBLE);
			holder.tvFollowVerified.setText(ss);
		}else{
			holder.tvFollowVerified.setVisibility(View.GONE);
		}
		holder.tvFollowProvice.setText(data.province);
		holder.tvFollowCity.setText(data.city);
		holder.followBtn.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row, not on every bind.
	 */
	private static class ViewHolder {
		CustomImageView portraitView; // 用户头像
		TextView tvFollowName, tvFollowVerified, tvFollowProvice, tvFollowCity,
				tvTime, tvUserLevel, levelName;
		ImageView dashangLevel, starBlue, starGreen, tvVLogo,sinaVerified;
		ImageView levelIcon;
		RelativeLayout followBtn;

	}

}
