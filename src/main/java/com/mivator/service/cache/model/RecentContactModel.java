/*
 * Pairs one chat peer or group with its latest message: text, time, category and type, plus
 * unread, failed-send and pinned counters. Sender and receiver profile details are kept in
 * parallel from/to fields. Instances are built from a group and a message, from a star contact and
 * a message, from a stored RecentContactTable row, or from a Parcel. They cross process boundaries
 * through writeToParcel and CREATOR, so the Parcel constructor must read fields in exactly the
 * order and form that writeToParcel writes them. Many numeric fields start at -100 rather than
 * zero until a constructor or setter fills them.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivator.service.database.table.RecentContactTable;
import com.mivator.service.util.Logger;

import java.util.Date;

public class RecentContactModel implements Parcelable {

    /**
     * Tag for the Logger debug lines that the Parcel constructor and writeToParcel emit with the
     * full toString dump.
     */
    private static final String TAG = RecentContactModel.class.getSimpleName();
    
    /**
     * Must stay declared above every field that uses it as an initializer, because Java rejects a
     * forward reference by simple name in a field initializer. Being an instance field, it also
     * shows up in toString output.
     */
    private int INVALID_VALUE = -100;
    /**
     * Long form of the sentinel. It is the default for groupId, and writeToParcel substitutes it
     * when groupId is null.
     */
    private long INVALID_VALUE_L = -100l;

    /**
     * For a contact this is the peer's user id, for a group it is the group id turned into text,
     * and for a table row it is the stored userId.
     */
    public String id = "";
    public String recentName = "";
    public String portraitUrl = "";

    /**
     * Sender profile fields are filled only by the Parcel and table constructors. The table
     * constructor sets just fromName, fromLid, fromLogo and fromPayUser, so fromVerified and
     * fromHostUser stay at -100 on that path.
     */
    private String fromName = "";
    private Integer fromVerified = INVALID_VALUE;;
    private Integer fromLid = INVALID_VALUE;;
    private String fromLogo = "";
    private Integer fromPayUser = INVALID_VALUE;
    private Integer fromHostUser = INVALID_VALUE;

    /**
     * Receiver profile fields. The contact constructor copies all of them from the
     * StarContactModel, while the group constructor sets only toLogo, from the group's logo url.
     */
    private String toid = "";
    private String toName = "";
    private Integer toVerified = INVALID_VALUE;;
    private Integer toLid = INVALID_VALUE;;
    private String toLogo = "";
    private Integer toPayUser = INVALID_VALUE;
    private Integer toHostUser = INVALID_VALUE;

    private String content = "";
    /**
     * Stays null until a constructor or setLastDate supplies it. writeValue accepts null, and the
     * reader then gets null back.
     */
    private Date lastTime;
    private int category = INVALID_VALUE;
    private Integer chatType = INVALID_VALUE;

    private int messageSendType = INVALID_VALUE;
    private String groupName = "";
    /**
     * Holds -100L for a conversation that was not built from a group or a table row.
     */
    private Long groupId = INVALID_VALUE_L;
    private int unreadCount = INVALID_VALUE;
    /**
     * sendFailed and topChat default to 0, unlike the -100 counters above, so an untouched model
     * reads as not failed and not pinned.
     */
    private int sendFailed = 0;

    private String fromId = "";

    private int topChat = 0;
    /**
     * Changed only by its setter or by reading a Parcel; no constructor source sets it.
     */
    private boolean unreadVoiceMsg = false;
    
    /**
     * These public level fields start as null, and the Parcel path reads them back as nullable
     * values.
     */
    public Integer fromUserLevel;
    public String fromUserLevelName;
    public Integer toUserLevel;
    public String toUserLevelName;
    public Integer fromConsumeLevel;
    public Integer toConsumeLevel;
    
    /**
     * Typed as a Date, and null unless the setter or a Parcel supplies it. It is the last value
     * written and read.
     */
    public Date isHaveDaShang;

    /**
     * Reads fields in exactly the sequence writeToParcel writes them, so adding, removing or
     * reordering a field on one side only shifts every later read. Fields written with writeInt
     * come back through readInt, and those written with writeValue come back boxed or null through
     * readValue. contactModel is not carried, so a model read here has it null.
     */
    public RecentContactModel(Parcel in) {
        this.id = in.readString();
        this.recentName = in.readString();
        this.portraitUrl = in.readString();

        this.fromName = in.readString();
        this.fromVerified = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fromLid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fromLogo = in.readString();

        this.fromPayUser = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fromHostUser = (Integer) in.readValue(Integer.class.getClassLoader());

        this.toid = in.readString();
        this.toName = in.readString();
        this.toVerified = (Integer) in.readValue(Integer.class.getClassLoader());
        this.toLid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.toLogo = in.readString();

        this.toPayUser = (Integer) in.readValue(Integer.class.getClassLoader());
        this.toHostUser = (Integer) in.readValue(Integer.class.getClassLoader());

        this.content = in.readString();
        this.lastTime = (Date) in.readValue(Date.class.getClassLoader());
        this.category = in.readInt();
        this.chatType = (Integer) in.readValue(Integer.class.getClassLoader());

        this.groupName = in.readString();
        this.groupId = (Long) in.readValue(Long.class.getClassLoader());

        this.unreadCount = in.readInt();
        this.sendFailed = in.readInt();
        this.fromId = in.readString();

        this.topChat = in.readInt();

        // The cast is unboxed straight into a primitive. writeToParcel always writes a non-null
        // Boolean, autoboxed from the primitive field, so data written by this class never hits a
        // null here.
        this.unreadVoiceMsg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        
        this.fromUserLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fromUserLevelName = in.readString();
        this.toUserLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.toUserLevelName = in.readString();
        this.fromConsumeLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.toConsumeLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        
        this.messageSendType = in.readInt();
        this.isHaveDaShang = (Date) in.readValue(Date.class.getClassLoader());

        // Logs the whole rebuilt model, including every sentinel value, for comparison with the
        // matching write log.
        Logger.d(TAG, "this model read value is : " + toString());
    }

    /**
     * Group conversation: id and groupId both come from the group's id, and recentName and
     * groupName both get the group name. portraitUrl, toid and the sender fields keep their
     * defaults, and unreadCount stays -100.
     */
    public RecentContactModel(GroupModel contact, MessageModel message) {
        this.id = String.valueOf(contact.id);
        this.recentName = contact.groupName;
        this.toLogo = contact.logourl;
        this.content = message.getMessageTxt();
        this.lastTime = message.getMessageDate();
        this.category = message.getMessageCategory();
        this.chatType = message.getChatType();
        this.messageSendType = message.getMessageSendType();
        this.groupName = contact.groupName;
        this.groupId = contact.id;
        this.fromId = message.getFromId();
    }

    /**
     * One-to-one conversation: the contact object is kept in contactModel, so getStarContactModel
     * returns it rather than a blank one. id and toid both get the contact's userid, while groupId
     * stays -100L and groupName stays empty.
     */
    public RecentContactModel(StarContactModel contact, MessageModel message) {
        this.contactModel = contact;
        this.id = contact.userid;
        this.recentName = contact.nickname;
        this.portraitUrl = contact.logourl;

        this.toid = contact.userid;
        this.toName = contact.nickname;
        this.toVerified = contact.verified;
        this.toLid = contact.lid;
        this.toLogo = contact.logourl;
        this.toPayUser = contact.payUser;
        this.toHostUser = contact.hostUser;

        this.content = message.getMessageTxt();
        this.lastTime = message.getMessageDate();
        this.category = message.getMessageCategory();
        this.chatType = message.getChatType();
        this.messageSendType = message.getMessageSendType();
        this.fromId = message.getFromId();

    }

    /**
     * Restores a conversation from its stored row. Fields the row does not supply keep their
     * declared defaults: fromVerified, fromHostUser, unreadVoiceMsg, isHaveDaShang and
     * contactModel.
     */
    public RecentContactModel(RecentContactTable table) {

        this.id = table.userId;
        this.recentName = table.name;
        this.portraitUrl = table.portraitUrl;

        this.toid = table.toid;
        this.fromName = table.fromName;
        this.toName = table.toName;
        this.toVerified = table.toVerified;
        this.fromLid = table.fromLid;
        this.toLid = table.toLid;
        this.fromLogo = table.fromLogo;
        this.toLogo = table.toLogo;
        this.toPayUser = table.toPayUser;
        this.toHostUser = table.toHostUser;

        this.content = table.content;
        this.lastTime = table.lastTime;
        this.category = table.category;
        this.chatType = table.chatType;

        this.groupId = table.groupid;
        this.groupName = table.groupName;
        this.unreadCount = table.unread;
        this.sendFailed = table.sendFailed;

        this.fromId = table.fromId;
        this.topChat = table.topChat;
        this.fromPayUser = table.fromPayUser;
        
        this.fromUserLevel = table.fromUserLevel;
        this.fromUserLevelName = table.fromUserLevelName;
        this.toUserLevel = table.toUserLevel;
        this.toUserLevelName = table.toUserLevelName;
        this.fromConsumeLevel = table.fromConsumeLevel;
        this.toConsumeLevel = table.toConsumeLevel;
        
        
        // messageSendType is a primitive int, so unboxing a null column directly would throw
        // NullPointerException. A missing value becomes 0 instead of the -100 default.
        this.messageSendType = (table.messagesendtype != null) ? table.messagesendtype : 0;
    }
    
    /**
     * Set only by the contact constructor or setContactModel. It is not parcelled and not restored
     * from a table row.
     */
    private StarContactModel contactModel;
    
    /**
     * Creates an empty StarContactModel on first call and stores it, so later calls return that
     * same object. getContactModel, by contrast, returns the field as is, possibly null.
     */
    public StarContactModel getStarContactModel() {
        if (contactModel == null) {
            contactModel = new StarContactModel();
        }
        
        return contactModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Logger.d(TAG, "this model write value is : " + toString());
        if (TextUtils.isEmpty(groupName)) {
            groupName = "";
        }

        if (groupId == null) {
            groupId = INVALID_VALUE_L;
        }

        dest.writeString(id);
        dest.writeString(recentName);
        dest.writeString(portraitUrl);

        dest.writeString(fromName);
        dest.writeValue(fromVerified);
        dest.writeValue(fromLid);
        dest.writeString(fromLogo);

        dest.writeValue(fromPayUser);
        dest.writeValue(fromHostUser);

        dest.writeString(toid);
        dest.writeString(toName);
        dest.writeValue(toVerified);
        dest.writeValue(toLid);
        dest.writeString(toLogo);

        dest.writeValue(toPayUser);
        dest.writeValue(toHostUser);

        dest.writeString(content);
        dest.writeValue(lastTime);
        // Written as a raw int, not a tagged value, so the reader must use readInt at this same
        // position.
        dest.writeInt(category);
        dest.writeValue(chatType);

        dest.writeString(groupName);
        dest.writeValue(groupId);

        dest.writeInt(unreadCount);
        dest.writeInt(sendFailed);
        dest.writeString(fromId);

        dest.writeInt(topChat);
        // The primitive boolean is autoboxed here, which is why the reader's unboxing cast is
        // never handed null.
        dest.writeValue(unreadVoiceMsg);

        dest.writeValue(fromUserLevel);
        dest.writeString(fromUserLevelName);
        dest.writeValue(toUserLevel);
        dest.writeString(toUserLevelName);
        dest.writeValue(fromConsumeLevel);
        dest.writeValue(toConsumeLevel);
        
        // Written near the end, after the level fields, and read back at the same late position.
        dest.writeInt(messageSendType);
        dest.writeValue(isHaveDaShang);
    }

    public void setContent(String tx) {
        this.content = tx;
    }

    public void setContentCategory(int msgcategory) {
        this.category = msgcategory;
    }

    public void setLastDate(Date date) {
        this.lastTime = date;
    }

    /**
     * Takes a primitive and autoboxes it into the Integer field.
     */
    public void setChatType(int type) {
        this.chatType = type;
    }

    public void setUnread(int count) {
        this.unreadCount = count;
    }

    public String getId() {
        return id;
    }

    public String getFromName() {
        return fromName;
    }

    public Integer getFromVerified() {
        return fromVerified;
    }

    public Integer getFromLid() {
        return fromLid;
    }

    public String getFromLogo() {
        return fromLogo;
    }

    public Integer getFromPayUser() {
        return fromPayUser;
    }

    public Integer getFromHostUser() {
        return fromHostUser;
    }

    public String getToid() {
        return toid;
    }

    public String getToName() {
        return toName;
    }

    public Integer getToVerified() {
        return toVerified;
    }

    public Integer getToLid() {
        return toLid;
    }
    
    public void setToLid(int lid) {
        this.toLid = lid;
    }

    public String getToLogo() {
        return toLogo;
    }

    public Integer getToPayUser() {
        return toPayUser;
    }

    public Integer getToHostUser() {
        return toHostUser;
    }

    public String getContent() {
        return content;
    }

    public Date getLastTime() {
        return lastTime;
    }

    /**
     * Returns -100 when no constructor or setter has given a category.
     */
    public int getCategory() {
        return category;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setMessageSendType(int messageSendType) {
        this.messageSendType = messageSendType;
    }

    public int getMessageSendType() {
        return messageSendType;
    }

    public String getName() {
        return recentName;
    }

    public String getGroupName() {
        return groupName;
    }

    public Long getGroupId() {
        return groupId;
    }

    public int getUnread() {
        return unreadCount;
    }

    public int getSendFailed() {
        return sendFailed;
    }

    public void setSendFailed(int sendFailed) {
        this.sendFailed = sendFailed;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public int getTopChat() {
        return topChat;
    }

    public void setTopChat(int topChat) {
        this.topChat = topChat;
    }

    public boolean isUnreadVoiceMsg() {
        return unreadVoiceMsg;
    }

    public void setUnreadVoiceMsg(boolean unreadVoiceMsg) {
        this.unreadVoiceMsg = unreadVoiceMsg;
    }

    public Integer getFromUserLevel() {
        return fromUserLevel;
    }

    public void setFromUserLevel(Integer fromUserLevel) {
        this.fromUserLevel = fromUserLevel;
    }

    public String getFromUserLevelName() {
        return fromUserLevelName;
    }

    public void setFromUserLevelName(String fromUserLevelName) {
        this.fromUserLevelName = fromUserLevelName;
    }

    public Integer getToUserLevel() {
        return toUserLevel;
    }

    public void setToUserLevel(Integer toUserLevel) {
        this.toUserLevel = toUserLevel;
    }

    public String getToUserLevelName() {
        return toUserLevelName;
    }

    public void setToUserLevelName(String toUserLevelName) {
        this.toUserLevelName = toUserLevelName;
    }

    public Integer getFromConsumeLevel() {
        return fromConsumeLevel;
    }

    public void setFromConsumeLevel(Integer fromConsumeLevel) {
        this.fromConsumeLevel = fromConsumeLevel;
    }

    public Integer getToConsumeLevel() {
        return toConsumeLevel;
    }

    public void setToConsumeLevel(Integer toConsumeLevel) {
        this.toConsumeLevel = toConsumeLevel;
    }

    /**
     * Returns the raw field, which is null for models built from a group, a table row or a Parcel.
     */
    public StarContactModel getContactModel() {
        return contactModel;
    }

    public void setContactModel(StarContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public Date getIsHaveDaShang() {
        return isHaveDaShang;
    }

    public void setIsHaveDaShang(Date isHaveDaShang) {
        this.isHaveDaShang = isHaveDaShang;
    }

    @Override
    public String toString() {
        // Includes contactModel through its own toString and both sentinel values. Both Parcel
        // paths log this string.
        return "RecentContactModel [INVALID_VALUE=" + INVALID_VALUE + ", INVALID_VALUE_L=" + INVALID_VALUE_L + ", id=" + id + ", recentName=" + recentName + ", portraitUrl="
                + portraitUrl + ", fromName=" + fromName + ", fromVerified=" + fromVerified + ", fromLid=" + fromLid + ", fromLogo=" + fromLogo + ", fromPayUser="
                + fromPayUser + ", fromHostUser=" + fromHostUser + ", toid=" + toid + ", toName=" + toName + ", toVerified=" + toVerified + ", toLid=" + toLid + ", toLogo="
                + toLogo + ", toPayUser=" + toPayUser + ", toHostUser=" + toHostUser + ", content=" + content + ", lastTime=" + lastTime + ", category=" + category
                + ", chatType=" + chatType + ", messageSendType=" + messageSendType + ", groupName=" + groupName + ", groupId=" + groupId + ", unreadCount="
                + unreadCount + ", sendFailed=" + sendFailed + ", fromId=" + fromId + ", topChat=" + topChat + ", unreadVoiceMsg=" + unreadVoiceMsg + ", contactModel="
                + contactModel + ", fromUserLevel=" + fromUserLevel + ", fromUserLevelName=" + fromUserLevelName + ", toUserLevel=" + toUserLevel + ", toUserLevelName="
                + toUserLevelName + ", fromConsumeLevel=" + fromConsumeLevel + ", toConsumeLevel=" + toConsumeLevel + ", isHaveDaShang=" + isHaveDaShang +"]";
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances. It delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<RecentContactModel> CREATOR = new Parcelable.Creator<RecentContactModel>() {
        @Override
        public RecentContactModel createFromParcel(Parcel source) {
            return new RecentContactModel(source);
        }

        @Override
        public RecentContactModel[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new RecentContactModel[size];
        }
    };

}
