/*
 * Lists a user's contacts with an avatar, a decorated title, an auth line, a location and a
 * follower count. Avatars go through XyImage's disk-or-network lookup, and when that lookup
 * returns a listener, through a Volley ImageLoader request on a request queue that all instances
 * share. Rows are added only through addData, which appends and notifies.
 */
package com.mivator.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivator.image.BitmapCache;
import com.mivator.image.DownloadImage;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class TaFriendListViewAdapter extends BaseAdapter {
	private ArrayList<StarContactModel> mDataList = new ArrayList<StarContactModel>();
	private Context mContext;
	private ImageLoader mImageLoader;
	/**
	 * The queue is static, so it is created once from the application context by the first adapter
	 * and reused by later ones.
	 */
	private static RequestQueue sRequestQueue;
	
	public void addData(ArrayList<StarContactModel> data) {
		mDataList.addAll(data);
		notifyDataSetChanged();
	}

	public TaFriendListViewAdapter(Context pContext) {
		mContext = pContext;
		// All adapter instances share one request queue.
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		RequestQueue mRequestQueue = sRequestQueue;
		// Each adapter still gets its own ImageLoader with its own BitmapCache instance, so cached
		// bitmaps are not shared between adapters.
		mImageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public StarContactModel getItem(int pPosition) {
		return mDataList.get(pPosition);
	}

	@Override
	public long getItemId(int pPosition) {
		return pPosition;
	}

	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
		// Only the inflated view is reused; the child views are looked up again on every bind.
		if (pConvertView == null) {
			pConvertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_ta_friends, null);
		}

		StarContactModel data = mDataList.get(pPosition);
		CustomImageView portrait = (CustomImageView)pConvertView.findViewById(R.id.ta_friend_portrait_id);
		TextView title = (TextView)pConvertView.findViewById(R.id.ta_friend_title_id);
		TextView authTextView = (TextView)pConvertView.findViewById(R.id.ta_friend_auth);
		TextView locationTextView = (TextView)pConvertView.findViewById(R.id.ta_friend_location);
		TextView followerTextView = (TextView)pConvertView.findViewById(R.id.ta_friend_follower);
		
		// The title text is built from the nickname, the title view's text size and the hostUser,
		// payUser, master and lid fields.
		CharSequence  tStr = XyStringHelper.getTitle(mContext, data.nickname, title.getTextSize(), data.hostUser, data.payUser, data.master, data.lid);
		title.setText(tStr);
		
		// A null listener means no network request is made; otherwise the URL sized "75" is
		// fetched and delivered to that listener.
		ImageLoader.ImageListener listener = XyImage.getImageFromDiskOrNet(new DownloadImage(data.logourl, "", "75"), portrait, R.color.gray);
		if (listener != null) {
			String portraitUrl = XyImage.getImageSizeUrl(data.logourl, "75");
			mImageLoader.get(portraitUrl, listener); 
		}
		
		CharSequence authString = getAuthString(data);
		authTextView.setText(authString);
		// The location is shown as province, a space, then city.
		locationTextView.setText(new StringBuilder().append(data.province).append(" ").append(data.city).toString());
		// Without a counter the follower text is cleared.
		if (data.counter != null) {
			// A counter is present here, so its fanscount is shown with the appended suffix.
			followerTextView.setText(data.counter.fanscount + "人关注");
		} else {
			followerTextView.setText("");
		}
		return pConvertView;
	}
	
	/**
	 * Builds a green verified label followed by the black verifiedReason when that reason is
	 * non-empty; otherwise it builds the black title alone, but only when weiboVerified isn't 1
	 * and the title is non-empty; in all other cases it returns an empty builder.
	 */
	private CharSequence getAuthString(StarContactModel model) {
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
		String verifyStr = mContext.getString(R.string.common_verified);
		if (!LocalStringUtils.isEmpty(model.verifiedReason)) {
			spanBuilder.append(verifyStr);
			spanBuilder.setSpan(
					new ForegroundColorSpan(mContext.getResources()
							.getColor(R.color.xy_green)), 0, verifyStr.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spanBuilder.append(model.verifiedReason);
			// The black span starts where the label ends, so a 2-character label and a 4-character
			// reason give green over 0–2 and black over 2–6; SPAN_EXCLUSIVE_INCLUSIVE lets text
			// appended at the end take the span.
			spanBuilder.setSpan(new ForegroundColorSpan(mContext.getResources()
					.getColor(R.color.black)), verifyStr.length(), spanBuilder.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		} else if ((model.weiboVerified == null || model.weiboVerified != 1)
				&& !LocalStringUtils.isEmpty(model.title)) {
			spanBuilder.append(model.title);
			spanBuilder.setSpan(
					new ForegroundColorSpan(mContext.getResources()
							.getColor(R.color.black)), 0, model.title.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return spanBuilder;
	}
}
