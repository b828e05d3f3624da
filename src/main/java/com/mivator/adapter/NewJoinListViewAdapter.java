/*
 * Shows a list of users with their portrait, name, level and verification marks, a description
 * line, a location line, a fan count and a follow control. Rows come in through addData or
 * refresh, and refresh also clears the map field. getView reuses a view holder kept in the row's
 * tag and rebinds every child for the current user. The type field picks what the location line
 * shows: AREA gives the province and city, and any other value gives the reason with a time
 * interval. The follow control is handed to FollowUtil with the row position stored in its tag.
 */
package com.mivator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.FollowUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewJoinListViewAdapter extends BaseAdapter {
    private static final String TAG = NewJoinListViewAdapter.class
	    .getSimpleName();
    /**
     * type starts at 0, which equals AREA, so rows show province and city unless setType is called
     * with another value such as LOCATION.
     */
    public static int AREA = 0;

    public static int LOCATION = 1;

    private static int currentPostion = 0;

    private ArrayList<StarContactModel> mDataList = new ArrayList<StarContactModel>();
    private Context mContext;

    private HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    private XyImageLoader mImageLoader;

    /**
     * Loaded once in the constructor, and the same instance is set as the background of every
     * portrait before its image loads.
     */
    private Drawable d;

    private int type;// 区分 AREA 与 LOCATION

    public static class NewJoinViewHolder {
	public TextView authTextView;
	public ImageView btFollow;
	public ImageView dashangLevel;
	public RelativeLayout followLayout;
	public TextView followerTextView;
	public TextView locationTextView;
	public CustomImageView portrait;
	public ImageView sinaVerified;
	public ImageView starBlue;
	public ImageView starGreen;
	public TextView tvName;
	public ImageView tvVLogo;
	public TextView tvUserLevel;
	public TextView tvTime;
    }

    public NewJoinListViewAdapter(Context context) {
	mContext = context;
	mImageLoader = XyImageLoader.getInstance();
	d = context.getResources().getDrawable(R.drawable.default_loading_image);
    }

    public void setType(int type) {
	this.type = type;
    }

    public void addData(ArrayList<StarContactModel> data) {
	mDataList.addAll(data);
	notifyDataSetChanged();
    }

    /**
     * Clears both the rows and the map before adding the new users, then notifies once through
     * addData.
     */
    public void refresh(ArrayList<StarContactModel> users) {
	mDataList.clear();
	map.clear();
	addData(users);
    }

    /**
     * Redraws the current rows without changing the data, for example after follow state has
     * changed elsewhere.
     */
    public void refresh() {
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

    /**
     * Returns the live backing list rather than a copy, so changes made through it only appear
     * after a notify call such as refresh().
     */
    public ArrayList<StarContactModel> getData() {
	return mDataList;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    /**
     * The lint warning is suppressed because View.setBackground is only available from API 16.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
	StarContactModel data = mDataList.get(position);

	NewJoinViewHolder viewHolder;
	if (convertView == null) {
	    viewHolder = new NewJoinViewHolder();
	    convertView = LayoutInflater.from(mContext).inflate(
		    R.layout.listview_item_user_info_with_area, null);
	    viewHolder.portrait = (CustomImageView) convertView
		    .findViewById(R.id.user_portrait_id);
	    viewHolder.tvName = (TextView) convertView
		    .findViewById(R.id.timeline_name_id);
	    viewHolder.tvVLogo = (ImageView) convertView
		    .findViewById(R.id.timeline_v_image_id);
	    viewHolder.sinaVerified = (ImageView) convertView
		    .findViewById(R.id.sina_v_image_id);
	    viewHolder.authTextView = (TextView) convertView
		    .findViewById(R.id.verified_reason_id);
	    viewHolder.locationTextView = (TextView) convertView
		    .findViewById(R.id.user_area_id);
	    viewHolder.followerTextView = (TextView) convertView
		    .findViewById(R.id.follow_count_id);

	    viewHolder.tvUserLevel = (TextView) convertView
		    .findViewById(R.id.tv_user_comment_level);
	    viewHolder.starBlue = (ImageView) convertView
		    .findViewById(R.id.timeline_star_blue_image_id);
	    viewHolder.starGreen = (ImageView) convertView
		    .findViewById(R.id.timeline_star_green_image_id);
	    viewHolder.dashangLevel = (ImageView) convertView
		    .findViewById(R.id.dashang_level_image_id);

	    viewHolder.followLayout = (RelativeLayout) convertView
		    .findViewById(R.id.follow_btn_layout);
	    viewHolder.btFollow = (ImageView) convertView
		    .findViewById(R.id.follow_result);
	    viewHolder.tvTime = (TextView) convertView
		    .findViewById(R.id.timeline_time_id);
	    convertView.setTag(viewHolder);
	} else {
	    viewHolder = (NewJoinViewHolder) convertView.getTag();
	}

	if (Logger.isDebug()) {
	    Logger.d(TAG, "level-->" + data.userLevel + "name -- >"
		    + data.nickname);
	}

	// The time view in this layout is always hidden for these rows.
	viewHolder.tvTime.setVisibility(View.GONE);
	viewHolder.tvName.setText(data.nickname);
	// A new listener is created on every bind, so a recycled name view opens the page of the user
	// it currently shows.
	viewHolder.tvName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext,
		data.userid));

	// If the user has no weibo data, null is passed as the verified reason.
	if (data.weibo != null) {
	    XyStringHelper.setUserLevel(mContext, viewHolder.tvVLogo,
		    viewHolder.sinaVerified, data.lid,
		    data.weibo.getVerifiedReason());
	} else {
	    XyStringHelper.setUserLevel(mContext, viewHolder.tvVLogo,
		    viewHolder.sinaVerified, data.lid, null);
	}

	StartShowUtil.setUserType(viewHolder.dashangLevel,
		viewHolder.starBlue, viewHolder.starGreen, data, false);

	String portraitUrl = XyImage.getImageSizeUrl(data.logourl, "150");
	viewHolder.portrait.setBackground(d);
	mImageLoader.displayImage(viewHolder.portrait, portraitUrl,
		XyImageLoader.ImageUtilType.FinalBitmap);

	CharSequence auth = XyStringHelper.getAuthString(mContext, data);
	// When there is no description, the text is replaced with two spaces so a recycled row does
	// not keep an earlier user's description.
	if (!TextUtils.isEmpty(auth)) {
	    viewHolder.authTextView.setVisibility(View.VISIBLE);
	    viewHolder.authTextView.setText(auth);
	} else {
	    viewHolder.authTextView.setText("  ");
	}

	// In AREA mode, province "Hebei" with city "Baoding" gives "Hebei Baoding", and an empty city
	// gives just "Hebei". In other modes the line is the reason, a space, then the interval from
	// systime.
	if (type == AREA) {
	    if (TextUtils.isEmpty(data.city)) {
		viewHolder.locationTextView.setText(data.province);
	    } else {
		viewHolder.locationTextView.setText(data.province + " "
			+ data.city);
	    }
	} else {
	    viewHolder.locationTextView.setText(data.reason + " "
		    + XyDateUtil.getInterval(data.systime));
	}

	// counter is dereferenced without a check, so every row's data must have one. A null fanscount
	// shows the fans_none string; otherwise the number is followed by the fans_count suffix.
	if (data.counter.fanscount == null) {
	    viewHolder.followerTextView.setText(R.string.fans_none);
	} else {
	    viewHolder.followerTextView.setText(data.counter.fanscount
		    + mContext.getResources().getString(R.string.fans_count));
	}

	// Wraps the row data in a UserModel for FollowUtil, creating a new one on every bind.
	UserModel m = new UserModel(data);

	// The position tag is written before FollowUtil binds the layout, so the layout carries this
	// row's index.
	viewHolder.followLayout.setTag(position);
	FollowUtil.setFollowInfo(mContext, viewHolder.followLayout, m);

	return convertView;
    }
}
