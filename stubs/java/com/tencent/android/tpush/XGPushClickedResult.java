// Stand-in for Tencent XG push's XGPushClickedResult.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    /**
     * Nothing sets these fields here, so every getter gives 0 or null.
     */
    private long actionType;
    private String title;
    private String content;
    private String customContent;

    public long getActionType() {
        return actionType;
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
}
