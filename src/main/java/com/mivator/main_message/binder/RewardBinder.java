/*
 * Renders gift (reward) messages and reacts to taps on them. bindRewardItem fills the right- or
 * left-side gift views from the message's reward record, loadGiftIcon loads the gift picture with
 * Glide, and bindRewardStatusList rebuilds a list of claimed rows. A listener from
 * rewardClickListener requests reward details from MessageManager. createRewardCallback then shows
 * a tip dialog or opens MyIncomeActivity, depending on send type and reward status. showRewardTip
 * uses the static dialogShowing flag so that at most one tip dialog is open at a time.
 */
package com.mivator.main_message.binder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.common.utils.ActivityIntentUtil;
import com.common.utils.SystemUtils;
import com.common.utils.TextSpanUtils;
import com.common.utils.ToastUtil;
import com.mivator.dashang.DaShangNetManager;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.activity.SingleConversationActivity;
import com.mivator.main_message.response.RewardDetailResponse;
import com.mivator.main_message.service.MessageManager;
import com.mivator.myincome.MyIncomeActivity;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RewardBinder {

    /**
     * True means no tip dialog is open. It is set false when a dialog is shown and back to true
     * when that dialog is dismissed. Being static, it is shared across all activities.
     */
    public static boolean dialogShowing = true;


    /**
     * msg.getReward() must be non-null at tap time; subscribe() starts the request with the
     * callback below, and taps outside SingleConversationActivity do nothing.
     */
    public static View.OnClickListener rewardClickListener(final MessageTable msg) {
        return new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (v.getContext() instanceof SingleConversationActivity) {
                    SingleConversationActivity activity = (SingleConversationActivity) v.getContext();
                    int rewardID = msg.getReward().getId();
                    MessageManager.getInstance().getRewardDetail(rewardID, createRewardCallback(activity, msg.getMessagesendtype())).subscribe();
                }
            }
        };
    }

    /**
     * Only responses with success set lead to any action, and server failures show the message as
     * a short toast. Send types other than 1 and 2, and reward statuses outside 1 to 3, do
     * nothing.
     */
    public static HttpCallback<RewardDetailResponse> createRewardCallback(final Activity activity, final int sendType) {
        return new HttpCallback<RewardDetailResponse>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
            }

            @Override
            public void onSuccess(RewardDetailResponse rewardDetailResponse) {

                if (rewardDetailResponse.success) {
                    // For send type 1, status 2 shows fixed waiting text, while statuses 1 and 3
                    // show the server-supplied tips.
                    if (sendType == 1) { // 自己发的礼物
                        if (rewardDetailResponse.data.rewardStatus == 2) {
                            showRewardTip(activity, "等待对方领取礼物");
                        } else if (rewardDetailResponse.data.rewardStatus == 1) {
                            showRewardTip(activity, rewardDetailResponse.data.tips);
                        } else if (rewardDetailResponse.data.rewardStatus == 3) {
                            showRewardTip(activity, rewardDetailResponse.data.tips);
                        }
                    } else if (sendType == 2) { // 对方发的礼物

                        // For send type 2, status 1 opens MyIncomeActivity, status 2 shows a fixed
                        // hint and status 3 shows the server tips.
                        if (rewardDetailResponse.data.rewardStatus == 1) {
                            ActivityIntentUtil.startActivity2(activity, MyIncomeActivity.class);
                        } else if (rewardDetailResponse.data.rewardStatus == 2) {
                            showRewardTip(activity, "回复私信即得礼物");
                        } else if (rewardDetailResponse.data.rewardStatus == 3) {
                            showRewardTip(activity, rewardDetailResponse.data.tips);
                        }

                    }
                }

            }
        };
    }


    /**
     * A dialog is built on every call but shown only if no other tip is open and the activity is
     * not finishing; otherwise it is dropped, not queued.
     */
    public static void showRewardTip(Activity activity, String tip) {
        com.afollestad.materialdialogs.AlertDialogWrapper.Builder tipDialog = SystemUtils.createAlertDialog(activity, tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Resetting the flag on dismiss, not on the button, also frees it when the dialog is
        // cancelled, since a cancel ends in a dismiss.
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = true;
            }
        });

        // 同一时间只弹出一个提示框
        if (dialogShowing && !activity.isFinishing()) {
            dialogShowing = false;
            tipDialog.show();
        }

    }

    /**
     * reardType is used only as the fallback status when the message has no reward record; in that
     * case the picture, counts and message text stay empty or zero.
     */
    public static void bindRewardItem(View itemView, final MessageTable msg, int reardType) {

        if (msg != null) {

            String giftPicStr = "";
            int giftNO = 0;
            int rewardNum = 0;
            int totalFeeNum = 0;
            String msgContent = "";
            // 无打赏信息时沿用传入的状态
            int rewardStatus = reardType;
            String rewardTip = "";
            if (null != msg.getReward()) {

                giftPicStr = msg.getReward().getGiftPicUrl();
                giftNO = msg.getReward().getGiftNo();
                rewardNum = msg.getReward().getRewardNum();
                totalFeeNum = msg.getReward().getTotalFee();
                rewardStatus = msg.getReward().getRewardStatus();
                msgContent = msg.getMessagetext();
                rewardTip = msg.getReward().getTips();
            }


            // Send type 1 fills the right-side views and 2 fills the left-side views; any other
            // type skips straight to the tag and context-menu step.
            if (msg.getMessagesendtype() == 1) {

                ImageView ivRewardGiftIconRight = (ImageView) itemView.findViewById(R.id.right_dashang_gift_icon);
                TextView tvRewardTipsRight = (TextView) itemView.findViewById(R.id.right_dashang_tips_tv);
                TextView tvRewardTotalFeeRight = (TextView) itemView.findViewById(R.id.right_dashang_totalfee_id);
                TextView tvMsgContentRight = (TextView) itemView.findViewById(R.id.right_dashang_msg_content);
                View rightExpiredMask = itemView.findViewById(R.id.right_expired_mask);
                TextView tvRightExpiredText = (TextView) itemView.findViewById(R.id.right_expired_tv);

                loadGiftIcon(ivRewardGiftIconRight, giftPicStr, giftNO);

                // A status outside 1 to 3 leaves the tip text and the expired mask as an earlier
                // bind left them on this view.
                if (rewardStatus == 1) { //已领取
                    tvRewardTipsRight.setText("已领取 X" + rewardNum);
                    rightExpiredMask.setVisibility(View.GONE);
                    tvRightExpiredText.setVisibility(View.GONE);
                } else if (rewardStatus == 2) { //等待领取
                    tvRewardTipsRight.setText(rewardTip);
                    rightExpiredMask.setVisibility(View.GONE);
                    tvRightExpiredText.setVisibility(View.GONE);
                } else if (rewardStatus == 3) { //已过期
                    tvRewardTipsRight.setText("送" + rewardNum + "个礼物，回复领取");
                    tvRewardTipsRight.setTextColor(Color.parseColor("#999999"));
                    rightExpiredMask.setVisibility(View.VISIBLE);
                    tvRightExpiredText.setVisibility(View.VISIBLE);

                }

                // Builds e.g. "50 颜票" (length 5) and spans indices 3 to 5, which is always the
                // last two characters, the unit after the number.
                String totalFeeText = totalFeeNum + " 颜票";
                tvRewardTotalFeeRight.setText(TextSpanUtils.applySpan(totalFeeText,
                        totalFeeText.length() - 2, totalFeeText.length()));
                // Drops everything up to and including the first ']', so the bracketed prefix
                // followed by "thanks" shows as "thanks"; other text is shown as is.
                if (msgContent.startsWith("[送出礼物]")) {
                    tvMsgContentRight.setText(msgContent.substring(msgContent.indexOf(']') + 1, msgContent.length()));
                } else {
                    tvMsgContentRight.setText(msgContent);
                }

            } else if (msg.getMessagesendtype() == 2) {

                ImageView ivRewardGiftIconLeft = (ImageView) itemView.findViewById(R.id.left_dashang_gift_icon);
                TextView tvRewardTipsLeft = (TextView) itemView.findViewById(R.id.left_dashang_tips_tv);
                TextView tvRewardTotalFeeLeft = (TextView) itemView.findViewById(R.id.left_dashang_totalfee_id);
                TextView tvMsgContentLeft = (TextView) itemView.findViewById(R.id.left_dashang_msg_content);
                View leftExpiredMask = itemView.findViewById(R.id.left_expired_mask);
                TextView tvLeftExpiredText = (TextView) itemView.findViewById(R.id.left_expired_tv);

                loadGiftIcon(ivRewardGiftIconLeft, giftPicStr, giftNO);
                if (rewardStatus == 1) { //已领取
                    tvRewardTipsLeft.setText("已领取 X" + rewardNum);
                    leftExpiredMask.setVisibility(View.GONE);
                    tvLeftExpiredText.setVisibility(View.GONE);
                } else if (rewardStatus == 2) { //等待领取
                    tvRewardTipsLeft.setText(rewardTip);
                    leftExpiredMask.setVisibility(View.GONE);
                    tvLeftExpiredText.setVisibility(View.GONE);
                } else if (rewardStatus == 3) { //已过期
                    tvRewardTipsLeft.setText("已过期，无法领取");
                    tvRewardTipsLeft.setTextColor(Color.parseColor("#999999"));
                    leftExpiredMask.setVisibility(View.VISIBLE);
                    tvLeftExpiredText.setVisibility(View.VISIBLE);
                }

                String totalFeeText = totalFeeNum + " 颜票";
                tvRewardTotalFeeLeft.setText(TextSpanUtils.applySpan(totalFeeText,
                        totalFeeText.length() - 2, totalFeeText.length()));

                if (msgContent.startsWith("[收到礼物]")) {
                    tvMsgContentLeft.setText(msgContent.substring(msgContent.indexOf(']') + 1, msgContent.length()));
                } else {
                    tvMsgContentLeft.setText(msgContent);
                }
            }

            //处理单击长按事件
            itemView.setTag(msg);
            // Runs for every send type, so even unknown types get the message tag and a long-press
            // menu.
            if (null != itemView && itemView.getContext() instanceof SingleConversationActivity) {
                SingleConversationActivity activity = (SingleConversationActivity) itemView
                        .getContext();
                activity.registerForContextMenu(itemView);
            }
        }

    }

    /**
     * Uses the message's own picture URL first, and otherwise looks the icon up by gift number;
     * Util.isOnMainThread() must hold or nothing loads.
     */
    public static void loadGiftIcon(ImageView iconImageView, String giftPicStr, int giftNO) {
        if (!TextUtils.isEmpty(giftPicStr)) {
            // The load happens only on the main thread and with the application context, so it is
            // not tied to the activity's lifecycle.
            if (Util.isOnMainThread()) {
                Glide.with(ThreadUtils.getAppContext()).load(giftPicStr).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(iconImageView);
            }
        } else {
            // Fallback when the message carries no picture URL: the gift number is mapped to an
            // icon URL by DaShangNetManager.
            String giftIconUrl = DaShangNetManager.getInstance().getGiftPic(giftNO);
            if (Util.isOnMainThread()) {
                Glide.with(ThreadUtils.getAppContext()).load(giftIconUrl).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(iconImageView);
            }
        }
    }

    /**
     * Clears the list, then inflates one row per reward. A message with send type 2 shows a single
     * row regardless of count, so 3 rewards give 3 rows for an own gift but 1 for a peer gift.
     * llRewardStatusList must be non-null whenever msg has rewards, because its context is read.
     */
    public static void bindRewardStatusList(LinearLayout llRewardStatusList, final MessageTable msg, int reardType) {

        if (llRewardStatusList != null) {
            llRewardStatusList.removeAllViews();
        }

        if (msg != null && msg.getRewardsSize() > 0) {
            Context context = llRewardStatusList.getContext();
            int rewardsSize = msg.getRewardsSize();
            if (msg.getMessagesendtype() == 2) { //对方发的礼物只显示对方领取状态
                rewardsSize = 1;
            }
            for (int i = 0; i < rewardsSize; i++) {
                // Inflated with a null parent, so the row's root layout_ attributes are ignored
                // and addView applies the LinearLayout's default layout params.
                View rewardItemView = LayoutInflater.from(context).inflate(R.layout.session_item_lingsang_layout, null);
                TextView tvGetReward = (TextView) rewardItemView.findViewById(R.id.tv_getrewad_id);
                llRewardStatusList.addView(rewardItemView);
                if (msg.getMessagesendtype() == 1) { //自己发出去的礼物
                    tvGetReward.setText("已领取");
                } else {
                    tvGetReward.setText("对方已领取");
                }
            }
        }
    }


}
