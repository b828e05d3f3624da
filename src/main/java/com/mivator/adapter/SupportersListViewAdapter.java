/*
 * Lists supporter users with an avatar, name, level and star badges, an auth line, a fan count and
 * a follow button whose look depends on the relation flags. Data arrives through addData, which
 * appends, or through refresh, which replaces, and both notify the list. Tapping follow on a row
 * whose isFans is 1 updates the model and the row at once, then sends a FOLLOW message through
 * follow(). Without a saved token, the tap opens LoginActivity instead.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.LoginActivity;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

public class SupportersListViewAdapter extends BaseAdapter {
	/**
	 * The adapter owns this list; callers' lists are copied in by addAll, so later changes to
	 * those lists don't reach the adapter.
	 */
	private List<StarContactModel> mDataList = new ArrayList<StarContactModel>();
	private Context mContext;
	private XyImageLoader mImageLoader;

	public void addData(ArrayList<StarContactModel> dList) {
		mDataList.addAll(dList);
		notifyDataSetChanged();
	}
	
	public void refresh(ArrayList<StarContactModel> dList) {
		mDataList.clear();
		// Clearing first and then appending gives a single notifyDataSetChanged for the whole
		// replacement.
		addData(dList);
	}

	public SupportersListViewAdapter(Context context) {
		mContext = context;
		mImageLoader = XyImageLoader.getInstance();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final StarContactModel data = mDataList.get(position);
		SupportersViewHolder holder;
		if (convertView == null) {
			holder = new SupportersViewHolder();
			// The row is inflated against parent with attachToRoot false, so its layout params
			// come from the list.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_user_info, parent, false);
			holder.portraitView = (CustomImageView) convertView.findViewById(R.id.user_portrait_id);
			holder.tvSupporterName = (TextView) convertView.findViewById(R.id.timeline_name_id);
			holder.tvVLogo = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
			holder.sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
			holder.tvSupporterVerified = (TextView) convertView.findViewById(R.id.verified_reason_id);
			holder.tvSupporterFollowCount = (TextView) convertView.findViewById(R.id.follow_count_id);
			holder.starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
			holder.starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
			holder.dashangLevel = (ImageView) convertView.findViewById(R.id.dashang_level_image_id);
			holder.followLayout = (RelativeLayout) convertView.findViewById(R.id.follow_btn_layout);
			holder.btFollow = (TextView) convertView.findViewById(R.id.bt_follow_id);
			convertView.setTag(holder);
		} else {
			holder = (SupportersViewHolder) convertView.getTag();
		}
		
		// XyImage first resizes the avatar URL to "150", and the image is loaded from that URL.
		String portraitUrl = XyImage.getImageSizeUrl(data.logourl, "150");
		mImageLoader.loadImage(holder.portraitView, portraitUrl);
		holder.tvSupporterName.setText(data.nickname);
		// A new listener on each bind keeps the name tap tied to the current row's user even after
		// the view is recycled.
		holder.tvSupporterName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, data.userid));
		if (data.weibo != null) {
			XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, data.lid, data.weibo.getVerifiedReason());
		} else {
			XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, data.lid, null);
		}
		StartShowUtil.setUserType(holder.dashangLevel, holder.starBlue, holder.starGreen, data, false);
		CharSequence authString = XyStringHelper.getAuthString(mContext, data);
		// The auth line is shown only when the built string is non-empty; otherwise it is removed
		// from the layout.
		if (!TextUtils.isEmpty(authString.toString())) {
			holder.tvSupporterVerified.setVisibility(View.VISIBLE);
			holder.tvSupporterVerified.setText(authString);
		} else {
			holder.tvSupporterVerified.setVisibility(View.GONE);
		}
		// A null fanscount shows fans_none; otherwise the number is followed by the fans_count
		// text, so 41 becomes 41 plus that suffix.
		if (data.counter.fanscount == null) {
			holder.tvSupporterFollowCount.setText(R.string.fans_none);
		} else {
			holder.tvSupporterFollowCount.setText(new StringBuilder().append(data.counter.fanscount).append(mContext.getResources().getString(R.string.fans_count)).toString());
		}
		
		// On the user's own row the follow area is set INVISIBLE rather than GONE, so it keeps its
		// space.
		if (data.userid.equals(UserCacheUtil.getUserId())) { // 自己
			holder.followLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.followLayout.setVisibility(View.VISIBLE);
			// There are three button states: both flags at 1 give a disabled friend button, isFans
			// at 1 alone gives an enabled add-follow button with a click handler, and anything
			// else gives a disabled cancel-follow button. A disabled layout delivers no clicks, so
			// a listener left from an earlier bind of a recycled row does not fire.
			if (data.isFans == 1 && data.isFollower == 1) {
				holder.btFollow.setBackgroundResource(R.drawable.friend_follow_bn_normal);
				holder.followLayout.setEnabled(false);
			} else if (data.isFans == 1) {
				holder.btFollow.setBackgroundResource(R.drawable.selector_add_follow_button_bg);
				holder.followLayout.setEnabled(true);
				// A final copy of the holder lets the anonymous listener reach this row's views as
				// they are bound now.
				final SupportersViewHolder holder1 = holder;
				holder.followLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
							Intent intent = new Intent(mContext, LoginActivity.class);
							mContext.startActivity(intent);
						} else {
							// The model and the row are updated before the request is sent, so the
							// button turns disabled and the count rises without waiting for a
							// reply.
							data.isFollowing = true;
							if (data.isFans != null && data.isFans == 1) {
								data.isFollower = 1;
								data.isDouble = 1;
								// Count goes up by one in the model, e.g. 41 becomes 42, and the
								// label is redrawn from it; a missing fanscount counts as zero.
								data.counter.fanscount = data.counter.fanscount == null ? 1 : data.counter.fanscount + 1;
								
								
								data.isFollowing = false;
								holder1.btFollow.setBackgroundResource(R.drawable.friend_follow_bn_normal);
								holder1.followLayout.setEnabled(false);
								
								holder1.tvSupporterFollowCount.setText(new StringBuilder().append(data.counter.fanscount).append(mContext.getResources().getString(R.string.fans_count)).toString());
								
							} else {
								data.isFollower = 1;
								data.isDouble = 1;
								data.isFollowing = false;
								data.counter.fanscount = data.counter.fanscount == null ? 1 : data.counter.fanscount + 1;
								
								holder1.btFollow.setBackgroundResource(R.drawable.cancel_follow_bn_normal);
								holder1.followLayout.setEnabled(false);
								
								holder1.tvSupporterFollowCount.setText(new StringBuilder().append(data.counter.fanscount).append(mContext.getResources().getString(R.string.fans_count)).toString());
							}
							
							// The follow request is sent after the local update, whichever branch
							// ran.
							follow(data.userid);
						}
					}
				});
				// The row's model is stored on the follow layout's tag.
				holder.followLayout.setTag(data);
			} else {
				holder.btFollow.setBackgroundResource(R.drawable.cancel_follow_bn_normal);
				holder.followLayout.setEnabled(false);
			}
		}

		return convertView;
	}
	
	/**
	 * Packs the manager tag, the target user id and the calling context's class name as PAGE, and
	 * hands the bundle to XYApplication.sendMessageToCore under FOLLOW.
	 */
	private void follow(String userId) {
		Bundle b = new Bundle();
		b.putString("manager_tag", ContactManager.TAG);
		b.putString("ID", userId);
		b.putString("PAGE", mContext.getClass().getSimpleName());
		XYApplication.sendMessageToCore("FOLLOW", b);
	}
	
	private View.OnClickListener onClickListener;
	
	public void setOnClickListener(View.OnClickListener listener) {
		onClickListener = listener;
	}

	public static class SupportersViewHolder {
		public CustomImageView portraitView;
		public TextView tvSupporterName;
		public ImageView tvVLogo;
		public ImageView sinaVerified;
		public TextView tvSupporterVerified;
		public TextView tvSupporterFollowCount;
		public ImageView starBlue;
		public ImageView starGreen;
		public ImageView dashangLevel;
		public RelativeLayout followLayout;
		public TextView btFollow;
	}
}
