/*
 * Binds a list of system messages to rows that show the sender's portrait, name, level badges,
 * time and message text. Callers fill the list through addData or refresh, and each call notifies
 * the list view to redraw. For each row, getView inflates the layout only when no recycled view is
 * supplied, then looks every child view up again and stores the row's model on the row and on the
 * portrait. The portrait is loaded through a Volley ImageLoader whose request queue is shared by
 * all instances of this adapter. Tapping a portrait opens PersonalHomePage for that row's user,
 * and getMiddleContent fills the text and badge views.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.image.BitmapCache;
import com.mivator.image.DownloadImage;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.SystemMessageModel;
import com.mivator.service.util.TimeUtils;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class MySysMsgListViewAdapter extends BaseAdapter {

	public MySysMsgListViewAdapter(Context context) {
		super();
		this.mContext = context;
		// All adapter instances share one Volley request queue bound to the application context.
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		mQueue = sQueue;

		// Each adapter builds its own ImageLoader with a new BitmapCache, so bitmaps cached in
		// memory by one adapter instance are not seen by another, even though they share one
		// queue.
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
	}

	private Context mContext;

	private ArrayList<SystemMessageModel> mList = new ArrayList<SystemMessageModel>();

	public void addData(ArrayList<SystemMessageModel> data) {
		mList.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Clears the list first and then reuses addData, so a refresh sends one change notification
	 * rather than two.
	 */
	public void refresh(ArrayList<SystemMessageModel> data) {
		mList.clear();
		addData(data);
	}

	/**
	 * Created lazily by the first constructor call and reused by every later instance for the life
	 * of the process.
	 */
	private static RequestQueue sQueue;

	private RequestQueue mQueue;

	private ImageLoader mImageLoader;

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so it does not stay attached to a message when rows are
		// added in front of it.
		return position;
	}

	/**
	 * Holds only the model of the row bound most recently; it is overwritten on every getView
	 * call.
	 */
	private SystemMessageModel mModel;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// There is no view holder, so every bind runs findViewById again on the row, including
		// recycled rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_item_sysmsglist, null);

		}

		mModel = mList.get(position);
		convertView.setTag(mModel);

		mPortraitView = (CustomImageView) convertView
				.findViewById(R.id.sysmsg_contact_portrait_id);

		// 设置头像
		DownloadImage downImage = new DownloadImage(mModel.mLogo,
				mModel.mUserid, "75");
		// If the helper returns null, no Volley request is sent and the portrait is left to
		// whatever the helper already set.
		ImageLoader.ImageListener downLoadPortraitListener = XyImage
				.getPortraitFromDiskOrNet(downImage, mPortraitView,
						R.drawable.default_portrait);

		if (downLoadPortraitListener != null) {
			// Uses the same size suffix, "75", as the DownloadImage built above, so both paths ask
			// for the same image variant.
			mImageLoader.get(XyImage.getImageSizeUrl(mModel.mLogo, "75"),
					downLoadPortraitListener);

		}
		// The tag is keyed by the portrait's id and rewritten on each bind, so a recycled portrait
		// always carries the model of the row it currently shows.
		mPortraitView.setTag(R.id.sysmsg_contact_portrait_id, mModel);
		mPortraitView.setOnClickListener(itemClick);

		// 中间内容区的设置
		getMiddleContent(convertView, mModel);

		return convertView;
	}

	/**
	 * Opens the home page for the user of the row whose portrait was tapped.
	 */
	View.OnClickListener itemClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// One listener instance serves every row, so it must read the user id from the tapped
			// view's keyed tag rather than from mModel, which may belong to another row.
			Intent intet = new Intent(mContext, PersonalHomePage.class);
			intet.putExtra("ID", ((SystemMessageModel) v
					.getTag(R.id.sysmsg_contact_portrait_id)).mUserid);
			mContext.startActivity(intet);

		}
	};

	private TextView mTimeTxt;

	private CustomImageView mPortraitView;

	private TextView mNameTxt;

	private TextView mContentTxt;

	/**
	 * Fills the centre of the row: name, V mark and stars from mLevel, the formatted send time,
	 * and the message content with tappable web and email links.
	 */
	private void getMiddleContent(View convertView, SystemMessageModel data) {
		mNameTxt = (TextView) convertView
				.findViewById(R.id.sysmsg_contact_name_id);

		ImageView ivUserFlag = (ImageView) convertView
				.findViewById(R.id.timeline_v_image_id);
		ImageView sinaVerified = (ImageView) convertView
				.findViewById(R.id.sina_v_image_id);
		ImageView ivStarBlue = (ImageView) convertView
				.findViewById(R.id.timeline_star_blue_image_id);
		ImageView ivStarGreen = (ImageView) convertView
				.findViewById(R.id.timeline_star_green_image_id);

		// 设置V标和星级
		XyStringHelper.getImageLevel(mContext, ivUserFlag, sinaVerified,
				ivStarBlue, ivStarGreen, data.mLevel);

		mNameTxt.setText(data.mNickName);

		mTimeTxt = (TextView) convertView.findViewById(R.id.sysmsg_time_id);
		mTimeTxt.setText(TimeUtils.getTimelineDateString(data.mSystime));
		mContentTxt = (TextView) convertView.findViewById(R.id.sysmsg_content_id);
		// The auto-link mask must be set before setText so the text is linkified, and the
		// movement method is what lets detected links receive taps.
		mContentTxt.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		mContentTxt.setMovementMethod(LinkMovementMethod.getInstance());
		// Content goes in last, after the link mask and movement method are set, so the new text
		// is scanned for links.
		mContentTxt.setText(data.mContent);
		
	}

}
