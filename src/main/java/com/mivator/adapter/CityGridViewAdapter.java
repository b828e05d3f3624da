/*
 * Fills a waterfall-style grid with HotWaterfallItem posts, each cell showing a sized cover image,
 * the author's avatar and nickname, the title with emoticons, visit and like counts, a video
 * marker and either a city or a distance. Data arrives through setData or the updateData
 * overloads, which set the list and the NearbyStatusData holder that getView also reads for the
 * city, then redraw. Tapping a like icon changes the item in place and redraws, tapping an avatar
 * opens the author's page, and the zan-count handler opens the likers of a topic id. When the
 * context is a MainActivity, init keeps its second-tab fragment so the like handler can reach it.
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
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.activitys.ZansActivity;
import com.mivator.application.XYApplication;
import com.mivator.fragment.StarFriendsMainFragment;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.model.vo.nearby.NearbyStatusData;
import com.mivator.service.model.vo.portal.HotWaterfallItem;
import com.mivator.service.util.Emoticon;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;

import java.util.ArrayList;
import java.util.List;

public class CityGridViewAdapter extends BaseAdapter implements View.OnClickListener {

	private static final String TAG = CityGridViewAdapter.class.getSimpleName();
	private List<HotWaterfallItem> list = null;

	public static final int PAGE_PERSONAL_HOME_PAGE = 1;

	/**
	 * When true, cells always show the item's distance instead of the holder's city.
	 */
	private boolean mIsNearbyFlag = false;

	private LayoutInflater inflater;
	private XyImageLoader imageLoader;
	private Context context;
	private Emoticon emoticon;
	
	private Fragment rootFragment;

	private NearbyStatusData mData;

	private BaseFragmentActivity fragmentContext;

	UserModel fromUser;

	public CityGridViewAdapter(Context context, boolean isNearbyFlag) {
		init(context);
		mIsNearbyFlag = isNearbyFlag;
	}

	/**
	 * fragmentContext and rootFragment stay null unless the context is a MainActivity.
	 */
	private void init(Context context) {
		emoticon = Emoticon.getInstance(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = XYApplication.getInstance()
				.getImageLoader();
		if (this.context instanceof MainActivity) {
			fragmentContext = (BaseFragmentActivity) context;
		} 
		if (fragmentContext != null) {
			if (fragmentContext instanceof MainActivity) {
				rootFragment = ((MainActivity) fragmentContext).getTab2Fragment();
			} 
		}
	}

	public void setData(NearbyStatusData holder) {
		this.mData = holder;
		list = mData.getStatus();
	}

	/**
	 * 更新数据
	 * @param holder
	 */
	public void updateData(NearbyStatusData holder, boolean isNeayby) {
		this.mData = holder;
		this.mIsNearbyFlag = isNeayby;
		list = mData.getStatus();
		notifyDataSetChanged();
	}
	
	/**
	 * Swaps only the list; mData keeps its earlier value and getView still reads its city, so
	 * setData or the two-argument overload must have run first.
	 */
	public void updateData(List<HotWaterfallItem> holder) {
		list = holder;
		notifyDataSetChanged();
	}

	/**
	 * 更新数据
	 */
	public void updateData() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
		Holder holder;
		HotWaterfallItem model = list.get(position);
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.gridview_main_item, null);
			holder.mMianImageIv = (ImageView) convertView
					.findViewById(R.id.main_image);
			holder.mHeadImageIv = (ImageView) convertView
					.findViewById(R.id.head_image);
			holder.ivZan = (ImageView) convertView.findViewById(R.id.zan_image);
			holder.ivVideoIcon = (ImageView) convertView.findViewById(R.id.iv_video_image);
			holder.tvNickName = (TextView) convertView.findViewById(R.id.tv_nickname);
			holder.mContentTv = (TextView) convertView
					.findViewById(R.id.main_content);
			holder.commonTv = (TextView) convertView
					.findViewById(R.id.gridview_main_item_common_tv);
			holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.zan_layout);
			holder.tvZanCount = (TextView) convertView.findViewById(R.id.tv_zan_count);
			holder.visitLayout = (LinearLayout) convertView.findViewById(R.id.visit_layout);
			holder.tvVisitCount = (TextView) convertView.findViewById(R.id.tv_visit_count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Nothing in the cell is rebound when the context or the item is null, so a recycled view
		// keeps the previous item's content.
		if (context != null) {
			if (model != null) {
				String HomeImageUrl = XyImage.getHomeImageUrl(context,
						model.getImage(), model.getImageWidth(),
						model.getImageHeight());
				// params[0] and params[1] become the cover view's width and height, derived from
				// the item's image dimensions, so cell heights vary per item.
				int[] params = XyImage.getHomeImageParams(context, model.getImageWidth(),
						model.getImageHeight());
				RelativeLayout.LayoutParams reparams = new RelativeLayout.LayoutParams(params[0], params[1]);
				holder.mMianImageIv.setLayoutParams(reparams);
				String name;
				// Nicknames longer than 14 characters are cut to their first 14 plus an ellipsis,
				// so a 20-character name shows 14 characters and ...; a null nickname throws here.
				if(model.getAuthorNickname().length()>14)
				{
					name=model.getAuthorNickname().substring(0, 14)+"...";
				}
				else
				{
					name=model.getAuthorNickname();
				}
				holder.tvNickName.setText(name);
				// Emoticons in the title are drawn at 1.2 times the nickname's text size, e.g. 36
				// px for 30 px text.
				CharSequence cs = emoticon.
						getSmileyCharSequence(model.getTitle(),
								(int) (holder.tvNickName.getTextSize() * 1.2), true);
				
				holder.mContentTv.setText(cs);
				// INVISIBLE rather than GONE keeps the row's space, so cells with and without
				// counts line up; the video icon and like layout below follow the same rule.
				if(model.getVisitCount()==0)
				{
					holder.visitLayout.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.visitLayout.setVisibility(View.VISIBLE);
					holder.tvVisitCount.setText(XyStringHelper.countToStringFormat(model.getVisitCount()));
				}
				if(model.getIsVideo()==1)
				{
					holder.ivVideoIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.ivVideoIcon.setVisibility(View.INVISIBLE);
				}
				if(model.getZanCount()==0)
				{
					holder.zanLayout.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.zanLayout.setVisibility(View.VISIBLE);
					holder.tvZanCount.setText(XyStringHelper.countToStringFormat(model.getZanCount()));
				}
				
				imageLoader.displayImage(holder.mHeadImageIv,
						model.getAuthorAvatar());
				// Set before the cover request so the white placeholder applies while this cover
				// loads.
				imageLoader.getFinalBitmap().configLoadingImage(R.drawable.shape_white_bg_normal);
				imageLoader.displayImage(holder.mMianImageIv,
						HomeImageUrl,XyImageLoader.ImageUtilType.FinalBitmap,true);
				if(model.getIsLike()==1)
				{
					holder.ivZan.setImageResource(R.drawable.dazan);
				}
				else
				{
					holder.ivZan.setImageResource(R.drawable.nodazan);
				}
				// A new listener per bind captures the item's like state at that moment, so after
				// a redraw the handler sees the latest isLike value.
				holder.ivZan.setOnClickListener(new ZanClickListener(holder.ivZan,holder.tvZanCount,position, model));
				holder.mHeadImageIv.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, model.getAuthorId()));
				// 如果城市获取不到显示距离
				if (mData.getCity() != null && !mIsNearbyFlag) {
					// Reached only outside nearby mode with a non-null city; in nearby mode the
					// distance below is shown even when a city is present.
					holder.commonTv.setText(mData.getCity());
				} else {
					holder.commonTv.setText(model.getDistance());
				}
				
			}
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		Integer topicId;
		switch (v.getId()) {
		// This case expects the view's tag to hold the topic id as an Integer; clicks on any other
		// view id are ignored.
		case R.id.rl_zan_count_layout:
			topicId = (Integer) v.getTag();
			//查看点赞人数
			toZansPage(topicId);
			break;
		default:
			break;
		}
	}

	//查看点赞人数
	private void toZansPage(Integer topicId) {
		// The topic id travels inside a Bundle under ID, and that Bundle is the VALUE extra.
		Intent intent = new Intent(context,
				ZansActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ID", topicId);// topic ID
        intent.putExtra("VALUE", bundle);
		context.startActivity(intent);

	}
	
	public List<HotWaterfallItem> getData() {
		return list;
	}

	/**
	 * Opens the photo album at the tapped position with this listener's own list of strings, which
	 * hides the adapter's list field.
	 */
	public class ImageItemClickListener implements AdapterView.OnItemClickListener {

		private ArrayList<String> list;

		public ImageItemClickListener(ArrayList<String> list) {
			this.list = list;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle = new Bundle();
			bundle.putInt("POSITION", position);
			bundle.putStringArrayList("VALUE", list);
			ActivityUtil.toActivity(context, PhotoAlbumActivity.class,
					"VALUE", bundle);
		}
	}

	class ZanClickListener implements View.OnClickListener{
		private TextView zanCount;
		private HotWaterfallItem model;
		/**
		 * Read once at construction; the redraw after a like rebinds the cell with a new listener
		 * that sees 1, so a second tap on the same cell adds nothing.
		 */
		private int islike;
		private int position;
		private ImageView ivZan;
		public ZanClickListener(ImageView ivZan,TextView zcount,int position, HotWaterfallItem model){
			this.zanCount = zcount;
			this.model = model;
			this.islike = model.getIsLike();
			this.position = position;
			this.ivZan = ivZan;
		}
		@Override
		public void onClick(View arg0) {
			// With no stored token the user is sent to log in and the item is left unchanged.
			if(TextUtils.isEmpty(UserCacheUtil.getToken())){
				Intent intent = new Intent(context,LoginActivity.class);
				context.startActivity(intent);
			}else if (islike != 1) {

				ivZan.setImageResource(R.drawable.dazan);
				// Changes the item held in the adapter's list at the captured position, and the
				// updateData call below redraws the grid so the new flag and counts show.
				HotWaterfallItem hot = list.get(position);
				// 设置点赞之后本地改变点赞标示islike为点赞
				hot.setIsLike(1);

				int cc = hot.getCommentCount();
				hot.setCommentCount(cc + 1);
				int zc = hot.getZanCount();
				hot.setZanCount(zc + 1);

				updateData();

				StarFriendsMainFragment starFriendsMainFragment = (StarFriendsMainFragment) rootFragment;
				// rootFragment is only set when hosted by MainActivity
				if (starFriendsMainFragment != null) {
					starFriendsMainFragment.getCurrentFragment();
				}
			}
		}
	}

	/**
	 * Views found once per inflated cell and kept in its tag so getView avoids repeated lookups.
	 */
	private class Holder {
		private ImageView mMianImageIv;
		private ImageView mHeadImageIv;
		private ImageView ivZan;
		private ImageView ivVideoIcon;
		private TextView tvNickName;
		private TextView mContentTv;
		private TextView commonTv;
		private TextView tvZanCount;
		private LinearLayout zanLayout;
		private TextView tvVisitCount;
		private LinearLayout visitLayout;
	}

}
