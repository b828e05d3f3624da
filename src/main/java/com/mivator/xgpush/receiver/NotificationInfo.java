/*
 * Plain record of a displayed notification, filled through setters in
 * XGPushReceiver.onNotifactionShowedResult and used only through toString for logging. There is no
 * setter or constructor for id, so this class's methods never assign it and it prints as null.
 */
package com.mivator.xgpush.receiver;

public class NotificationInfo {
    private Integer id;
    private Long msgId;
    private String title;
    private String content;
    private String activity;
    private int notificationActionType;
    /**
     * Already-formatted local time text, not a numeric timestamp; the receiver fills it as
     * year-month-day hour:minute:second.
     */
    private String updateTime;

    
    public void setNotificationActionType(int notificationActionType) {
        this.notificationActionType = notificationActionType;
    }
    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public void setActivity(String activity) {
        this.activity = activity;
    }

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("XGNotification [id=").append(id)
				.append(", msg_id=").append(msgId).append(", title=")
				.append(title).append(", content=").append(content)
				.append(", activity=").append(activity)
				.append(", notificationActionType=").append(notificationActionType)
				.append(", update_time=").append(updateTime).append("]");
		return builder.toString();
	}
}
