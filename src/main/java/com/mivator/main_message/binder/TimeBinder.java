/*
 * Writes a message's timestamp into a TextView: time only for display type 1, full date and time
 * for type 2, and an empty string for any other type. A null message leaves the text unchanged.
 */
package com.mivator.main_message.binder;

import android.widget.TextView;

import com.mivator.service.util.XyDateUtil;
import com.mivator.main_message.DB.table.MessageTable;

public class TimeBinder {

    public static void bindMessageTime(TextView timeTV, MessageTable msg) {
        String timeStr = "";

        if (null != msg) {
            if (msg.getShowMsgDateType() == 1) {
                timeStr = XyDateUtil.getFormatTime(msg.getMessagedate(), "HH:mm");
            } else if (msg.getShowMsgDateType() == 2) {
                timeStr = XyDateUtil.getFormatTime(msg.getMessagedate(), "yyyy-MM-dd HH:mm");
            }
            timeTV.setText(timeStr);
        }
    }


}
