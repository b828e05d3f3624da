/*
 * Binds chat message models to row view holders in a conversation list, through protected init
 * methods per message kind that subclasses call when building rows. Each init method uses the
 * right-hand (own) layout when getMessageSendType() is 1 and the left-hand one otherwise. They
 * then share private helpers: setMessageStatus for the sending spinner, failure icon and resend
 * click, setMsgTime for the time header, and setLinshangList for reward-claim rows. Subclasses
 * must supply the message list through getMessageDataList, because the time header compares each
 * row with the previous entry of that list. The bound message is stored as a view tag, which click
 * listeners and the activity's long-press context menu read back.
 */
package com.mivator.adapter;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivator.activitys.ChoosePhotoPublishPreviewActivity;
import com.mivator.activitys.ConversationActivity;
import com.mivator.activitys.SingleConversationActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.cache.model.MessageModel;
import com.mivator.service.cache.model.RewardModel;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.CommonUtils;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.DisplayUtil;
import com.mivator.ui.util.MessageViewHolderFactory;
import com.mivator.utils.AudioHelper;
import com.mivator.utils.XyStringHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面适配器抽象类
 */
public abstract class MessageBaseAdapter extends XyBaseAdapter {

    /**
     * Log tag used by the voice bubble sizing and resend logging below.
     */
    public static  final String TAG = "MessageBaseAdapter";
    

	// 发送文字最多值
	private static final int TEXT_MAX_NUM = 140;
	// 发送消息
	private static final int MSG_SEND = 0;
	// 接收消息
	private static final int MSG_RECEIVE = 1;
	// 当前聊天对话页面
	protected ConversationActivity mContext;
	private boolean isFirst = true;

	/**
	 * 选择文字的监听器对象
	 */
	private View.OnClickListener textOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * 预览照片的监听器对象
	 */
	private View.OnClickListener imageOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the MessageModel even though initMessageImage first tags the mask with
			// the file path, because it later overwrites the same mask view's tag with the
			// message.
			MessageModel message = (MessageModel) v.getTag();
			// Resolves the path with the same local-path-or-URL rule used when the sent image was
			// drawn, so it can be matched against the activity's photo list.
			String path = getImagePath(message);
			// Preview is only opened from SingleConversationActivity; in any other conversation
			// activity a tap does nothing.
			if (mContext instanceof SingleConversationActivity) {
				SingleConversationActivity activity = (SingleConversationActivity) mContext;
				ArrayList<ImageItem> photoList = (ArrayList<ImageItem>) activity.getPhotoList();
				if (null != photoList && photoList.size() > 0) {
					if(!TextUtils.isEmpty(path)){
						// Exact string match against each ImageItem path; -1 means the tapped
						// image is not in the list and no preview opens.
						int index = getImageIndex(photoList, path);
						if(index > -1){
							// The preview starts at the tapped picture, hides the title bar,
							// delete button and indicator, shows the more button, and receives the
							// whole photo list to page through.
							Bundle bundle = new Bundle();
							bundle.putInt("CURRENT_POSITION", index);
							bundle.putBoolean("show_title_bar", false);
							bundle.putBoolean("show_title_bar_mode", false);
							bundle.putBoolean("show_delete_button", false);
							bundle.putBoolean("show_more_button", true);
							bundle.putBoolean("show_indicator_view", false);
							bundle.putParcelableArrayList("VALUE", photoList);
							ActivityUtil.toActivity(mContext, ChoosePhotoPublishPreviewActivity.class, "VALUE", bundle);
						}
				}
				}
			}

		}

	};
	private View.OnClickListener locationOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	// 消息列表由子类提供
	protected ArrayList<MessageModel> getMessageDataList() {
		return null;
	}

	/**
	 * 打赏
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 */
	protected void initDashang(MessageModel message, MessageViewHolderFactory.DashangViewHolder holder, int position) {
		// Both stay empty when the message has no reward, so the text below becomes "打赏  "
		// followed by the string form of content.
		String price = "";
		String content = "";
		if (message.getReward() != null) {
			try {
				// Any exception from the conversion is swallowed and price stays empty, so the
				// amount then shows as just "￥".
				price = CommonUtils.changeF2Y(message.getReward().getTotalFee() + "");

			} catch (Exception e) {
				e.printStackTrace();
			}
			content = message.getReward().getRewardMsgContent();
			String dashangRightUrl = message.getReward().getRewardMsgPicURL();
            // The reward picture is requested at size "150" through XyImage before loading into
            // the right-hand icon.
            String urlRight = XyImage.getImageSizeUrl(dashangRightUrl, "150");
			imageLoader.displayImage(holder.ivRightIcon, urlRight);
		}
		holder.tvContent.setText("打赏  " + content);
		String message1 = null;
		// message1 stays null unless both the reward and its message exist; it is the text shown
		// in the bubble, not content.
		if (message.getReward() != null && message.getReward().getMessage() != null) {
			message1 = message.getReward().getMessage().trim();
		}
		
		

		MessageViewHolderFactory.CommonViewHolder commonViewHolder = holder.commonViewHolder;
		// Red is the default amount colour; gray is used only for expired-reward tips.
		ColorStateList textColorTips = mContext.getResources().getColorStateList(R.color.xy_gray_m);
		ColorStateList textColorRed = mContext.getResources().getColorStateList(R.color.red_3);
		holder.tvTotalFee.setTextColor(textColorRed);
		View contextPanel;
		TextView contentTextView;
		// 设置信息的接收方向
		if (message.getMessageSendType() == 1) {

			// 发送信息
			contextPanel = holder.rightTextPanel;
			contentTextView = holder.tvSelfContent;
			ImageView ivMessageStatus = commonViewHolder.ivMessageStatus;
			ImageView ivRightAvatar = commonViewHolder.ivRightAvatar;
			// Called with a null progress bar, so it only hides the status icon and clears its tag
			// and click listener; setMessageStatus must run after it, or the resend listener it
			// installs would be wiped.
			messageStatus(message, ivMessageStatus, null, ivRightAvatar);

			// 设置发送状态
			setMessageStatus(message, commonViewHolder);
			holder.rightBasePanel.setVisibility(View.VISIBLE);
			// 超期
			if (message.getReward() != null && message.getSendStatus() == 8
					&& message.getReward().getRewardStatus().intValue() != 1 && message.getReward().getExpires() != null
					&& System.currentTimeMillis() > message.getReward().getExpires().getTime()) {
				// Expired case for an own reward: send status 8, reward status not 1, an expiry
				// set and the current time past it. The reward's expiry tips replace the amount,
				// in gray.
				holder.tvTotalFee.setText(message.getReward().getExpiresTips());
				holder.tvTotalFee.setTextColor(textColorTips);
			} else {
				// Any other state of an own reward shows the formatted amount, e.g. "￥" plus the
				// converted total fee.
				holder.tvTotalFee.setText("￥" + price);
				holder.tvTotalFee.setTextColor(textColorRed);
			}

		} else {
			// 接收到打赏消息
			contextPanel = holder.leftTextPanel;
			contentTextView = holder.tvReceiveContent;
			// Received rewards hide the right-hand base panel that holds the own-side amount
			// layout.
			holder.rightBasePanel.setVisibility(View.GONE);
			if(message.getReward() != null){
				// Reward status 1 shows the amount, 2 shows a fixed reply-to-see hint, 3 shows
				// expiry tips in gray; any other status leaves the text unchanged.
				if (1 == message.getReward().getRewardStatus().intValue()) {
					holder.tvTotalFee.setText("￥" + price);
					holder.tvTotalFee.setTextColor(textColorRed);
				} else if (2 == message.getReward().getRewardStatus().intValue()) {
					// 收到打赏
					holder.tvTotalFee.setText("赏金回复可见");
					holder.tvTotalFee.setTextColor(textColorRed);
				} else if (3 == message.getReward().getRewardStatus().intValue()) {
					// 超期
					holder.tvTotalFee.setText(message.getReward().getExpiresTips());
					holder.tvTotalFee.setTextColor(textColorTips);
				}
			}
		}
		setMsgTime(message, commonViewHolder, position);
		if (message.getRewardModels() != null && message.getRewardModels().size() > 0) {
			setLinshangList(message, commonViewHolder, position);
		} else {
		  commonViewHolder.linshangList.removeAllViews();
		}

		// 在contextPanel这个view中保存此消息，用于长按菜单操作
		contextPanel.setTag(message);
		registerContextMenu(contextPanel);
		// Smiley codes in the text are rendered at 1.2 times the text size, e.g. a 40px text size
		// gives 48px icons.
		contentTextView.setText(emoticon.getSmileyCharSequence(message1, (int) (contentTextView.getTextSize() * 1.2), true));

	}

	/**
	 * 初始化文字消息
	 * 
	 * @param message
	 */
	protected void initMessageText(MessageModel message, MessageViewHolderFactory.TextViewHolder holder, int position) {
		// The message text is trimmed before emoticon conversion, so leading and trailing blanks
		// never show in the bubble.
		String content = message.getMessageTxt().trim();
		MessageViewHolderFactory.CommonViewHolder commonViewHolder = holder.commonViewHolder;
		View contextPanel;
		TextView contentTextView;
		// 设置信息的接收方向
		if (message.getMessageSendType() == 1) {
			// 发送信息
			contextPanel = holder.rightTextPanel;
			contentTextView = holder.tvSelfContent;
			ImageView ivMessageStatus = commonViewHolder.ivMessageStatus;
			ImageView ivRightAvatar = commonViewHolder.ivRightAvatar;
			// Clears the status icon state before setMessageStatus sets it again for this message.
			messageStatus(message, ivMessageStatus, null, ivRightAvatar);

			// 设置发送状态
			setMessageStatus(message, commonViewHolder);
			holder.rightBasePanel.setVisibility(View.VISIBLE);
		} else {
			contextPanel = holder.leftTextPanel;
			contentTextView = holder.tvReceiveContent;
			holder.rightBasePanel.setVisibility(View.GONE);

		}

		setMsgTime(message, commonViewHolder, position);
		if (message.getRewardModels() != null && message.getRewardModels().size() > 0) {
			setLinshangList(message, commonViewHolder, position);
		} else {
		  commonViewHolder.linshangList.removeAllViews();
		}

		// 在contextPanel这个view中保存此消息，用于长按菜单操作
		contextPanel.setTag(message);
		registerContextMenu(contextPanel);
		contentTextView.setText(emoticon.getSmileyCharSequence(content, (int) (contentTextView.getTextSize() * 1.2), true));
	}

	/**
	 * 设置领赏列表
	 * 
	 * @param message
	 * @param commonViewHolder
	 */
	private void setLinshangList(final MessageModel message, MessageViewHolderFactory.CommonViewHolder commonViewHolder, int position) {
		
	  // Rows are cleared first so rebinding a reused holder does not append a second set of claim
	  // rows.
	  commonViewHolder.linshangList.removeAllViews();
		int k = message.getRewardModels().size();
		// 此类消息只显示一条
		if (message.getMessageSendType() == 2) {
			// For send type 2 only the first reward model is shown; callers only get here with a
			// non-empty list, so index 0 exists.
			k = 1;
		}
		for (int i = 0; i < k; i++) {
			// Each row is inflated without a parent and then added to the holder's claim
			// container.
			View view = LayoutInflater.from(context).inflate(R.layout.session_item_lingsang_layout, null);
			TextView tvGetRewad = (TextView) view.findViewById(R.id.tv_getrewad_id);
			commonViewHolder.linshangList.addView(view);
			RewardModel rewardModel = (RewardModel) message.getRewardModels().get(i);
			// Own messages show the amount the user claimed; others show the reward model's tips
			// followed by ">".
			if (message.getMessageSendType() == 1) {
				String money = "";
				try {
					money = CommonUtils.changeF2Y(rewardModel.totalFee + "");

				} catch (Exception e) {
					e.printStackTrace();
				}
				tvGetRewad.setText("你已领赏 ￥" + money + " >");
			} else {
				tvGetRewad.setText(rewardModel.tips + ">");
			}
			// The listener captures message, so a tap routes by the bound message's send type: own
			// rewards open the income screen, others open the rule page in the in-app browser.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (message.getMessageSendType() == 1) {
						ActivityUtil.toMyincomeActivity(mContext);
					} else {
						// The rule page URL comes from a string resource and is passed under
						// "VALUE" with TAG "withdraw".
						String withURL = mContext.getString(R.string.weixinpay_rule_url);
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", withURL);
						bundle.putString("TAG", "withdraw");
						ActivityUtil.toBrowser(mContext, bundle);
					}
				}
			});
		}
	}

	/**
	 * 设置消息的时间
	 * 
	 * @param message
	 * @param commonViewHolder
	 * @param position
	 */
	private void setMsgTime(MessageModel message, MessageViewHolderFactory.CommonViewHolder commonViewHolder, int position) {
		// 设置消息的时间
		TextView tvMsgTime = commonViewHolder.tvMsgTime;
		// The header is shown for the first row and whenever the day or the HH:mm minute differs
		// from the previous row. Example: previous 10:05 and current 10:05 on the same day hides
		// it; 10:06 shows it.
		Date msgDate = message.getMessageDate();
		String HH_mm = "HH:mm";
		// 获得前一条记录
		MessageModel previousmsgModel = getPreviousMessage(position);
		if (previousmsgModel == null) {
			// 第一条记录
			tvMsgTime.setVisibility(View.VISIBLE);
			String msgTime = XyDateUtil.getMsgTime(msgDate);
			tvMsgTime.setText(msgTime);
		} else {
			Date previousMsgDate = previousmsgModel.getMessageDate();
			String currentMsgTime = XyDateUtil.getFormatTime(msgDate, HH_mm);
			String previousMsgTime = XyDateUtil.getFormatTime(previousMsgDate, HH_mm);
			String currentMsgData = XyDateUtil.getFormatTime(msgDate, "yyyy-MM-dd");
			String previousMsgData = XyDateUtil.getFormatTime(previousMsgDate, "yyyy-MM-dd");
			// Both day and minute must match to hide the header, so the same clock time on
			// different days still shows one.
			if (!currentMsgData.equals(previousMsgData) || !currentMsgTime.equals(previousMsgTime)) {
				tvMsgTime.setVisibility(View.VISIBLE);
				String msgTime = XyDateUtil.getMsgTime(msgDate);
				tvMsgTime.setText(msgTime);
			} else {
				tvMsgTime.setVisibility(View.GONE);
				// The text is cleared as well as hidden so a reused holder carries no stale time.
				tvMsgTime.setText(null);
			}
		}
	}

	/**
	 * @param position
	 * @return 返回前一条记录
	 */
	private MessageModel getPreviousMessage(int position) {
		// Depends on the subclass returning a non-null list, since size() is called on it
		// directly.
		ArrayList<MessageModel> messageDataList = getMessageDataList();
		MessageModel msgModel = null;
		// A single-item list and position 0 both yield null, which makes setMsgTime treat the row
		// as the first one.
		if (messageDataList.size() == 1) {
			msgModel = null;
		} else {
			if (position > 0) {
				msgModel = messageDataList.get(position - 1);
			}
		}
		return msgModel;

	}

	private void setMessageStatus(MessageModel message, final MessageViewHolderFactory.CommonViewHolder commonViewHolder) {

		ProgressBar progressBar = commonViewHolder.pbSelfStatus;
		ImageView ivMessageStatus = commonViewHolder.ivMessageStatus;
		// ResendMessageListener reads the message back from this tag, not from its constructor
		// argument.
		ivMessageStatus.setTag(message);
		ivMessageStatus.setOnClickListener(new ResendMessageListener(message));
	    
        // Status 8 hides both the spinner and the icon; any other status shows the spinner, and
        // the checks below may then override that.
        if(message.getSendStatus() == 8){
            progressBar.setVisibility(View.GONE);
            ivMessageStatus.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            ivMessageStatus.setVisibility(View.GONE);
        }
        // 发送失败
        if (message.getSendStatus() == 7) {
          progressBar.setVisibility(View.GONE);
          ivMessageStatus.setVisibility(View.VISIBLE);
          ivMessageStatus.setImageResource(R.drawable.chat_navi_send_fail_state);
        }
		// A non-empty reason always hides the spinner and shows the reason text, whatever the
		// status above chose.
		if (!TextUtils.isEmpty(message.getReason())) {
			progressBar.setVisibility(View.GONE);
			commonViewHolder.tvSendFail.setVisibility(View.VISIBLE);
			commonViewHolder.tvSendFail.setText(message.getReason());
		} else {
			commonViewHolder.tvSendFail.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化图片消息
	 * 
	 * @param message
	 */
	protected void initMessageImage(MessageModel message, MessageViewHolderFactory.PicViewHolder holder, int position) {
		// 本地的图片路径
		String filePath = getImagePath(message);
		MessageViewHolderFactory.CommonViewHolder commonViewHolder = holder.commonViewHolder;
		View contentPanel;
		// 发送图片
		if (message.getMessageSendType() == 1) {
			contentPanel = holder.ivSelfPicMask;
			// This path tag is temporary; the message replaces it near the end of this method.
			holder.ivSelfPicMask.setTag(filePath);
			holder.ivSelfPicMask.setOnClickListener(imageOnClickListener);
			if (!TextUtils.isEmpty(filePath)) {
				String url = filePath;
				if (filePath.startsWith("http://")) {
					url = XyImage.getImageSizeUrl(filePath, "200");
					imageLoader.displayImage(holder.ivSelfPic, url, false);
				}else{
					imageLoader.displayImageLocal(holder.ivSelfPic, url, false);
				}
			}
			setMessageStatus(message, commonViewHolder);
		} else {
			contentPanel = holder.ivReceivePicMask;
			// Received images always use the picture URL and ignore any local path.
			filePath = message.getPicUrl();
			holder.ivReceivePicMask.setTag(filePath);
			holder.ivReceivePicMask.setOnClickListener(imageOnClickListener);
			if (!LocalStringUtils.isEmpty(filePath)) {
                String url = XyImage.getImageSizeUrl(filePath, "200");
				imageLoader.displayImage(holder.ivReceivePic, url, false);
			}
		}
		
		// Time header and claim rows are handled the same way for every message kind.
		setMsgTime(message, commonViewHolder, position);
		if (message.getRewardModels() != null && message.getRewardModels().size() > 0) {
			setLinshangList(message, commonViewHolder, position);
		} else {
		  commonViewHolder.linshangList.removeAllViews();
		}
		
		// 在contentPanel这个view中保存此消息，用于长按菜单操作
		contentPanel.setTag(message);
		registerContextMenu(contentPanel);

	}

	private String getImagePath(MessageModel message) {
		String filePath;
		// For a resent message the local path is returned only when a picture URL exists;
		// otherwise the empty or null URL itself is returned.
		if (message.getResendMsg() == 1) {
			filePath = message.getPicUrl();
			if (!TextUtils.isEmpty(filePath)) {
				filePath = message.getPath();
			}
		} else {
			// Otherwise the local path is preferred, with the picture URL as fallback when the
			// path is empty.
			filePath = message.getPath();
			if (TextUtils.isEmpty(filePath)) {
				filePath = message.getPicUrl();
			}
		}
		return filePath;
	}

	/**
	 * 初始化语音消息
	 * 
	 * @param message
	 */
	protected void initMessageVoice(MessageModel message, MessageViewHolderFactory.VoiceViewHolder holder, int position) {
		String filePath;
		// Resent voice messages use the local recording; others prefer the voice URL and fall back
		// to the local path.
		if (message.getResendMsg() == 1) {
			filePath = message.getPath();
		} else {
			filePath = message.getVoiceUrl();
			if (TextUtils.isEmpty(filePath)) {
				filePath = message.getPath();
			}
		}

		MessageViewHolderFactory.CommonViewHolder commonViewHolder = holder.commonViewHolder;
		View audioPanel;
		if (message.getMessageSendType() == 1) {
			audioPanel = holder.voiceRightLayout;
			ImageView ivPlayIcon = holder.ivSelfPlayIcon;
			ImageView ivVoiceAnim = holder.ivSelfVoiceAnim;
			ProgressBar pbLoading = holder.pbSelfLoading;
			long voiceDuration = message.getVoiceDuration();
			/** 设置语音时长 */
			if (voiceDuration > 0) {
				resizeVoiceLayoutWidth(holder.voiceRightPopLayout, voiceDuration);
				holder.tvSelfVoiceDuration.setVisibility(View.VISIBLE);
				holder.tvSelfVoiceDuration.setText(message.getVoiceDuration() + "\"");
				// With a message id set and send status other than 8, the bubble drops back to the
				// default width. A pending send of a 10-second clip therefore shows a
				// default-width bubble until it is sent.
				if (!TextUtils.isEmpty(message.getMessageId())) {
					if (message.getSendStatus() == 8) {
						resizeVoiceLayoutWidth(holder.voiceRightPopLayout, voiceDuration);
					} else {
						resizeVoiceLayoutDefaultWidth(holder.voiceRightPopLayout);
					}
				} else {
					resizeVoiceLayoutWidth(holder.voiceRightPopLayout, voiceDuration);
				}
			} else {
				holder.tvSelfVoiceDuration.setVisibility(View.GONE);
				resizeVoiceLayoutDefaultWidth(holder.voiceRightPopLayout);
			}
			if (!TextUtils.isEmpty(filePath)) {
				if (filePath.startsWith("http://")) {
					filePath = XyStringHelper.getRealVoicePath(filePath);
				}
				// Type 1 marks the own side and 0 the received side in AudioHelper.playMsgVoice.
				int type = 1;
				// The message is only tagged on the audio panel when there is a playable path.
				audioPanel.setTag(message);
				new AudioHelper().playMsgVoice(context, filePath, filePath, holder.voiceRightLayout, ivPlayIcon, ivVoiceAnim, pbLoading, type);
			}

			// The unheard marker is never shown on own voice messages.
			holder.ivNewVoice.setVisibility(View.GONE);
			setMessageStatus(message, commonViewHolder);
		} else {

			long voiceDuration = message.getVoiceDuration();
			// Received messages always show the duration and size the bubble from it, even when it
			// is 0.
			holder.tvReceiveVoiceDuration.setText(voiceDuration + "\"");

			resizeVoiceLayoutWidth(holder.voiceLeftPopLayout, voiceDuration);

			audioPanel = holder.leftVoicePanel;

			ImageView ivPlayIcon = holder.ivReceivePlayIcon;
			ImageView ivVoiceAnim = holder.ivReceiveVoiceAnim;
			ProgressBar pbLoading = holder.pbReceiveLoading;
			if (!TextUtils.isEmpty(filePath)) {
				if (filePath.startsWith("http://")) {
					filePath = XyStringHelper.getRealVoicePath(filePath);
				}
				int type = 0;
				audioPanel.setTag(message);
				new AudioHelper().playMsgVoice(context, filePath, filePath, audioPanel, ivPlayIcon, ivVoiceAnim, pbLoading, type);
			}
			// The unheard marker shows until getAlreadyListen() returns 1.
			if (message.getAlreadyListen() == 1) {
				holder.ivNewVoice.setVisibility(View.GONE);
			} else {
				holder.ivNewVoice.setVisibility(View.VISIBLE);
			}
		}

		setMsgTime(message, commonViewHolder, position);
		if (message.getRewardModels() != null && message.getRewardModels().size() > 0) {
			setLinshangList(message, commonViewHolder, position);
		} else {
		commonViewHolder.linshangList.removeAllViews();
		}
		
		// The context menu is registered even when no path was found.
		registerContextMenu(audioPanel);

	}

	/**
	 * resize 语音time
	 * 
	 */
	private void resizeVoiceLayoutWidth(View view, long duration) {
		// Width grows by 4dp per second up to 35 seconds over the default width. At density 2 with
		// a 120px default, 10 seconds gives 8*10+120 = 200px, and 50 seconds is capped to 8*35+120
		// = 400px.
		long voiceDuration = duration >= 35 ? 35 : duration;
		float dimension = mContext.getResources().getDimension(R.dimen.msg_voice_pop_default_width);
		int voiceBasePx = DensityUtility.dip2px(mContext, 4);
		int width = (int) (voiceBasePx * (voiceDuration) + dimension);
		int screenWidth = DisplayUtil.getScreenWidth(mContext);
		// If the computed width reaches the screen width it is set to the screen width minus 200
		// pixels.
		if (width >= screenWidth) {
			width = screenWidth - 200;
		}

		Logger.d(TAG, "接收到消息气泡宽度：" + width);
		float height = mContext.getResources().getDimension(R.dimen.msg_voice_pop_default_height);
		// LinearLayout params are used, so the bubble's parent must be a LinearLayout for these to
		// apply; the left margin is 5dp.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, (int) height);
		lp.setMargins(DensityUtility.dip2px(mContext, 5), 0, 0, 0);
		view.setLayoutParams(lp);
	}

	private void resizeVoiceLayoutDefaultWidth(View view) {
		// Same height and 5dp left margin as the scaled bubble, but with the fixed default width.
		float width = mContext.getResources().getDimension(R.dimen.msg_voice_pop_default_width);
		float height = mContext.getResources().getDimension(R.dimen.msg_voice_pop_default_height);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width, (int) height);
		lp.setMargins(DensityUtility.dip2px(mContext, 5), 0, 0, 0);
		view.setLayoutParams(lp);

	}

	protected void initMessageGif(MessageModel message, MessageViewHolderFactory.GifEmoticonViewHolder holder, int position) {
	    MessageViewHolderFactory.CommonViewHolder commonViewHolder = holder.commonViewHolder;
		View view;
		if (message.getMessageSendType() == 1) {
			// The message text names a GIF emoticon, which emoticon maps to a drawable resource
			// id.
			int gifEmoticonRsId = emoticon.getGifEmoticonRsId(message.getMessageTxt());
			holder.gifRightEmoticon.setImageResource(gifEmoticonRsId);
			view = holder.rightEmoticonPanel;
            // 设置发送状态
            setMessageStatus(message, commonViewHolder);
		} else {
            int gifEmoticonRsId = emoticon.getGifEmoticonRsId(message.getMessageTxt());
            holder.gifLeftEmoticon.setImageResource(gifEmoticonRsId);
			view = holder.leftEmoticonPanel;
		}
		
		setMsgTime(message, commonViewHolder, position);
		if (message.getRewardModels() != null && message.getRewardModels().size() > 0) {
			setLinshangList(message, commonViewHolder, position);
		} else {
		commonViewHolder.linshangList.removeAllViews();
		}
		
		//在contextPanel这个view中保存此消息，用于长按菜单操作
	    view.setTag(message);
		registerContextMenu(view);

	}

	protected void initMessageLocation(MessageModel message, View rootView) {
		View contentPanel;
		// 发送位置
		if (message.getMessageSendType() == 1) {
			// Views are looked up by id in rootView rather than taken from a view holder.
			contentPanel = rootView.findViewById(R.id.session_item_location_right_context_panel);
			TextView addressTextView = (TextView) rootView.findViewById(R.id.session_item_location_right_address);
			ImageView ivMessageStatus = (ImageView) rootView.findViewById(R.id.session_item_right_message_status);
			ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.session_item_right_message_status_progress_bar);
			addressTextView.setText(message.getMessageTxt());
			contentPanel.setOnClickListener(locationOnClickListener);
			// On the own side the sending spinner is always hidden.
			progressBar.setVisibility(View.GONE);
		} else {
			contentPanel = rootView.findViewById(R.id.session_item_location_left_context_panel);
			TextView addressTextView = (TextView) rootView.findViewById(R.id.session_item_location_left_address);
			addressTextView.setText(message.getMessageTxt());
			contentPanel.setOnClickListener(locationOnClickListener);
		}
		// Unlike the other init methods, no time header, claim rows or message tag are set here.
		registerContextMenu(contentPanel);
	}

	protected void initMessageCard(MessageModel message, View rootView) {
		message.getMessageSendType();
	}

	/**
	 * 在聊天界面，长按事件菜单
	 */
	private void registerContextMenu(View view) {
		// Null views are skipped; registered views open the activity's context menu on long press.
		if (view != null) {
			mContext.registerForContextMenu(view);
		}
	}

	/**
	 * 根据发送还是接受 来区别显示发送信息的不同状态
	 */
	private void messageStatus(MessageModel msg, ImageView statusIv, ProgressBar progressBar, ImageView mAvatarImage) {
		if (null != msg) {
			if (null != progressBar) {
				progressBar.setVisibility(View.GONE);
			}
			// Resets icon state first so a reused view does not keep an earlier message's failure
			// icon or listener.
			statusIv.setTag(null);
			statusIv.setVisibility(View.GONE);
			statusIv.setOnClickListener(null);

			// Branches on the send type, not the send status: type 4 shows the failure icon and
			// type 6 the spinner.
			switch (msg.getMessageSendType()) {
			case 4:
				// 消息发送失败
				statusIv.setVisibility(View.VISIBLE);
				statusIv.setImageResource(R.drawable.chat_navi_send_fail_state);
				if (null != progressBar) {
					// When a spinner is given, it is chained by tags: the icon holds the spinner
					// and the spinner holds the message.
					progressBar.setTag(msg);
					statusIv.setTag(progressBar);
				}
				break;
			case 6:
				// 消息正在发送
				if (null != progressBar) {
					progressBar.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	}

	private class ResendMessageListener implements View.OnClickListener {

		private MessageModel message;

		public ResendMessageListener(MessageModel message) {
			this.message = message;
		}

		@Override
		public void onClick(View v) {
			// 会话界面，重发消息
			final MessageModel messageModel = (MessageModel) v.getTag();
			// The message is read from the clicked view's tag, which setMessageStatus set to the
			// bound message.
			Logger.d(TAG,"messageId:" + messageModel.getMessageId());
			Logger.d(TAG,"message content:" + messageModel.getMessageTxt());
			DialogFactory.createConfirmDialog(mContext, mContext.getString(R.string.resend_message), mContext
					.getString(R.string.resend_message_content), new DialogFactory.OnConfirmClickListener() {

				@Override
				public void onConfirmClick(DialogInterface dialog, int which) {
					// After confirmation, category 1 messages are resent as pictures and all
					// others as ordinary messages.
					if (mContext instanceof ConversationActivity) {
						ConversationActivity activity = (ConversationActivity) mContext;
						if (messageModel.getMessageCategory() == 1) {
							activity.resendPic(messageModel);
						} else {
							activity.resendMessage(messageModel);
						}
					}

				}
			}).show();
		}
	}
	private int getImageIndex(List<ImageItem> list, String imagePath) {
		int index = -1;
        // Linear search returning the first item whose non-empty path equals imagePath, or -1 when
        // none matches.
        for (int i = 0; i < list.size(); i++) {
            ImageItem item = list.get(i);
            String itemPath = item.getImagePath();
			if (!TextUtils.isEmpty(itemPath)&& itemPath.equals(imagePath)) {
				index = i;
				break;
			}
		}
		return index;
	}
}
