/*
 * Looks up the views of a chat row once and keeps them in a holder object. Each init method takes
 * an inflated row and a holder the caller created. It fills the shared part through initCommon,
 * then its own views by id, and returns that same holder. Text, picture, voice and emoticon rows
 * all look up session_left_panel and session_right_panel, so each of those layouts must carry both
 * ids for its side panels.
 */
package com.mivator.ui.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivator.main.R;

/**
 * View holders of the chat rows: each row has the other side's panel on the left and one's own on the
 * right, over the shared avatar, time and status views.
 */
public class MessageViewHolderFactory {

    /**
     * Holds the views that every message row type shares, filled only by initCommon. Any of them
     * is null when the row's layout lacks its id, so code using a view must allow for that.
     */
    public static class CommonViewHolder {
        public View avatarLeftPanel;
        public View avatarRightPanel;
        public ImageView ivLeftAvatar;
        public ImageView ivRightAvatar;
        public TextView tvMsgTime;
        public ImageView ivMessageStatus;
        public ProgressBar pbSelfStatus;
        public TextView tvSendFail;
        public LinearLayout linshangList;
    }

    /**
     * Text rows keep the receive content and the self content in separate left and right panels.
     * rightBasePanel is another right-side view looked up by its own id.
     */
    public static class TextViewHolder {
        public CommonViewHolder commonViewHolder;
        public View leftTextPanel;
        public View rightTextPanel;
        public View rightBasePanel;
        public TextView tvReceiveContent;
        public TextView tvSelfContent;
    }

    /**
     * Extends the text holder, so one row carries both the text views and the dashang views.
     * initDashangViewHolder fills the inherited fields as well as these.
     */
    public static class DashangViewHolder extends TextViewHolder {
        public View rlDashang;
        public TextView tvContent;
        public TextView tvTotalFee;
        public ImageView ivRightIcon;
    }

    /**
     * Each side has a picture view and a separate mask view.
     */
    public static class PicViewHolder {
        public CommonViewHolder commonViewHolder;
        public View leftPicPanel;
        public View rightPicPanel;
        public ImageView ivReceivePic;
        public ImageView ivReceivePicMask;
        public ImageView ivSelfPic;
        public ImageView ivSelfPicMask;
    }

    /**
     * Both sides have a play icon, an animation, a loading bar and a duration. ivNewVoice has no
     * self-side counterpart, and voiceRightLayout has no left-side one.
     */
    public static class VoiceViewHolder {
        public CommonViewHolder commonViewHolder;
        public View leftVoicePanel;
        public View rightVoicePanel;
        public View voiceLeftPopLayout;
        public View voiceRightLayout;
        public View voiceRightPopLayout;
        public ImageView ivReceivePlayIcon;
        public ImageView ivReceiveVoiceAnim;
        public ProgressBar pbReceiveLoading;
        public TextView tvReceiveVoiceDuration;
        public ImageView ivNewVoice;
        public ImageView ivSelfPlayIcon;
        public ImageView ivSelfVoiceAnim;
        public ProgressBar pbSelfLoading;
        public TextView tvSelfVoiceDuration;
    }

    /**
     * One image view per side for the emoticon, each inside its side panel.
     */
    public static class GifEmoticonViewHolder {
        public CommonViewHolder commonViewHolder;
        public View leftEmoticonPanel;
        public View rightEmoticonPanel;
        public ImageView gifLeftEmoticon;
        public ImageView gifRightEmoticon;
    }

    /**
     * Builds a fresh holder for the views every row type has. The casts throw ClassCastException
     * when a layout puts another view class under one of these ids, while a missing id just leaves
     * null.
     */
    private static CommonViewHolder initCommon(View row) {
        CommonViewHolder holder = new CommonViewHolder();
        holder.avatarLeftPanel = row.findViewById(R.id.session_avatar_left_panel);
        holder.avatarRightPanel = row.findViewById(R.id.session_avatar_right_panel);
        holder.ivLeftAvatar = (ImageView) row.findViewById(R.id.session_left_avatar);
        holder.ivRightAvatar = (ImageView) row.findViewById(R.id.session_right_avatar);
        holder.tvMsgTime = (TextView) row.findViewById(R.id.session_msg_time);
        holder.ivMessageStatus = (ImageView) row.findViewById(R.id.session_msg_status);
        holder.pbSelfStatus = (ProgressBar) row.findViewById(R.id.session_self_status);
        holder.tvSendFail = (TextView) row.findViewById(R.id.session_send_fail);
        holder.linshangList = (LinearLayout) row.findViewById(R.id.session_linshang_list);
        return holder;
    }

    /**
     * Overwrites every text field of the given holder, including a new commonViewHolder. Calling
     * it again with another row rebinds the holder fully.
     */
    public static TextViewHolder initTextViewHolder(View row, TextViewHolder holder) {
        holder.commonViewHolder = initCommon(row);
        holder.leftTextPanel = row.findViewById(R.id.session_left_panel);
        holder.rightTextPanel = row.findViewById(R.id.session_right_panel);
        holder.rightBasePanel = row.findViewById(R.id.session_right_base_panel);
        holder.tvReceiveContent = (TextView) row.findViewById(R.id.session_receive_content);
        holder.tvSelfContent = (TextView) row.findViewById(R.id.session_self_content);
        return holder;
    }

    public static DashangViewHolder initDashangViewHolder(View row, DashangViewHolder holder) {
        // Fills the inherited text and common fields first, then looks up the dashang views in the
        // same row.
        initTextViewHolder(row, holder);
        holder.rlDashang = row.findViewById(R.id.session_dashang_layout);
        holder.tvContent = (TextView) row.findViewById(R.id.session_dashang_content);
        holder.tvTotalFee = (TextView) row.findViewById(R.id.session_dashang_total_fee);
        holder.ivRightIcon = (ImageView) row.findViewById(R.id.session_dashang_icon);
        return holder;
    }

    /**
     * Looks up the same panel ids as the text rows, so the picture layout must use
     * session_left_panel and session_right_panel too.
     */
    public static PicViewHolder initPicViewHolder(View row, PicViewHolder holder) {
        holder.commonViewHolder = initCommon(row);
        holder.leftPicPanel = row.findViewById(R.id.session_left_panel);
        holder.rightPicPanel = row.findViewById(R.id.session_right_panel);
        holder.ivReceivePic = (ImageView) row.findViewById(R.id.session_receive_pic);
        holder.ivReceivePicMask = (ImageView) row.findViewById(R.id.session_receive_pic_mask);
        holder.ivSelfPic = (ImageView) row.findViewById(R.id.session_self_pic);
        holder.ivSelfPicMask = (ImageView) row.findViewById(R.id.session_self_pic_mask);
        return holder;
    }

    /**
     * Each of these ids must be in the voice row layout; a missing one leaves its field null
     * rather than failing here.
     */
    public static VoiceViewHolder initVoiceViewHolder(View row, VoiceViewHolder holder) {
        holder.commonViewHolder = initCommon(row);
        holder.leftVoicePanel = row.findViewById(R.id.session_left_panel);
        holder.rightVoicePanel = row.findViewById(R.id.session_right_panel);
        holder.voiceLeftPopLayout = row.findViewById(R.id.session_voice_left_pop);
        holder.voiceRightLayout = row.findViewById(R.id.session_voice_right_layout);
        holder.voiceRightPopLayout = row.findViewById(R.id.session_voice_right_pop);
        holder.ivReceivePlayIcon = (ImageView) row.findViewById(R.id.session_receive_play_icon);
        holder.ivReceiveVoiceAnim = (ImageView) row.findViewById(R.id.session_receive_voice_anim);
        holder.pbReceiveLoading = (ProgressBar) row.findViewById(R.id.session_receive_loading);
        holder.tvReceiveVoiceDuration = (TextView) row.findViewById(R.id.session_receive_voice_duration);
        holder.ivNewVoice = (ImageView) row.findViewById(R.id.session_new_voice);
        holder.ivSelfPlayIcon = (ImageView) row.findViewById(R.id.session_self_play_icon);
        holder.ivSelfVoiceAnim = (ImageView) row.findViewById(R.id.session_self_voice_anim);
        holder.pbSelfLoading = (ProgressBar) row.findViewById(R.id.session_self_loading);
        holder.tvSelfVoiceDuration = (TextView) row.findViewById(R.id.session_self_voice_duration);
        return holder;
    }

    /**
     * Follows the same steps as the picture holder: the shared part first, then the two side
     * panels and their emoticon image views.
     */
    public static GifEmoticonViewHolder initGiGifEmoticonViewHolder(View row, GifEmoticonViewHolder holder) {
        holder.commonViewHolder = initCommon(row);
        holder.leftEmoticonPanel = row.findViewById(R.id.session_left_panel);
        holder.rightEmoticonPanel = row.findViewById(R.id.session_right_panel);
        holder.gifLeftEmoticon = (ImageView) row.findViewById(R.id.session_left_emoticon);
        holder.gifRightEmoticon = (ImageView) row.findViewById(R.id.session_right_emoticon);
        return holder;
    }
}
