/*
 * Feeds a list view with rating rows and reply rows built from StarContactModel records. Callers
 * load data through addData or refresh, and both end in notifyDataSetChanged. getView picks a
 * layout by each record's itemType and reuses recycled rows through a ScoreListViewHolder tag. It
 * then binds the avatar, name, level, time and body. Rows written by other users get a menu with
 * two paths. One goes to report, which sends a chosen reason. The other opens a confirm dialog and
 * then calls addBlack. Both paths post ADD_BLACK_LIST_AND_REPORT to the core, tagged for
 * UserManager.
 */
package com.mivator.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.UserManager;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.DynamicUtilNew;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.TextViewFixTouchConsume;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 
 * 评分及回复列表
 * 
 */
public class AllScoreListAdapter extends BaseAdapter {
	/**
	 * Used for inflation, resources and dialogs. The reply-name click casts it to Activity, so the
	 * adapter must be built with an Activity.
	 */
	private Context context;
	private XyImageLoader mImageLoader;
	protected Emoticon emoticon;
	private static final String TAG = "AllScoreListAdapter";
	/**
	 * 数据集合
	 */
	private ArrayList<StarContactModel> mDataList = new ArrayList<StarContactModel>();

	public AllScoreListAdapter(Context context) {
		this.context = context;
		mImageLoader = XyImageLoader.getInstance();
		emoticon = Emoticon.getInstance(context);
	}

	/**
	 * Appends to the current rows; use refresh(list) to replace them instead.
	 */
	public void addData(ArrayList<StarContactModel> dList) {
		mDataList.addAll(dList);
		notifyDataSetChanged();
	}

	/**
	 * Clears first and then reuses addData, so the list redraws once, after the new rows are in.
	 */
	public void refresh(ArrayList<StarContactModel> dList) {
		mDataList.clear();
		addData(dList);
	}

	/**
	 * Redraws without changing data, for example after the list returned by getData was edited in
	 * place.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	/**
	 * Returns the live backing list, not a copy, so edits made through it show only after a notify
	 * such as refresh().
	 */
	public ArrayList<StarContactModel> getData() {
		return mDataList;
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when rows are inserted before it.
		return position;
	}

	/**
	 * 得到条目种类的数量
	 */
	@Override
	public int getViewTypeCount() {
		// getItemViewType returns itemType unchanged, so every record's itemType must lie in
		// 0..TYPE_ARR.length-1 for the ListView recycler.
		return StarContactModel.TYPE_ARR.length;
	}

	/**
	 * 获取某个条目的类型
	 */
	@Override
	public int getItemViewType(int position) {
		return mDataList.get(position).itemType;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final StarContactModel data = mDataList.get(position);

		// Only itemType 0 (rating) and 2 (reply) are bound here. The recycler hands back only
		// views of the same type, so each case can trust its own holder tag.
		switch (getItemViewType(position)) {
		case 0: {// 普通评分
			final ScoreListViewHolder holder;
			// Inflating against parent with attach set to false applies the item's layout params,
			// while the ListView still does the attaching.
			if (convertView == null) {
				holder = new ScoreListViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_allscore_id, parent, false);
				holder.tvUserLevel = (TextView) convertView
						.findViewById(R.id.tv_user_comment_level);
				holder.portraitView = (CustomImageView) convertView
						.findViewById(R.id.tv_comment_user_avatar);
				holder.tvFansName = (TextView) convertView
						.findViewById(R.id.tv_score_comment_user_name);
				holder.tvVLogo = (ImageView) convertView
						.findViewById(R.id.timeline_v_image_id);
				holder.sinaVerified = (ImageView) convertView
						.findViewById(R.id.sina_v_image_id);
				holder.rbScore = (RatingBar) convertView
						.findViewById(R.id.ratingbar_Small);
				holder.starBlue = (ImageView) convertView
						.findViewById(R.id.timeline_star_blue_image_id);
				holder.starGreen = (ImageView) convertView
						.findViewById(R.id.timeline_star_green_image_id);
				holder.tvTime = (TextView) convertView
						.findViewById(R.id.all_score_item_date);
				holder.commentContent = (TextViewFixTouchConsume) convertView
						.findViewById(R.id.all_score_item_comment_content);
				holder.score = (TextView) convertView
						.findViewById(R.id.all_score_item_score);
				holder.ivBlackStar = (ImageView) convertView
						.findViewById(R.id.black_star);
				holder.tvFuline = (TextView) convertView
						.findViewById(R.id.black_fu_line);
				holder.layoutReport = (RelativeLayout) convertView
						.findViewById(R.id.all_score_arrow_layout);
				
				// The tag lets a recycled view skip every findViewById lookup on its next bind.
				convertView.setTag(holder);
			} else {
				holder = (ScoreListViewHolder) convertView.getTag();
			}
			AppHelper.setUserLevel(context, holder.tvUserLevel, data.userLevel,
					data.getLevelName());
			// An empty reason hides the body. Otherwise emoticon text is swapped for images sized
			// 1.2 times the text size, truncated to int: 20px text gives 24px icons.
			if (TextUtils.isEmpty(data.reason)) {
				holder.commentContent.setVisibility(View.GONE);
			} else {
				holder.commentContent.setVisibility(View.VISIBLE);
				CharSequence content = data.reason;
				content = emoticon
						.getSmileyCharSequence(
								content,
								(int) (holder.commentContent.getTextSize() * 1.2),
								true);
				holder.commentContent.setText(content);
			}
			// 增加负分
			if ((int) data.score == -1) {// 负分显示
				// UI处理：负分不显示4个黑色星星图片和分数，只显示文字和实心黑色星星
				holder.rbScore.setVisibility(View.GONE);
				holder.score.setVisibility(View.GONE);
				holder.ivBlackStar.setVisibility(View.VISIBLE);
				holder.tvFuline.setVisibility(View.VISIBLE);
				holder.tvFuline.setText(R.string.negative_score);
			} else if ((int) data.score == 0) {// 0分
				holder.rbScore.setVisibility(View.VISIBLE);
				holder.score.setVisibility(View.VISIBLE);
				holder.ivBlackStar.setVisibility(View.GONE);
				holder.tvFuline.setVisibility(View.GONE);
				holder.rbScore.setRating(0.0f);
				holder.score.setText("0");
			} else {
				// 普通处理
				holder.rbScore.setVisibility(View.VISIBLE);
				holder.score.setVisibility(View.VISIBLE);
				holder.ivBlackStar.setVisibility(View.GONE);
				holder.tvFuline.setVisibility(View.GONE);
				// 评论的分数是10分满分制，而星星只有5个，所以在这里进行换算，保留小数点后两位
				float _data = new BigDecimal(data.score / 2.0f).setScale(2,
						BigDecimal.ROUND_HALF_UP).floatValue();
				// The 10-point score is halved for the 5-star bar and rounded half-up to two
				// places. A score of 7 shows 3.5 stars, while the text shows the truncated score,
				// 7.
				holder.rbScore.setRating(_data);
				holder.score.setText((int) data.score + "");
			}
			// The avatar URL is requested at size "150" from XyImage and then loaded in
			// FinalBitmap mode.
			final String portraitUrl = XyImage.getImageSizeUrl(data.logourl,
					"150");
			mImageLoader.displayImage(holder.portraitView, portraitUrl,
					XyImageLoader.ImageUtilType.FinalBitmap);
			// The avatar and the name both open the personal home page of data.userid.
			holder.portraitView.setOnClickListener(new ActivityUtil.ToPersonalHomePage(
					context, data.userid));
			holder.tvFansName.setText(data.nickname);
			holder.tvFansName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(
					context, data.userid));
			// 增加星际气泡和V图，新浪认证信息
			if (data.weibo != null) {
				// Without weibo data, null goes in as the verified reason.
				XyStringHelper.setUserLevel(context, holder.tvVLogo,
						holder.sinaVerified, data.lid, data.weibo.getVerifiedReason());
			} else {
				XyStringHelper.setUserLevel(context, holder.tvVLogo,
						holder.sinaVerified, data.lid, null);
			}
			// The time is shown as an interval computed from systime.
			holder.tvTime.setText(XyDateUtil.getInterval(data.systime));
			
			//实现痛一下
			if(data.userid.equals(UserCacheUtil.getUserId())){//自己的评论没有痛一下，只显示时间
				holder.layoutReport.setVisibility(View.GONE);
			}else{
				// equals is called on data.userid, so it must not be null. The listener is
				// reassigned on every bind so that a recycled row reports the user it now shows.
				holder.layoutReport.setVisibility(View.VISIBLE);
				holder.layoutReport.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Menu index 0 opens the report reasons and index 1 asks for confirmation
						// before addBlack. Any other index does nothing.
						new AlertDialog.Builder(context).setCancelable(true).setItems(R.array.dialog_report, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Logger.d(TAG, "StarContactModel.TYPE_NORMAL + click " + which);
								switch(which){
								case 0://举报
									report(data.userid);
									break;
								case 1://加入黑名单
									String title = context.getResources().getString(R.string.common_prompt);
									String content = context.getResources().getString(R.string.system_setting_add_black_list);
									// The id is copied into a final local so the confirm listener
									// can capture it.
									final String userId = data.userid;
									AlertDialog alertDialog = DialogFactory.createConfirmDialog(context, title, content, new DialogFactory.OnConfirmClickListener() {
										
										@Override
										public void onConfirmClick(DialogInterface dialog, int which) {
											addBlack(userId);
										}
									});
									alertDialog.show();
									break;
								default:
									break;
								}
							}
						}).create().show();
					}
				});
			}
		}
			break;
		// Reply rows inflate their own layout and fill the voice and reply-target fields. The
		// rating-only fields stay null in this holder.
		case 2: {// 回复
			ScoreListViewHolder holder;
			if (convertView == null) {
				holder = new ScoreListViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_allscore_reply, parent, false);
				holder.tvUserLevel = (TextView) convertView
						.findViewById(R.id.tv_user_comment_level);
				holder.portraitView = (CustomImageView) convertView
						.findViewById(R.id.tv_comment_user_avatar);
				holder.tvFansName = (TextView) convertView
						.findViewById(R.id.tv_score_comment_user_name);
				holder.tvVLogo = (ImageView) convertView
						.findViewById(R.id.timeline_v_image_id);
				holder.sinaVerified = (ImageView) convertView
						.findViewById(R.id.sina_v_image_id);
				holder.starBlue = (ImageView) convertView
						.findViewById(R.id.timeline_star_blue_image_id);
				holder.starGreen = (ImageView) convertView
						.findViewById(R.id.timeline_star_green_image_id);
				holder.tvTime = (TextView) convertView
						.findViewById(R.id.all_score_item_date);
				holder.commentContent = (TextViewFixTouchConsume) convertView
						.findViewById(R.id.all_score_item_comment_content);
				holder.layoutReport = (RelativeLayout) convertView.findViewById(R.id.all_score_arrow_layout);
				
				holder.tvReplyUser = (TextView) convertView.findViewById(R.id.all_score_reply_tv);
				holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.all_score_comment_voice_layout);
				holder.tvVoiceDuration = (TextView) convertView.findViewById(R.id.timeline_voice_seconds_id);
				holder.ivVoice = (ImageView) convertView.findViewById(R.id.timeline_voice_play_id);
				holder.ivVoiceAnim = (ImageView) convertView.findViewById(R.id.iv_voice_anim);
				holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_loading_voice);
				
				convertView.setTag(holder);
			} else {
				holder = (ScoreListViewHolder) convertView.getTag();
			}
			AppHelper.setUserLevel(context, holder.tvUserLevel, data.userLevel,
					data.getLevelName());
			final String portraitUrl = XyImage.getImageSizeUrl(data.logourl,
					"150");
			mImageLoader.displayImage(holder.portraitView, portraitUrl,
					XyImageLoader.ImageUtilType.FinalBitmap);
			holder.portraitView.setOnClickListener(new ActivityUtil.ToPersonalHomePage(
					context, data.userid));
			// 被回复的人，默认选取前9位字符
			String upName = data.upUser.getNickname();
			// upName must be non-null. Names longer than 9 characters keep their first 9 plus
			// "...", so a 12-character name shows 9 characters and the ellipsis.
			if (upName.toString().length() > 9) {
				holder.tvReplyUser.setText(upName.substring(0, 9) + "...");
			} else {
				holder.tvReplyUser.setText(upName);
			}

			// 点击回复到个人主页
			holder.tvReplyUser.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the replied-to user's page, passing that user's id under the "ID"
					// extra.
					Intent intent = new Intent(context,
							PersonalHomePage.class);
					intent.putExtra("ID",
							data.upUser.getUserid());
					((Activity) context).startActivity(intent);
				}
			});
			//文字或语音展示
			if (!TextUtils.isEmpty(data.audioUrl)) {
				// A non-empty audioUrl shows the voice block and hides the text. The duration gets
				// a trailing double quote, so 15 displays as 15". setAudioInfo receives audioUrl
				// in two of its arguments.
				holder.voiceLayout.setVisibility(View.VISIBLE);
				holder.commentContent.setVisibility(View.GONE);
				//显示播放时长
				holder.tvVoiceDuration.setText(data.audioDuration + "\"");
				// 设置音频内容
				DynamicUtilNew.setAudioInfo(context, data.audioUrl, data.audioUrl, holder.voiceLayout, holder.ivVoice, holder.ivVoiceAnim, holder.pb);
			}else{
				// Unlike rating rows, this branch renders reason without checking it for
				// emptiness.
				holder.voiceLayout.setVisibility(View.GONE);
				holder.commentContent.setVisibility(View.VISIBLE);
				CharSequence content = data.reason;
				content = emoticon.getSmileyCharSequence(content, (int) (holder.commentContent.getTextSize() * 1.2), true);
				holder.commentContent.setText(content);
			}
			
			holder.tvFansName.setText(data.nickname);
			holder.tvFansName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(
					context, data.userid));
			// 添加认证信息
			if (data.weibo != null) {
				XyStringHelper.setUserLevel(context, holder.tvVLogo,
						holder.sinaVerified, data.lid, data.weibo.getVerifiedReason());
			} else {
				XyStringHelper.setUserLevel(context, holder.tvVLogo,
						holder.sinaVerified, data.lid, null);
			}
			holder.tvTime.setText(XyDateUtil.getInterval(data.systime));
			//实现痛一下
			if(data.userid.equals(UserCacheUtil.getUserId())){//自己的回复没有痛一下，只显示时间
				holder.layoutReport.setVisibility(View.GONE);
			}else{
				// Same report and block menu as rating rows; only the log text differs.
				holder.layoutReport.setVisibility(View.VISIBLE);
				holder.layoutReport.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						new AlertDialog.Builder(context).setCancelable(true).setItems(R.array.dialog_report, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Logger.d(TAG, "StarContactModel.TYPE_REPLY + click " + which);
								switch(which){
								case 0://举报
									report(data.userid);
									break;
								case 1://加入黑名单
									String title = context.getResources().getString(R.string.common_prompt);
									String content = context.getResources().getString(R.string.system_setting_add_black_list);
									final String userId = data.userid;
									AlertDialog alertDialog = DialogFactory.createConfirmDialog(context, title, content, new DialogFactory.OnConfirmClickListener() {
										
										@Override
										public void onConfirmClick(DialogInterface dialog, int which) {
											addBlack(userId);
										}
									});
									alertDialog.show();
									break;
								default:
									break;
								}
							}
						}).create().show();
					}
				});
			}
		}
		}

		// Returns the bound row, either freshly inflated or recycled.
		return convertView;
	}
	
	/*
	 * 提供ViewHolder，以对ListView进行优化
	 */
	public static class ScoreListViewHolder {
		public TextView tvFansName;
		public TextView tvUserLevel;
		public ImageView tvVLogo;
		public ImageView sinaVerified;
		public ImageView starBlue;
		public ImageView starGreen;
		public CustomImageView portraitView;
		public TextView tvTime;
		public ImageView ivReport;
		public TextViewFixTouchConsume commentContent;
		public RatingBar rbScore;
		public TextView score;
		public ImageView ivBlackStar;
		public TextView tvFuline;
		//新加条目回复
		public TextView tvReplyUser;
		//语音展示区布局
		public LinearLayout voiceLayout;
		//语音时长
		public TextView tvVoiceDuration;
		//播放开始标志
		public ImageView ivVoice;
		//播放标志的帧布局
		public ImageView ivVoiceAnim;
		//加载动画
		public ProgressBar pb;
		
		/**
		 * The tap area that opens the report/block menu; it is hidden on the user's own rows.
		 */
		public RelativeLayout layoutReport;
		
	}
	/**
	 * Shows a second list from dialog_report_item. The tapped label's text itself is sent as VALUE
	 * together with the user id, so the core receives the displayed wording rather than an index.
	 */
	private void report(final String userId){
		
		new AlertDialog.Builder(context).setCancelable(true).setItems(R.array.dialog_report_item, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String content = context.getResources().getStringArray(R.array.dialog_report_item)[which];
				
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", UserManager.TAG);
				bundle.putString("ID", userId);
				bundle.putString("VALUE", content);
				XYApplication.sendMessageToCore("ADD_BLACK_LIST_AND_REPORT", bundle);
				
			}
		}).create().show();
	}
	/**
	 * Posts the same action as report, but with a fixed reason string in VALUE. The core tells
	 * blocks from reports only by that value.
	 */
	private void addBlack(String userId){
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", UserManager.TAG);
		bundle.putString("ID", userId);
		bundle.putString("VALUE", "颜值低拉黑");
		XYApplication.sendMessageToCore("ADD_BLACK_LIST_AND_REPORT", bundle);
	}
}
