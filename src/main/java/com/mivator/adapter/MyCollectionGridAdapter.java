/*
 * Fills a grid of collected posts: mList holds the PostModel items, addData appends to it and
 * refresh replaces its contents. getView binds one post per cell: an image from coverpath in the
 * portrait view, a shortened title, the author's name, a video mark and a row of star images. Each
 * adapter builds its own Volley RequestQueue and an ImageLoader backed by a BitmapCache in the
 * constructor.
 */
package com.mivator.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivator.image.BitmapCache;
import com.mivator.image.DownloadImage;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class MyCollectionGridAdapter extends BaseAdapter {
	/**
	 * The list object is never replaced; refresh clears it and addData appends to it.
	 */
	private ArrayList<PostModel> mList = new ArrayList<PostModel>();
	private Context mContext;
	// 视频标题
	private TextView mTitleTxt;
	// 视频发布者
	private TextView mNameTxt;
	// 视频发布者头像
	private CustomImageView mPortraitView;
	/**
	 * One queue per adapter instance, used only through mImageLoader.
	 */
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	public MyCollectionGridAdapter(Context context) {
		mContext = context;
		mQueue = Volley.newRequestQueue(mContext);
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
	}

	/**
	 * data must not be null, since addAll would throw.
	 */
	public void addData(ArrayList<PostModel> data) {
		mList.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Clears first and then reuses addData, so refreshing with an empty list empties the grid and
	 * still redraws.
	 */
	public void refresh(ArrayList<PostModel> dList) {
		mList.clear();
		addData(dList);
	}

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_item_collection_grid, null);
		}

		PostModel data = mList.get(position);
		// The tag holds the bound PostModel rather than a view holder, so every bind looks its
		// views up again with findViewById.
		convertView.setTag(data);

		// mPortraitView, mTitleTxt and mNameTxt are fields but are reassigned on every call, so
		// they refer only to the cell bound last.
		mPortraitView = (CustomImageView) convertView
				.findViewById(R.id.my_collection_portrait_id);
		
		// 获取头像
		ImageLoader.ImageListener listener = XyImage.getPortraitFromDiskOrNet(
				new DownloadImage(data.coverpath, data.userid,"150"),
				mPortraitView, R.drawable.default_portrait);
		// The network fetch at size 150 runs only when getPortraitFromDiskOrNet returns a
		// listener; a null result skips it.
		if (listener != null) {
			mImageLoader.get(XyImage.getImageSizeUrl(data.coverpath, "150"), listener);	
		}

		// 视频标题
		mTitleTxt = (TextView) convertView.findViewById(R.id.collection_title_id);
		
		String content = data.title;
		
		// Titles longer than 22 characters go through subStringByMaxByteCount with a limit of 22
		// and get "..." appended, so a 30-character title is cut while a 22-character one stays
		// whole.
		if(data.title.length()>22){
			content = LocalStringUtils.subStringByMaxByteCount(data.title, 22)+"...";
		}

		mTitleTxt.setText(content);

		// 视频发布者
		mNameTxt = (TextView) convertView.findViewById(R.id.collection_contact_name_id);

		// Shows the post author's name.
		StarContactModel user = data.author;
		CharSequence tStr = XyStringHelper.getTitle(mContext, R.color.black,
				user.getNickname(), mNameTxt.getTextSize(), user.getHostUser(),
				user.getPayUser(), user.getPayUser(), user.getLid());
		mNameTxt.setText(tStr);

		// The video mark is shown for video posts and hidden otherwise.
		if (data.posttype == 1) {
			ImageView videoView = (ImageView) convertView.findViewById(R.id.my_collection_video_id);
			videoView.setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.my_collection_video_id).setVisibility(View.GONE);
		}

		// Stars are rendered only when star is above 0; otherwise the star text is cleared.
		// Each star is one space carrying a 39 by 39 pixel
		// image span; 3 stars give 3 spans at offsets 0, 1 and 2.
		if (data.star > 0) {
			TextView starText = (TextView) convertView
					.findViewById(R.id.my_collection_star_id);
			SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder();
			for (int i = 0; i < data.star; i++) {
				int len = spanStringBuilder.length();
				spanStringBuilder.append(" ");
				int imgSize = 39;
				Drawable orangeStar = convertView.getResources()
						.getDrawable(R.drawable.works_star);
				orangeStar.setBounds(0, 0, imgSize, imgSize);
				spanStringBuilder.setSpan(new ImageSpan(orangeStar), len,
						len + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			starText.setText(spanStringBuilder);
		} else {
			((TextView) convertView.findViewById(R.id.my_collection_star_id)).setText("");
		}

		return convertView;
	}
}
