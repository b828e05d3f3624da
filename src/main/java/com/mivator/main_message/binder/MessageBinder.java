/*
 * Binds text bubbles, send-status indicators and failure reasons for chat rows. The text binders
 * render smileys at 1.2 times the view's text size, linkify http URLs, tag the row with its
 * message and register it for the activity's context menu. bindRightStatus chooses between a
 * progress spinner and a resend button from the send status and the reason. The resend button asks
 * for confirmation before handing the message back to the activity, which sends it again as an
 * image or as text.
 */
package com.mivator.main_message.binder;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivator.service.util.Logger;
import com.common.utils.SmileyHelper;
import com.common.utils.SystemUtils;
import com.mivator.helper.TextLinkHelper;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.activity.SingleConversationActivity;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class MessageBinder {

    private static final String TAG = MessageBinder.class.getSimpleName();

    /**
     * Created once when the class loads, using the application context, and shared by both text
     * binders.
     */
    private static SmileyHelper textFormatter = SmileyHelper.getInstance(ThreadUtils.getAppContext());


    public static void bindRightText(View itemView, MessageTable msg) {

        if (null != msg) {

            TextView tp = (TextView) itemView.findViewById(R.id.session_item_text_right_context);

            // Smileys are sized from the view's pixel text size; for example, 20px text gives
            // (int)(20 * 1.2) = 24px.
            int textSize = (int) (tp.getTextSize() * 1.2);
            tp.setText(textFormatter.applySmileys(msg.messagetext, textSize, true));
            TextLinkHelper.linkifyHttpUrls(tp, true);

            //处理单击长按事件
            itemView.setTag(msg);
            if (null != itemView && itemView.getContext() instanceof SingleConversationActivity) {
                SingleConversationActivity activity = (SingleConversationActivity) itemView
                        .getContext();
                activity.registerForContextMenu(itemView);
            }
        }

    }

    public static void bindRightStatus(View sendStatusView, MessageTable msg, int messageType) {
        if (msg != null) {

            ProgressBar sendingProgressBar = (ProgressBar) sendStatusView.findViewById(R.id.session_item_right_message_status_progress_bar);
            ImageView resendButton = (ImageView) sendStatusView.findViewById(R.id.session_item_right_message_status);

            resendButton.setTag(msg);
            // The resend handler reads the message from this tag, so the tag and the listener are
            // set together on every bind.
            resendButton.setOnClickListener(new ResendClickListener(msg));

            // Later checks override earlier ones, so the order matters. Status 8 hides both views.
            // Statuses 7 and 4 show the resend button with the fail icon. Any other status starts
            // with the spinner shown, and a non-empty reason then hides it unless the status is 6
            // or 8. For example, status 3 with reason "x" ends with both the spinner and the
            // button hidden.
            if (msg.getSendStatus() == 8) {
                sendingProgressBar.setVisibility(View.GONE);
                resendButton.setVisibility(View.GONE);
            } else {
                sendingProgressBar.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
            }

            if (msg.getSendStatus() == 7) {
                sendingProgressBar.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                resendButton.setImageResource(R.drawable.chat_navi_send_fail_state);
            }

            //发送失败
            if (msg.getSendStatus() == 4) {
                sendingProgressBar.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                resendButton.setImageResource(R.drawable.chat_navi_send_fail_state);
            }

            //有失败原因时隐藏转轮
            if (msg.getSendStatus() != 6 && msg.getSendStatus() != 8 && !TextUtils.isEmpty(msg.getReason())) {
                sendingProgressBar.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Shows the reason only for statuses other than 6 and 8 and only when it is non-empty. This is
     * the same case in which bindRightStatus hides the spinner.
     */
    public static void bindFailReason(TextView failReasonView, MessageTable msg) {
        if (msg != null) {

            if (msg.getSendStatus() == 6) {
                failReasonView.setVisibility(View.GONE);

            } else if (msg.getSendStatus() == 8) {
                failReasonView.setVisibility(View.GONE);

            } else if (!TextUtils.isEmpty(msg.getReason())) {  //显示失败原因
                failReasonView.setVisibility(View.VISIBLE);
                failReasonView.setText(msg.getReason());

            } else {
                failReasonView.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Mirrors bindRightText but targets the left-side text view.
     */
    public static void bindLeftText(View itemView, MessageTable msg) {


        if (null != msg) {
            TextView tp = (TextView) itemView.findViewById(R.id.session_item_text_left_context);

            int textSize = (int) (tp.getTextSize() * 1.2);
            tp.setText(textFormatter.applySmileys(msg.messagetext, textSize, true));
            TextLinkHelper.linkifyHttpUrls(tp, true);

            //处理单击长按事件
            itemView.setTag(msg);
            if (null != itemView && itemView.getContext() instanceof SingleConversationActivity) {
                SingleConversationActivity activity = (SingleConversationActivity) itemView
                        .getContext();
                activity.registerForContextMenu(itemView);
            }
        }

    }





    private static class ResendClickListener implements View.OnClickListener {

        private MessageTable message;

        public ResendClickListener(MessageTable msg) {
            message = msg;
        }

        @Override
        public void onClick(View view) {
            if (view.getContext() instanceof SingleConversationActivity) {
                final SingleConversationActivity activity = (SingleConversationActivity) view
                        .getContext();

                // The message comes from the tag set in bindRightStatus, not from the field passed
                // to the constructor, so the cast relies on that tag.
                final MessageTable table = (MessageTable) view.getTag();
                Logger.d(TAG, "messageId:" + table.getMessageId());
                Logger.d(TAG, "message content:" + table.getMessagetext());
                // Nothing is sent until the dialog button is pressed; category 1 goes to sendImage
                // and every other category to sendMessage.
                SystemUtils.showDialogSafely(activity, activity.getString(R.string.resend_message),
                        activity.getString(R.string.resend_message_content),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (table.getMessagecategory() == 1) {
                                    activity.sendImage(table);
                                } else {
                                    activity.sendMessage(table);
                                }
                            }
                        });

            }
        }
    }

}
