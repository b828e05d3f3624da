/*
 * Binds CommonModel items into grid cells; each item must wrap a HotWaterfallItemModel. A cell
 * shows a sized main image, a shortened author name, a visit count and a video marker. Built from
 * MainActivity, the adapter keeps that activity's tab-2 fragment, and ZanClickListener casts it to
 * push a like into the home page. From RelatedTagsActivity or FaceTopicWaterfallActivity, a like
 * is instead sent to the core as STAR_ADD_ZAN_COMMENT. onClick opens ZansActivity, and
 * ImageItemClickListener opens PhotoAlbumActivity at the tapped index.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.BaseFragmentActivity;
import com.mivator.activitys.FaceTopicWaterfallActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.activitys.RelatedTagsActivity;
import com.mivator.activitys.ZansActivity;
import com.mivator.application.XYApplication;
import com.mivator.fragment.MainRecommendFragment;
import com.mivator.fragment.StarFriendsMainFragment;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.HotWaterfallItemModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter implements
		View.OnClickListener {
	private static final String TAG = "GridViewAdapter";
	private Context context;
	UserModel fromUser;
	private BaseFragmentActivity fragmentContext;
	private LayoutInflater inflater;
	private List<CommonModel> list = null;
	public static final int PAGE_PERSONAL_HOME_PAGE = 1;
	private XyImageLoader imageLoader;

	public GridViewAdapter(Context context) {
		init(context);
	}

	/**
	 * Sets emoticon, context, inflater and loader, then looks up the host fragment when the
	 * context is a MainActivity.
	 */
	private void init(Context context) {
		this.emoticon = Emoticon.getInstance(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = XYApplication.getInstance().getImageLoader();
		if (this.context instanceof MainActivity) {
			fragmentContext = (MainActivity) context;
		}
		// instanceof is false for null, so this branch runs exactly when fragmentContext was set
		// above, that is, for a MainActivity context.
		if (fragmentContext != null || fragmentContext instanceof MainActivity) {
			rootFragment = ((MainActivity) fragmentContext).getTab2Fragment();
		}
	}

	private Fragment rootFragment;

	/**
	 * Replaces the list without notifying. Call updateData() afterwards for the grid to redraw.
	 */
	public void setData(List<CommonModel> list) {
		this.list = list;
	}

	public void updateData(List<CommonModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	public void updateData() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero cells.
		return list == null ? 0 : list.size();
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
		Holder holder = null;
		// getData() of each item must be a HotWaterfallItemModel, or this cast throws
		// ClassCastException.
		HotWaterfallItemModel data = (HotWaterfallItemModel) list
				.get(position).getData();

		if (convertView == null) {
			holder = new Holder();
			convertView = inflater
					.inflate(R.layout.gridview_main_item_new, null);
			holder.mMianImageIv = (ImageView) convertView
					.findViewById(R.id.main_image);
			holder.mVideoIv = (ImageView) convertView
					.findViewById(R.id.iv_video_image);
			holder.mNickNameTv = (TextView) convertView
					.findViewById(R.id.tv_nickname);
			holder.mCommendTv = (TextView) convertView
					.findViewById(R.id.tv_visit_count);
			holder.mCommendLl = (LinearLayout) convertView
					.findViewById(R.id.visit_layout);
			holder.starBlue = (ImageView) convertView
					.findViewById(R.id.timeline_star_blue_image_id);
			holder.dashangLevel = (ImageView) convertView
					.findViewById(R.id.dashang_level_image_id);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}


		// Without a context or data, the cell is returned unbound and keeps whatever a recycled
		// view last showed.
		if (context == null || data == null)
			return convertView;
		Logger.d(TAG, "data" + data);
		// 图片
		String url = XyImage.getHomeImageUrl(context,
				data.image, data.imageWidth, data.imageHeight); 
		// params[0] is used as the width and params[1] as the height of the main image's layout.
		int[] params = XyImage.getHomeImageParams(context, data.imageWidth, data.imageHeight);
		RelativeLayout.LayoutParams paramms = new RelativeLayout.LayoutParams(params[0], params[1]);
		holder.mMianImageIv.setLayoutParams(paramms);
		// 名字
		String nickName  = "";
		// Names longer than 14 characters are cut to their first 14 plus "...". A 20-character
		// name therefore shows 14 characters and the ellipsis.
		if(data.authorNickname.length()>14){
			nickName = data.authorNickname.substring(0, 14)+"...";
		}else{
			nickName = data.authorNickname;
		}
		holder.mNickNameTv.setText(nickName);
		// 浏览过的人
		int visitCount = data.visitCount != null ? data.visitCount : 0;
		holder.mCommendTv.setText(XyStringHelper
				.countToStringFormat(visitCount));
		if (visitCount == 0) {
			holder.mCommendLl.setVisibility(View.GONE);
		} else {
			holder.mCommendLl.setVisibility(View.VISIBLE);
		}
		
		// Only the value 1 shows the video marker; any other value hides it.
		if (data.isVideo == 1) {
			holder.mVideoIv.setVisibility(View.VISIBLE);
		} else {
			holder.mVideoIv.setVisibility(View.GONE);
		}
		// The loading placeholder is configured on the loader right before each display call.
		imageLoader.getFinalBitmap().configLoadingImage(R.drawable.shape_white_bg_normal);
		imageLoader.displayImage(holder.mMianImageIv, url, XyImageLoader.ImageUtilType.FinalBitmap, true);
		String userId = data.authorId;
		return convertView;
	}

	private class Holder {
		private ImageView mMianImageIv,starBlue;
		private ImageView mVideoIv,dashangLevel;
		private TextView mNickNameTv;
		private TextView mCommendTv;
		private LinearLayout mCommendLl;
	}

	/**
	 * Passes the tapped position and the whole URL list to PhotoAlbumActivity in a Bundle stored
	 * under "VALUE".
	 */
	public class ImageItemClickListener implements AdapterView.OnItemClickListener {

		private ArrayList<String> list;

		public ImageItemClickListener(ArrayList<String> list) {
			this.list = list;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle value = new Bundle();
			value.putInt("POSITION", position);
			value.putStringArrayList("VALUE", list);
			ActivityUtil.toActivity(context, PhotoAlbumActivity.class,
					"VALUE", value);
		}
	}

	class ZanClickListener implements View.OnClickListener {

		private RelativeLayout zanRl;
		private ImageView ivZan;
		/** item点赞点击状态1为已点过，0为没有 **/
		private int islike;
		/** 点击事件的Position **/
		private int position;
		/** 话题模型类 **/
		private HotWaterfallItemModel model;

		/**
		 * islike is captured from the model when the listener is built and later tracked locally
		 * by this listener.
		 */
		public ZanClickListener(RelativeLayout commentRl, ImageView ivZan,
				int position, HotWaterfallItemModel data) {
			this.model = data;
			this.islike = model.isLike;
			this.position = position;
			this.ivZan = ivZan;
			this.zanRl = commentRl;
		}

		@Override
		public void onClick(View arg0) {
			// With no login token, the tap only opens LoginActivity.
			if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			} else {
				// Acts only on the first like. Setting islike to 1 makes further taps on this
				// listener do nothing.
				if (islike != 1) {
					islike = 1;
					ivZan.setVisibility(View.GONE);
					zanRl.setVisibility(View.GONE);
					int num = model.visitCount != null ? model.visitCount
							: 0;

					// 主页更新点赞
					if (rootFragment != null) {
						// Assumes the tab-2 fragment is a StarFriendsMainFragment whose current
						// page is a MainRecommendFragment; otherwise the casts throw.
						StarFriendsMainFragment fm = (StarFriendsMainFragment) rootFragment;
						Fragment homePageFragment = null;
						homePageFragment = fm.getCurrentFragment();
						((MainRecommendFragment) homePageFragment).zan(model,
								5, position);
					}
					// 明星秀管理页面点赞
					if (context instanceof RelatedTagsActivity
							|| context instanceof FaceTopicWaterfallActivity) {
						Bundle b = new Bundle();
						b.putString("manager_tag", StarShowManager.TAG);
						b.putInt("TOPIC_ID", model.id);
						b.putInt("TYPE", 5);
						b.putString("PAGE", "GridViewAdapter");
						// After sending, the clicked view is hidden and both commentCount and
						// zanCount go up by one in the model, so the counts change locally without
						// waiting for a reply.
						XYApplication.sendMessageToCore("STAR_ADD_ZAN_COMMENT", b);
						arg0.setVisibility(View.GONE);
						model.commentCount++;
						model.zanCount++;
						// The clicked view's tag must be an Integer; a null tag throws on
						// unboxing.
						int tagCount = (Integer) arg0.getTag();
					}
				}

			}

		}

	}

	/**
	 * Opens ZansActivity with the topic id stored as "ID" inside a Bundle under "VALUE".
	 */
	private void toZansPage(Integer tId) {
		Intent intent = new Intent(context, ZansActivity.class);
		Bundle value = new Bundle();
		value.putInt("ID", tId);
		intent.putExtra("VALUE", value);
		context.startActivity(intent);
	}

	private Emoticon emoticon;

	@Override
	public int getViewTypeCount() {
		// Reports one view type per entry of CommonModel.TYPE_TIMELINE_ARR. getItemViewType is not
		// overridden here, so BaseAdapter's default of 0 is used.
		return CommonModel.TYPE_TIMELINE_ARR.length;
	}

	@Override
	public void onClick(View v) {
		// Only rl_zan_count_layout is handled. Its tag must hold the topic id as an Integer.
		switch (v.getId()) {
		case R.id.rl_zan_count_layout:// 跳转点赞列表
			Integer tId = (Integer) v.getTag();
			toZansPage(tId);
			break;
		default:
			break;
		}

	}

	public List<CommonModel> getData() {
		return list;
	}
}
