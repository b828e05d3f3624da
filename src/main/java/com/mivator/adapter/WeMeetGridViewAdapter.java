/*
 * Fills a grid with one cell per WeMeet entry. Each cell shows a square cover half the screen
 * wide, an enrollment badge, the host's nickname and applicant count, and a V or S badge chosen
 * from the host's lid. Cells reuse a tagged ViewHolder, and each call sets both badge images again
 * because recycled cells keep the previous entry's images. A nested touch listener dims a view
 * while it is pressed and, on release, opens the host's personal home page when the context is a
 * MainActivity.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.MainActivity;
import com.mivator.main.R;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.XyWemeetModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DisplayUtil;
import com.mivator.ui.util.XyImageLoader;

import java.util.List;

public class WeMeetGridViewAdapter extends XyBaseAdapter {
	private static final String TAG ="WeMeetGridViewAdapter";
	private List<XyWemeetModel> wemeetList;
	private Context context;

	public WeMeetGridViewAdapter(Context context, List<XyWemeetModel> wemeetList) {
		this.wemeetList = wemeetList;
		this.context = context;
	}

	public List<XyWemeetModel> getData() {
		return wemeetList;
	}

	@Override
	public int getCount() {
		// A null list yields no cells, so getView only runs when the list is non-null.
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
			convertView = inflater.inflate(R.layout.gridview_item_wemeet, null);
			holder.ivCover = (ImageView) convertView.findViewById(R.id.iv_cover);
			holder.ivUserType = (ImageView) convertView.findViewById(R.id.iv_s_v);
			holder.ivWemeetStatus = (ImageView) convertView.findViewById(R.id.iv_wemeet_status);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_meet_name);
			holder.tvMeetCount = (TextView) convertView.findViewById(R.id.tv_meet_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The entry, its enroll value, its user, and that user's nickname and lid are all
		// dereferenced or unboxed below, so none of them may be null.
		final XyWemeetModel meet = wemeetList.get(position);

		// Half the screen width is used for both sides: a 1080 px wide screen gives a 540 x 540 px
		// cover.
		int sw = DisplayUtil.getScreenWidth(context);
		sw = sw / 2;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sw, sw);
		holder.ivCover.setLayoutParams(params);
		imageLoader.displayImage(holder.ivCover, meet.getCoverPic(), XyImageLoader.ImageUtilType.FinalBitmap);

		Integer enroll = meet.getEnroll();
		// Zero selects the closed badge, and every other value, not only 1, selects the apply
		// badge.
		if (enroll.intValue() == 0) {
			holder.ivWemeetStatus.setImageResource(R.drawable.wemeet_close_right_top);
		} else {
			holder.ivWemeetStatus.setImageResource(R.drawable.wemeet_apply_right_top);
		}
		
		UserModel user = meet.getUser();
		String nickname = user.nickname;
		if(nickname.equals("张三")){
			Logger.d(TAG, "wait");
		}
		holder.tvName.setText(nickname);
		// The show count fills the format argument of the wemeet_apply_count string.
		holder.tvMeetCount.setText(context.getString(R.string.wemeet_apply_count, meet.getShowCount()));
		
		Integer lid = user.lid;
		// Only lid 1/11 and 2/12 set a badge. Other values clear any image the recycled view
		// last had.
		if (lid.intValue() == 1 || lid.intValue() == 11) {//V标识
			holder.ivUserType.setImageResource(R.drawable.wemeet_star_v);
		} else if (lid.intValue() == 2 || lid.intValue() == 12) {//S标识
			holder.ivUserType.setImageResource(R.drawable.wemeet_star_s);
		} else {
			holder.ivUserType.setImageDrawable(null);
		}

		return convertView;
	}

	private static final class ViewHolder {
		private ImageView ivCover;//封面
		private ImageView ivWemeetStatus;//当前报名状态显示
		private ImageView ivUserType;//S/V标识
		private TextView tvName;
		private TextView tvMeetCount;
	}
	
	private class GridViewOnTouchListener implements View.OnTouchListener{
		
		private XyWemeetModel meet;
		
		public GridViewOnTouchListener(XyWemeetModel meet) {
			this.meet = meet;
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_MOVE keeps the view dimmed and ACTION_OUTSIDE leaves alpha unchanged. UP,
			// CANCEL and any other action restore full opacity, and only UP navigates, wherever
			// the finger is released.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.setAlpha(0.7f);
				Logger.d(TAG, "ACTION_DOWN，event.getAction():"+event.getAction());
				break;
			case MotionEvent.ACTION_UP:
				v.setAlpha(1f);
				toDetailOrLogin();
				Logger.d(TAG, "ACTION_UP，event.getAction():"+event.getAction());
				break;
			case MotionEvent.ACTION_MOVE:
				v.setAlpha(0.7f);
				Logger.d(TAG, "ACTION_MOVE，event.getAction():"+event.getAction());
				break;
			case MotionEvent.ACTION_CANCEL:
				v.setAlpha(1f);
				Logger.w(TAG, "ACTION_CANCEL，event.getAction():"+event.getAction());
				break;
			case MotionEvent.ACTION_OUTSIDE:
				Logger.w(TAG, "ACTION_OUTSIDE，event.getAction():"+event.getAction());
				break;
			default:
				v.setAlpha(1f);
				Logger.d(TAG, "event.getAction():"+event.getAction());
				break;
			}
			// Returning true consumes every event, so the view's own click handling never receives
			// them and navigation happens only through ACTION_UP.
			return true;
		}
		
		
		
		private void toDetailOrLogin(){
			// With no meet, or with a context that is not a MainActivity, a release only restores
			// alpha.
			if(meet != null){
				if (context instanceof MainActivity) {
					String userid = meet.getUserid();
					ActivityUtil.toPersonalHomePage(context, userid);
				}
			}
		}
		
	}
	
}
