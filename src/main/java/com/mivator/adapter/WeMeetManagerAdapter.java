/*
 * Backs the WeMeet management list with one row per entry. Each row shows a full-width 16:9 cover
 * with a loading placeholder, the title, time, place, applicant count and an enrollment status
 * label. updateData keeps the caller's list by reference and refreshes the view, and until it is
 * first called getCount reports zero. Rows reuse a tagged ViewHolder, and each getView resets the
 * sizes and texts because recycled rows still hold the last entry's values.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.service.cache.model.XyWemeetModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.DisplayUtil;

import java.util.List;

public class WeMeetManagerAdapter extends XyBaseAdapter{
	private static final String TAG ="WeMeetManagerAdapter";
	private List<XyWemeetModel> wemeetList;
	private Context context;
	
	public WeMeetManagerAdapter(Context context) {
		this.context = context;
	}

	public void updateData(List<XyWemeetModel> wemeetList) {
		this.wemeetList = wemeetList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return wemeetList == null ? 0 : wemeetList.size();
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_wemeet_mgr,null);
			holder.ivCover = (ImageView) convertView.findViewById(R.id.iv_wemeet_cover);
			holder.ivCoverBg = (ImageView) convertView.findViewById(R.id.iv_wemeet_cover_bg);
			holder.ivCoverPreload = (ImageView) convertView.findViewById(R.id.iv_wemeet_cover_preload);
			holder.tvMeetTitle = (TextView) convertView.findViewById(R.id.tv_wemeet_title);
			holder.tvMeetTime = (TextView) convertView.findViewById(R.id.tv_wemeet_time);
			holder.tvMeetPlace = (TextView) convertView.findViewById(R.id.tv_wemeet_location);
			holder.tvMeetCount = (TextView) convertView.findViewById(R.id.tv_wemeet_apply_count);
			holder.tvMeetStatus = (TextView) convertView.findViewById(R.id.tv_wemeet_status);
			holder.rootLayout = (FrameLayout) convertView.findViewById(R.id.root_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		XyWemeetModel meet = wemeetList.get(position);
		//列表中的图片宽高比为16:9
		int sw = DisplayUtil.getScreenWidth(context);
		// Dividing before multiplying truncates: on a 1080 px screen, 1080 / 16 = 67, and 67 times
		// 9 = 603 px, a little under the exact 607.5.
		int height = (sw / 16) * 9;
		Logger.d(TAG, "宽："+sw+"，height："+height);
		RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(sw, height);
		// The negative top margin of -2.2 dp, converted to pixels, shifts the cover up by that
		// amount.
		coverParams.setMargins(0, DensityUtility.dip2px(context, -2.2f), 0, 0);
		holder.ivCover.setLayoutParams(coverParams);
		// -1 is MATCH_PARENT, so the background and placeholder span the row width while sharing
		// the cover's height.
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(-1, height);
		holder.ivCoverBg.setLayoutParams(bgParams);
		RelativeLayout.LayoutParams progressCoverParams = new RelativeLayout.LayoutParams(-1, height);
		holder.ivCoverPreload.setLayoutParams(progressCoverParams);
		// The placeholder is hidden before each load and is passed to displayImageProgress
		// together with the cover view.
		holder.ivCoverPreload.setVisibility(View.GONE);
		imageLoader.displayImageProgress(holder.ivCover, meet.getListPic(), null, holder.ivCoverPreload);
		holder.tvMeetTitle.setText(meet.getMeetTitle());
		holder.tvMeetTime.setText(meet.getMeetTime());
		holder.tvMeetPlace.setText(meet.getMeetPlace());
		//报名人数
		holder.tvMeetCount.setText(context.getString(R.string.wemeet_apply_count_2, meet.getShowCount()));
		//报名状态
		Integer enroll = meet.getEnroll();
		// Switching on the Integer unboxes it, so a null enroll throws. Only 1 and 2 leave the
		// label clickable. A value outside 0 to 3 matches no case, so a recycled row keeps its
		// earlier text and clickable state.
		switch (enroll) {
		case 0:
			holder.tvMeetStatus.setClickable(false);
			holder.tvMeetStatus.setText(R.string.wemeet_finish);
			break;
		case 1:
			holder.tvMeetStatus.setClickable(true);
			holder.tvMeetStatus.setText(R.string.wemeet_not_apply);
			break;
		case 2:
			holder.tvMeetStatus.setClickable(true);
			holder.tvMeetStatus.setText(R.string.wemeet_apply_doing_2);
			break;
		case 3:
			holder.tvMeetStatus.setClickable(false);
			holder.tvMeetStatus.setText(R.string.wemeet_selected);
			break;
		}
		
		return convertView;
	}

	private static final class ViewHolder {
		private ImageView ivCover;//封面
		private ImageView ivCoverBg;//封面背景
		private ImageView ivCoverPreload;//封面加载占位图
		private TextView tvMeetTitle;
		private TextView tvMeetTime;//时间
		private TextView tvMeetPlace;//地点
		private TextView tvMeetCount;//报名人数
		private TextView tvMeetStatus;
		private FrameLayout rootLayout;
	}
}
