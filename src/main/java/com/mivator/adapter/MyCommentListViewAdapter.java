/*
 * Feeds a list of the user's comments and likes, with two row kinds picked by each model's
 * itemType: a full comment row (0) and a plain "show more" row (1). addData appends models and
 * refresh replaces them, and both redraw the list. getView recycles comment rows through a
 * ViewHolder kept as the view's tag, then fills the header itself and hands the middle block to
 * getMiddleContent. Clicks on the row, the source text and the source image open a screen chosen
 * by the model's type, while clicks on the portrait and the name open the author's personal page.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.AllScoreActivity;
import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.FaceTopicUserActivity;
import com.mivator.activitys.FaceTopicWaterfallActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.MyCommentModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.DynamicUtilNew;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class MyCommentListViewAdapter extends BaseAdapter {
	private static final String TAG = "MyCommentListViewAdapter";
	private MyCommentModel mModel;
	private ArrayList<MyCommentModel> mList = new ArrayList<MyCommentModel>();
	private Context mContext;
    /**
     * Both helpers are obtained once per adapter and shared by every row it binds.
     */
    private XyImageLoader mImageLoader;
    private Emoticon emoticon;
	public MyCommentListViewAdapter(Context context) {
		mContext = context;
        mImageLoader = XyImageLoader.getInstance();
        emoticon = Emoticon.getInstance(mContext);
	}

	/**
	 * Appends to the current models and keeps their order; refresh below clears them first.
	 */
	public void addData(ArrayList<MyCommentModel> dList) {
		mList.addAll(dList);
		notifyDataSetChanged();
		Logger.d(TAG, "addData");
	}

	public void refresh(ArrayList<MyCommentModel> dList) {
		mList.clear();
		mList.addAll(dList);
		notifyDataSetChanged();
		Logger.d(TAG, "refresh");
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
	    public int getViewTypeCount() {
	        // Android requires every value returned by getItemViewType to lie in
	        // 0..getViewTypeCount()-1, so each itemType must index TYPE_ARR.
	        return MyCommentModel.TYPE_ARR.length;
	    }

	    @Override
	    public int getItemViewType(int position) {
	        // Used as the view type, so ListView only hands back a recycled view built for the
	        // same itemType.
	        int type = mList.get(position).itemType;
	        return type;
	    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Any exception while binding is logged, and null is returned for that row.
		try {
			final MyCommentModel mModel = mList.get(position);
			int type = getItemViewType(position);
			ViewHolder holder ;
			switch (type) {
			case 0:
				// A recycled comment row already carries its ViewHolder as the tag, so the view
				// lookups below run only when the row is first inflated.
				if(convertView == null){
					holder = new ViewHolder();
					convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_commentlist, null);
					holder.mPortraitView = (CustomImageView) convertView.findViewById(R.id.my_comment_portrait_id);
					holder.mNameTxt = (TextView) convertView.findViewById(R.id.timeline_name_id);
					holder.tvVLogo = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
					holder.sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
					holder.starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
					holder.starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
					holder.dashangLevel = (ImageView) convertView.findViewById(R.id.dashang_level_image_id);
					holder.mCommentTxt = (TextView) convertView.findViewById(R.id.comment_content_id);
					holder.mSrcTag = (TextView) convertView.findViewById(R.id.comment_src_tag_id);
					holder.mSrcTxt = (TextView) convertView.findViewById(R.id.comment_src_txt_id);
					holder.mSrcLayout = (RelativeLayout) convertView.findViewById(R.id.my_comment_src_portrait_layout); 
					holder.mSrcImage = (ImageView) convertView.findViewById(R.id.my_comment_src_portrait_id);
					holder.mSystimeTxt = (TextView) convertView.findViewById(R.id.comment_systime_id);
					holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.comment_voice_layout);
					holder.tvVoiceDuration = (TextView) convertView.findViewById(R.id.timeline_voice_seconds_id);
					holder.ivVoice = (ImageView) convertView.findViewById(R.id.timeline_voice_play_id);
					holder.ivVoiceAnim = (ImageView)convertView.findViewById(R.id.iv_voice_anim);
					holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_loading_voice);
					holder.userLevel = (TextView) convertView.findViewById(R.id.tv_user_comment_level);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder)convertView.getTag();
				}
				// The portrait is requested at size "150" through XyImage before loading.
				String url = XyImage.getImageSizeUrl(mModel.logo, "150");
	            mImageLoader.displayImage(holder.mPortraitView, url, false);
	            holder.mPortraitView.setOnClickListener(new NameClickListener(mModel.userid));
	            holder.mNameTxt.setText(mModel.nickName);
	            XyStringHelper.setUserLevel(mContext, holder.tvVLogo,
                        holder.sinaVerified,
                        mModel.verified, null);
	            StartShowUtil.setUserType(holder.dashangLevel,
                        holder.starBlue,
                        holder.starGreen, mModel);
	            AppHelper.setUserLevel(mContext, holder.userLevel, mModel.userLevel, mModel.levelName);
	            // Hides the green star after setUserType runs, so whatever that call chose for it
	            // is overridden.
	            holder.starGreen.setVisibility(View.GONE);
        		holder.mNameTxt.setOnClickListener(new NameClickListener(
                        mModel.userid));
				getMiddleContent(holder, mModel);
				// Privately made comments replace the tag text set in getMiddleContent and turn it
				// red. Because getMiddleContent resets the colour to gray on every bind, the red
				// does not carry over to a recycled row.
				if (mModel.privatetype == 1) {
					holder.mSrcTag.setText("悄悄评论");
					holder.mSrcTag.setTextColor(mContext.getResources().getColor(R.color.red_2));
				}

				// position is final and the listener reads mList again on click. Type 1 opens the
				// show detail screen through ActivityUtil, with the topic id in a bundle under
				// "VALUE". Type 7 opens the score screen with the commenter's userid. Type 8 opens
				// a face-topic screen with the id and topic text, using the waterfall screen when
				// topictype is 1 and the user screen otherwise. Any other type opens comment
				// detail with topicid. For example, type 8 with topictype 2 opens
				// FaceTopicUserActivity.
				convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyCommentModel data = (MyCommentModel) mList.get(position);
                        if (data.itemType == 0) {
                            if (data.type == 1) {
                            	Bundle bundle = new Bundle();
                            	bundle.putInt("ID", data.topicid);
                            	ActivityUtil.toActivity(mContext, ShowDetailFragmentActivity.class,"VALUE", bundle);
                            } else if (data.type == 7) {
                                Intent intent = new Intent(mContext, AllScoreActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("ID", data.userid);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else if (data.type == 8) {
                                Intent intent = null;
                                if (data.topictype == 1) {
                                    intent = new Intent(mContext,
                                            FaceTopicWaterfallActivity.class);
                                } else {
                                    intent = new Intent(mContext,
                                            FaceTopicUserActivity.class);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putInt(
                                        "ID", data.topicid);
                                bundle.putString("TITLE", data.topicContent);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);

                            } else {
                                Intent intent = new Intent(mContext,
                                        CommentDetailFragmentActivityNew.class);
                                intent.putExtra("ID", data.topicid);
                                mContext.startActivity(intent);
                            }
                        }

                    }
                });
				holder.mSrcTxt.setClickable(true);
				// Routes the same way as a click on the whole row, so tapping the source text
				// leads to the same screen.
				holder.mSrcTxt.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MyCommentModel srcData = (MyCommentModel) mList.get(position);
						if (srcData.itemType == 0) {
							if (srcData.type == 1) {
								Bundle bundle = new Bundle();
								bundle.putInt("ID", srcData.topicid);
								ActivityUtil
								.toActivity(mContext,
										ShowDetailFragmentActivity.class,
										"VALUE", bundle);
							} else if (srcData.type == 7) {
								Intent intent = new Intent(mContext, AllScoreActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("ID", srcData.userid);
								intent.putExtras(bundle);
								mContext.startActivity(intent);
							} else if (srcData.type == 8) {
								Intent intent = null;
								if (srcData.topictype == 1) {
									intent = new Intent(mContext,
											FaceTopicWaterfallActivity.class);
								} else {
									intent = new Intent(mContext,
											FaceTopicUserActivity.class);
								}
								Bundle bundle = new Bundle();
								bundle.putInt(
										"ID", srcData.topicid);
								bundle.putString("TITLE", srcData.topicContent);
								intent.putExtras(bundle);
								mContext.startActivity(intent);
								
							} else {
								Intent intent = new Intent(mContext,
										CommentDetailFragmentActivityNew.class);
								intent.putExtra("ID", srcData.topicid);
								mContext.startActivity(intent);
							}
						}
					}
				});
				holder.mSrcImage.setClickable(true);
				// Same routing as the row click, except that type 7 passes topicuserid rather than
				// the commenter's userid to the score screen.
				holder.mSrcImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MyCommentModel srcData = (MyCommentModel) mList.get(position);
						if (srcData.itemType == 0) {
							if (srcData.type == 1) {
								Bundle bundle = new Bundle();
								bundle.putInt("ID", srcData.topicid);
								ActivityUtil
								.toActivity(mContext,
										ShowDetailFragmentActivity.class,
										"VALUE", bundle);
							} else if (srcData.type == 7) {
								Intent intent = new Intent(mContext, AllScoreActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("ID", srcData.topicuserid);
								intent.putExtras(bundle);
								mContext.startActivity(intent);
							} else if (srcData.type == 8) {
								Intent intent = null;
								if (srcData.topictype == 1) {
									intent = new Intent(mContext,
											FaceTopicWaterfallActivity.class);
								} else {
									intent = new Intent(mContext,
											FaceTopicUserActivity.class);
								}
								Bundle bundle = new Bundle();
								bundle.putInt(
										"ID", srcData.topicid);
								bundle.putString("TITLE", srcData.topicContent);
								intent.putExtras(bundle);
								mContext.startActivity(intent);
								
							} else {
								Intent intent = new Intent(mContext,
										CommentDetailFragmentActivityNew.class);
								intent.putExtra("ID", srcData.topicid);
								mContext.startActivity(intent);
							}
						}
					}
				});
				break;
			// The "show more" row has no holder and no data binding; it is only inflated when it
			// is not recycled.
			case 1:
				if(convertView == null){
					convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_show_more, null);
				}
				break;
			}
			return convertView;
		} catch (Exception e) {
			Logger.e(TAG, "getView", e);
		}
		// Reached only when binding threw an exception.
		return null;
	}

	/**
	 * Fills the middle of a comment row: the comment or like body, the source tag, the source
	 * text, the voice clip, the source picture and the relative time.
	 */
	private void getMiddleContent(ViewHolder holder, MyCommentModel mModel) {
		String strCommorPraise = "评论";

		// isComment 0 marks a like. Its body is one character drawn as the like drawable, sized to
		// 1.2 times the text size, so 15px text gives an 18px square aligned to the baseline.
		if (mModel.isComment == 0) {
			strCommorPraise = "赞";
			Drawable drawable = mContext.getResources().getDrawable(
					R.drawable.comment_like);
			int size1 = (int) (holder.mCommentTxt.getTextSize() * 1.2);
			drawable.setBounds(0, 0, size1, size1);
			SpannableString ss = new SpannableString("赞");
			ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
					0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.mCommentTxt.setText(ss);
		} else {
			strCommorPraise = "评论";
			// Comment text is turned into a sequence with emoticon images at the same 1.2 times
			// text size.
			CharSequence sanPic = emoticon.getSmileyCharSequence(mModel.content, (int)(holder.mCommentTxt.getTextSize() * 1.2),true);
            holder.mCommentTxt.setText(sanPic);

		}
		// The tag is built from the verb chosen above plus a noun for types 0/5 and 1, while types
		// 7 and 8 get fixed words. For any other type, the text is left as it was on the reused
		// view.
		if (mModel.type == 0 || mModel.type == 5) {
			holder.mSrcTag.setText(strCommorPraise + "动态");
		} else if (mModel.type == 1) {
			holder.mSrcTag.setText(strCommorPraise + "作品");
		} else if (mModel.type == 7) {
			holder.mSrcTag.setText("回复");
		} else if (mModel.type == 8) {
			holder.mSrcTag.setText("评论");
		}
		// A reply overrides whatever tag the type chose.
		if (mModel.isReply == 1) {
			holder.mSrcTag.setText("回复");
		}
		// The colour is reset on every bind, undoing the red that getView applies for private
		// comments.
		holder.mSrcTag.setTextColor(mContext.getResources().getColor(R.color.xy_gray_m));
		holder.mSrcTxt.setText(mModel.topic);
		holder.mSrcTxt.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(mModel.audioUrl)) {
			holder.voiceLayout.setVisibility(View.VISIBLE);
			// The duration is shown with a trailing double quote as the seconds mark, so 12
			// displays as 12".
			holder.tvVoiceDuration.setText(mModel.audioDuration + "\"");
			// The same audioUrl is passed in both URL arguments.
			DynamicUtilNew.setAudioInfo(mContext, mModel.audioUrl, mModel.audioUrl, holder.voiceLayout, holder.ivVoice,holder.ivVoiceAnim,
					holder.pb);
	    } else {
	    	holder.voiceLayout.setVisibility(View.GONE);
	    }
		// pic only loads the image here. The picUrl block right after sets the layout visibility
		// again, so the final visibility depends on picUrl alone; for example, pic set with picUrl
		// empty ends hidden.
		if (!LocalStringUtils.isEmpty(mModel.pic)) {
        	String url1 = XyImage.getImageSizeUrl(mModel.pic, "150");
        	Logger.d(TAG, "评论内容 " + mModel.content + "原文图片URL ： " +url1);
            mImageLoader.displayImage(holder.mSrcImage, url1);
            holder.mSrcLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mSrcLayout.setVisibility(View.GONE);
        }
		int picType = mModel.picType;
        // When picUrl is present, its image at size "150" is loaded into the same view and
        // replaces any image loaded from pic.
        String url = mModel.picUrl;
        if (!TextUtils.isEmpty(url)) {
            holder.mSrcLayout.setVisibility(View.VISIBLE);
            String url1 = XyImage.getImageSizeUrl(url, "150");
            mImageLoader.displayImage(holder.mSrcImage, url1);
        } else {
        		holder.mSrcLayout.setVisibility(View.GONE);
        	}
		// Shows systime as an interval computed by XyDateUtil rather than as an absolute date.
		holder.mSystimeTxt.setText(XyDateUtil.getInterval(mModel.systime));
	}

	/**
	 * Caches the subviews of a comment row; it is stored as the row's tag so recycled rows skip
	 * findViewById.
	 */
	private class ViewHolder {
		CustomImageView mPortraitView;
		TextView mNameTxt;
		ImageView dashangLevel, tvVLogo, sinaVerified, starGreen, starBlue;
		TextView mCommentTxt;
		TextView mSrcTag;
		TextView mSrcTxt;
		ImageView mSrcImage;
        RelativeLayout mSrcLayout;
		TextView mSystimeTxt;
        public LinearLayout voiceLayout;
        public TextView tvVoiceDuration;
        public ImageView ivVoice,ivVoiceAnim;
        public ProgressBar pb;
        public TextView userLevel;
	}
	
	/**
	 * Captures the user id at bind time and opens PersonalHomePage with it under "ID"; it is used
	 * for both the portrait and the name.
	 */
	private class NameClickListener implements View.OnClickListener {
        private String userId;

        public NameClickListener(String id) {
            userId = id;
        }

        public void onClick(View v) {
            Intent intent = new Intent(mContext, PersonalHomePage.class);
            intent.putExtra("ID", userId);
            mContext.startActivity(intent);
        }
    }
}
