// Stand-in for Tencent XG push's XGPushShowedResult.
package com.tencent.android.tpush;

public class XGPushShowedResult {

    /**
     * Nothing sets these fields here, so every getter gives 0 or null, unlike the XG SDK's
     * filled-in results.
     */
    private long msgId;
    private String title;
    private String content;
    private String customContent;
    private String activity;
    private int notificationActionType;

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getActivity() {
        return activity;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }
}
