/*
 * Sizes voice bubbles and wires them for playback. setVoiceWidth resolves the audio path, picks
 * the right- or left-side views by send type and sets the duration label and bubble width. It then
 * hands the path, with the play button, animation and progress views, to a new AudioHelper. Width
 * either grows with duration up to a cap through bindVoiceBubbleWidth or falls back to the fixed
 * size of bindDefaultVoiceBubble. Last, the played view is registered for the activity's context
 * menu.
 */
package com.mivator.main_message.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.utils.AudioHelper;
import com.mivator.utils.XyStringHelper;
import com.mivator.service.util.Logger;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.activity.SingleConversationActivity;

import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ScreenUtils;

public class VoiceBinder {



    /**
     * Width is the default width plus 4dp per second, with seconds capped at 35. If dip2px(4)
     * yields 8px, a 10-second clip adds 80px and a 60-second clip adds 280px. A result at or above
     * screen width becomes screen width minus 200px. The new LinearLayout params replace the
     * view's own, so its parent is expected to be a LinearLayout.
     */
    private static void bindVoiceBubbleWidth(View itemView, long voice_duration, Context context) {

        if (voice_duration >= 35) {
            voice_duration = 35;
        }

        int calWidth = (int) (context.getResources().getDimension(R.dimen.msg_voice_pop_default_width)
                + DensityUtility.dip2px(context, 4.0F) * voice_duration);
        int screenWidth = ScreenUtils.getScreenWidth();

        if (calWidth >= screenWidth) {
            calWidth = screenWidth - 200;
        }

        Logger.d("TAG", "接收到消息气泡宽度："  + calWidth);
        float containerWidth = calWidth;

        float containerHeight = context.getResources().getDimension(R.dimen.msg_voice_pop_default_height);
        LinearLayout.LayoutParams voicePopLP = new LinearLayout.LayoutParams(
                (int) containerWidth, (int) containerHeight);
        // Both width paths use the same 5dp left margin and the default height, so only the width
        // differs between them.
        voicePopLP.setMargins(DensityUtility.dip2px(context, 5.0F), 0, 0, 0);
        itemView.setLayoutParams(voicePopLP);
    }

    private static void bindDefaultVoiceBubble(View itemView, Context context) {
        float containerWidth = context.getResources().getDimension(R.dimen.msg_voice_pop_default_width);
        float containerHeight = context.getResources().getDimension(R.dimen.msg_voice_pop_default_height);
        LinearLayout.LayoutParams voicePopLP = new LinearLayout.LayoutParams((int) containerWidth, (int) containerHeight);
        voicePopLP.setMargins(DensityUtility.dip2px(context, 5.0F), 0, 0, 0);
        itemView.setLayoutParams(voicePopLP);
    }


    public static void setVoiceWidth(View itemView, MessageTable msg, int messageType) {
        if (null == msg) {
            return;
        }

        Context ctx = itemView.getContext();

        View bp = null;
        // 获取语音文件路径
        String voice_path = "";
        // Resent messages use only the local file; other messages prefer the voice URL and fall
        // back to the file path.
        if (msg.getResendMsg() == 1) {//发送消息重发
            voice_path = msg.getFilepath();
        } else {
            voice_path = msg.getVoiceurl();
            if (TextUtils.isEmpty(voice_path)) {
                voice_path = msg.getFilepath();
            }
        }

        if (msg.getMessagesendtype() == 1) {

            //显示语音播放、播放动画、播放进度条、播放时长
            ImageView playBt = (ImageView) itemView.findViewById(R.id.timeline_voice_right_play_id);
            ImageView animView = (ImageView) itemView.findViewById(R.id.iv_voice_right_anim);
            ProgressBar loadingProgressBar = (ProgressBar) itemView.findViewById(R.id.pb_loading_right_voice);
            TextView voiceSeconds = (TextView) itemView.findViewById(R.id.timeline_voice_right_seconds_id);
            View voicePopLayout = itemView.findViewById(R.id.right_voice_pop_layout);


            //设置时长和动态宽度

            long voice_duration = msg.getVoiceduration();
            // A duration of zero or less hides the seconds label and uses the default bubble
            // width.
            if (voice_duration > 0) {


                bindVoiceBubbleWidth(voicePopLayout, voice_duration, ctx);
                // 显示时间
                voiceSeconds.setVisibility(View.VISIBLE);
                voiceSeconds.setText(msg.getVoiceduration() + "\"");

                // The width set above is recomputed here. A message with an ID and a status other
                // than 8 ends at the default width, so only status 8, or a message without an ID,
                // keeps the duration-based width.
                if (!TextUtils.isEmpty(msg.getMessageId())) {
                    if (msg.getSendStatus() == 8) {
                        bindVoiceBubbleWidth(voicePopLayout, voice_duration, ctx);
                    } else {
                        bindDefaultVoiceBubble(voicePopLayout, ctx);
                    }
                } else {
                    bindVoiceBubbleWidth(voicePopLayout, voice_duration, ctx);
                }


            } else {
                // 显示时间
                voiceSeconds.setVisibility(View.GONE);
                bindDefaultVoiceBubble(voicePopLayout, ctx); //显示默认宽度的气泡
            }


            if (!TextUtils.isEmpty(voice_path)) {

                // http addresses are converted through XyStringHelper.getRealVoicePath before
                // playback; the same resulting path is passed in both path arguments.
                if (voice_path.startsWith("http://")) {
                    voice_path = XyStringHelper.getRealVoicePath(voice_path);
                }
                
                itemView.setTag(msg);
                // The right side uses the whole row as the playback target and passes 1 as the
                // last argument; the left side uses its play panel and passes 0.
                new AudioHelper().setupVoice(ctx,
                        voice_path, voice_path,
                        itemView, playBt,
                        animView, loadingProgressBar,
                        1);

            }

            // bp holds the view for the context menu: the whole row on the right, the play panel
            // on the left.
            bp = itemView;
            
        } else {

            TextView voiceSeconds = (TextView) itemView.findViewById(R.id.timeline_voice_seconds_id);
            View voicePopLayout = itemView.findViewById(R.id.left_voice_pop_layout);
            View voicePlayPanel = itemView.findViewById(R.id.session_item_voice_left_context_panel);
            ImageView isListen = (ImageView) itemView.findViewById(R.id.session_item_voice_left_is_listen);

            long voice_duration = msg.getVoiceduration();
            voiceSeconds.setText(msg.getVoiceduration() + "\"");
            // The left side always sizes by duration; a duration of 0 gives exactly the default
            // width, because nothing is added.
            bindVoiceBubbleWidth(voicePopLayout, voice_duration, ctx);

            //显示语音播放、播放动画、播放进度条
            ImageView playBt = (ImageView) itemView.findViewById(R.id.timeline_voice_play_id);
            ImageView animView = (ImageView) itemView.findViewById(R.id.iv_voice_anim);
            ProgressBar loadingProgressBar = (ProgressBar) itemView.findViewById(R.id.pb_loading_voice);

            if (!TextUtils.isEmpty(voice_path)) {

                if (voice_path.startsWith("http://")) {
                    voice_path = XyStringHelper.getRealVoicePath(voice_path);
                }

                voicePlayPanel.setTag(msg);
                new AudioHelper().setupVoice(ctx,
                        voice_path, voice_path,
                        voicePlayPanel, playBt,
                        animView, loadingProgressBar,
                        0);

            }

            // The unread marker is shown unless alreadyListen is exactly 1.
            if (msg.getAlreadyListen() == 1) {
                isListen.setVisibility(View.GONE);
            } else {
                isListen.setVisibility(View.VISIBLE);
            }

            bp = voicePlayPanel;

        }

        //处理单击长按事件
        if (itemView.getContext() instanceof SingleConversationActivity) {
            SingleConversationActivity activity = (SingleConversationActivity) itemView
                    .getContext();
            activity.registerForContextMenu(bp);
        }

    }
}
