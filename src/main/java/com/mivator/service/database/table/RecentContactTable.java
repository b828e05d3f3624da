/*
 * Stores one row per conversation in the recent-contacts list through ORMLite, built from either
 * an incoming Msg or a MsgSendResult. In both copyFrom overloads the primary key userId is the
 * group ID as text when chatType is 2. Otherwise copyFrom(Msg) picks whichever of sender and
 * receiver is not the current user, read from CoreManager.getUserId(), and copyFrom(MsgSendResult)
 * takes the receiver. A newer message in the same conversation therefore maps to the same row. The
 * unread and sendFailed counters are stored here but are not written by either copyFrom.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.manager.CoreManager;
import com.mivator.service.model.vo.msg.Msg;
import com.mivator.service.model.vo.msg.MsgSendResult;

import java.util.Date;

/**
 * 最近联系人表
 */
@DatabaseTable
public class RecentContactTable {

    /**
     * Column name shared with the lastTime field's columnName, so queries that sort or filter by
     * time can name the column without repeating the literal.
     */
    public static final String LastTime = "lastTime";

    /**
     * Primary key derived in copyFrom rather than generated, so saving a second message for the
     * same contact or group addresses the existing row instead of adding one.
     */
    @DatabaseField(id = true)
    public String userId;// 单聊代表联系人用户ID，群聊代表组ID
    @DatabaseField
    public String name;
    @DatabaseField
    public String portraitUrl;
    /**
     * Neither copyFrom writes this, so it stays 0 unless assigned directly.
     */
    @DatabaseField
    public int sendFailed = 0;

    /**
     * 发送人姓名
     */
    @DatabaseField
    public String fromName;

    /**
     * 发送人认证类型
     */
    @DatabaseField
    public Integer fromVerified;

    /**
     * 发送人Lid
     */
    @DatabaseField
    public Integer fromLid;

    /**
     * 发送人头像
     */
    @DatabaseField
    public String fromLogo;

    /**
     * 发送人付费用户
     */
    @DatabaseField
    public Integer fromPayUser;

    /**
     * 发送人主持人用户
     */
    @DatabaseField
    public Integer fromHostUser;


    /**
     * 接收人用户id
     */
    @DatabaseField
    public String toid;

    /**
     * 接收人姓名
     */
    @DatabaseField
    public String toName;

    /**
     * 接收人认证类型
     */
    @DatabaseField
    public Integer toVerified;

    /**
     * 接收人lid
     */
    @DatabaseField
    public Integer toLid;

    /**
     * 接收人头像
     */
    @DatabaseField
    public String toLogo;

    /**
     * 接收人付费用户
     */
    @DatabaseField
    public Integer toPayUser;

    /**
     * 接收人主持人用户
     */
    @DatabaseField
    public Integer toHostUser;

    /**
     * 最近消息的内容
     */
    @DatabaseField
    public String content;

    /**
     * 最近消息的时间
     */
    @DatabaseField(columnName = LastTime)
    public Date lastTime;

    /**
     * 消息类型
     */
    @DatabaseField
    public int category;

    @DatabaseField
    public Integer chatType;

    @DatabaseField
    public String groupName;

    @DatabaseField
    public Long groupid;

    @DatabaseField
    public String fromId;

    @DatabaseField
    public Integer messagesendtype;

    /**
     * The column default of 0 matches the Java default; neither copyFrom sets it, so a freshly
     * built object saves 0.
     */
    @DatabaseField(defaultValue = "0")
    public int unread;

    @DatabaseField
    public int topChat = 0;

    @DatabaseField
    public Integer fromUserLevel;

    @DatabaseField
    public String fromUserLevelName;

    @DatabaseField
    public Integer toUserLevel;

    @DatabaseField
    public String toUserLevelName;

    @DatabaseField
    public Integer fromConsumeLevel;

    @DatabaseField
    public Integer toConsumeLevel;

    public RecentContactTable() {
    }

    public RecentContactTable(Msg msg) {
        copyFrom(msg);
    }

    public RecentContactTable(MsgSendResult message) {
        copyFrom(message);
    }

    /**
     * Key lookup for an incoming message: the group ID as a string when chatType is 2, otherwise
     * the other party's ID, as copyFrom keys it.
     */
    public static String getId(Msg msg) {
        String id;
        if (msg.getChatType() == 2) {
            id = String.valueOf(msg.getGroupid());
        } else {
            // Example: with current user A, a message A→B yields key B, and a message B→A also
            // yields B. A null current user ID throws NullPointerException here.
            id = CoreManager.getUserId().equals(msg.getFromid()) ? msg.getToid() : msg.getFromid();
        }
        return id;
    }

    public void copyFrom(Msg msg) {
        // Assigned first because the group branch below reads category to choose whose name and
        // portrait to show.
        category = msg.getMessageCategory();
        if (msg.getChatType() == 2) {
            // 群聊
            userId = String.valueOf(msg.getGroupid());
            // For category 7 in a group, the sender's name and logo are shown; for every other
            // category, the to-side name and logo are shown.
            if (category == 7) {
                name = msg.getFromName();
                portraitUrl = msg.getFromLogo();
            } else {
                name = msg.getToName();
                portraitUrl = msg.getToLogo();
            }
        } else {
            // Read once and reused for the three comparisons below. Calling equals on uid means a
            // null getFromid() counts as "not me", but a null uid throws.
            String uid = CoreManager.getUserId();
            if (uid.equals(msg.getFromid())) {
                userId = msg.getToid();
            } else {
                userId = msg.getFromid();
            }
            // Name and avatar come from the same party that userId was set to.
            name = uid.equals(msg.getFromid()) ? msg.getToName() : msg.getFromName();
            portraitUrl = uid.equals(msg.getFromid()) ? msg.getToLogo() : msg.getFromLogo();

        }
        fromName = msg.getFromName();
        fromVerified = msg.getFromVerified();
        fromLid = msg.getFromLid();
        fromLogo = msg.getFromLogo();
        fromPayUser = msg.getFromPayUser();
        fromHostUser = msg.getFromHostUser();

        toid = msg.getToid();
        toName = msg.getToName();
        toVerified = msg.getToVerified();
        toLid = msg.getToLid();
        toLogo = msg.getToLogo();
        toPayUser = msg.getToPayUser();
        toHostUser = msg.getToHostUser();

        content = msg.getContent();
        // getSystime() is passed to new Date(long), so it is read as milliseconds since the epoch;
        // this is the value stored under the LastTime column.
        lastTime = new Date(msg.getSystime());
        chatType = msg.getChatType();
        groupid = msg.getGroupid();
        groupName = msg.getGroupName();
        fromId = msg.getFromid();
        topChat = msg.getTopChat();

        fromUserLevel = msg.getFromUserLevel();
        fromUserLevelName = msg.getFromUserLevelName();
        toUserLevel = msg.getToUserLevel();
        toUserLevelName = msg.getToUserLevelName();

        fromConsumeLevel = msg.getFromConsumeLevel();
        toConsumeLevel = msg.getToConsumeLevel();
    }

    public void copyFrom(MsgSendResult message) {
        // The group branch sets only userId and name, so portraitUrl and toName keep whatever the
        // object already held.
        if (message.getChatType() == 2) {
            // 群聊
            userId = String.valueOf(message.getGroupid());
            name = message.getToName();
        } else {
            userId = message.getToid();
            name = message.getToName();
            portraitUrl = message.getToLogo();
            toName = message.getToName();
        }
        // This overload does not assign fromHostUser, toName in groups, toVerified, toLid, topChat
        // or the user-level fields, so on a reused object those keep their earlier values.
        fromName = message.getFromName();
        fromVerified = message.getFromVerified();
        fromLid = message.getFromLid();
        fromLogo = message.getFromLogo();
        fromPayUser = message.getToPayUser();


        toid = message.getToid();
        toLogo = message.getToLogo();
        toPayUser = message.getFromPayUser();
        toHostUser = message.getToHostUser();


        content = message.getContent();
        lastTime = new Date(message.getSystime());
        category = message.getMessageCategory();
        chatType = message.getChatType();
        groupid = message.getGroupid();
        groupName = message.getGroupName();
        fromId = message.getFromid();

        fromConsumeLevel = message.getToConsumeLevel();
        toConsumeLevel = message.getFromConsumeLevel();
    }
}
