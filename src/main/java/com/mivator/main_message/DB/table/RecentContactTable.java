/*
 * Keeps one ORMLite row per conversation for the recent-contacts list, keyed by userId. For group
 * chats (chat type 2) the key is the group id as text; otherwise it is the other party's user id.
 * Each copyFrom overload fills a row from one kind of entity: a MsgEntity, or a
 * MsgSendResultEntity produced by sending. The matching constructors just delegate to them. Both
 * overloads overwrite only the fields they assign, so calling them on a row loaded from the
 * database keeps values such as unread and sendFailed.
 */
package com.mivator.main_message.DB.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.heartbeat.entity.MsgEntity;
import com.mivator.heartbeat.entity.MsgSendResultEntity;
import com.mivator.login.repository.LoginRepository;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable
public class RecentContactTable implements Serializable {

	/**
	 * Stored under the column named by the LastTime constant, which queries use to order
	 * conversations by their latest message.
	 */
	@DatabaseField(columnName = LastTime)
	public Date lastTime;

	@DatabaseField
	public String content;
	@DatabaseField
	public int category;
	/**
	 * Primary key: saving another object with the same key through ORMLite's createOrUpdate
	 * overwrites the existing row, so all messages of one conversation share a single row.
	 */
	@DatabaseField(id = true)
	public String userId;
	@DatabaseField
	public String portraitUrl;
	@DatabaseField
	public String name;
	@DatabaseField
	public String fromId;
	/**
	 * Neither copyFrom assigns this, so a failure flag set on a loaded row survives a later copy.
	 */
	@DatabaseField
	public int sendFailed = 0;
	@DatabaseField
	public int topChat = 0;

	//单聊会话
	@DatabaseField
	public String toid;

	@DatabaseField
	public String fromLogo;

	@DatabaseField
	public String toLogo;
	/**
	 * defaultValue fills the column only when the database writes the row without a value; the
	 * Java field already starts at 0. Neither copyFrom touches it.
	 */
	@DatabaseField(defaultValue = "0")
	public int unread;

	@DatabaseField
	public Integer fromLid;
	@DatabaseField
	public Integer fromVerified;
	@DatabaseField
	public String fromName;
	@DatabaseField
	public Integer fromHostUser;
	@DatabaseField
	public Integer fromPayUser;
	@DatabaseField
	public Integer toLid;
	@DatabaseField
	public Integer toVerified;
	@DatabaseField
	public String toName;
	@DatabaseField
	public  Integer toHostUser;
	@DatabaseField
	public Integer toPayUser;
	@DatabaseField
	public Integer fromConsumeLevel;
	@DatabaseField
	public Integer toConsumeLevel;
	//群聊会话
	@DatabaseField
	public Long groupid;
	@DatabaseField
	public Integer messagesendtype;
	@DatabaseField
	public String groupName;

	public Date getIsHaveDaShang() {
		return isHaveDaShang;
	}

	public void setIsHaveDaShang(Date isHaveDaShang) {
		this.isHaveDaShang = isHaveDaShang;
	}

	/**
	 * Not annotated, so ORMLite does not store it and the value is lost when the row is read back.
	 */
	public Date isHaveDaShang;
	@DatabaseField
	public Integer chatType;


	/**
	 * Kept only in memory, like isHaveDaShang; it is false on every row loaded from the database
	 * until set.
	 */
	private boolean unreadVoiceMsg = false;

	@DatabaseField
	public String fromUserLevelName;  //用户LV等级

	@DatabaseField
	public Integer fromUserLevel;

	@DatabaseField
	public String toUserLevelName;  //用户LV等级

	@DatabaseField
	public Integer toUserLevel;


	public static String getLastTime() {
		return LastTime;
	}


	/**
	 * Column name of lastTime, exposed through getLastTime for query builders.
	 */
	public static final String LastTime = "lastTime";

	public RecentContactTable() {
	}

	public RecentContactTable(MsgEntity msg) {
		copyFrom(msg);
	}

	// 群聊以 groupid 作为会话 ID，否则为对方 ID
	public static String getId(MsgEntity msg) {
		// This key must match what copyFrom stores in userId, or lookups miss the row; for single
		// chats it returns the other party's id, as copyFrom does.
		if (msg.getChatType() == 2)
			return String.valueOf(msg.getGroupid());
		String fromId = msg.getFromid();
		// Example: with the logged-in user "A", a message from "A" to "B" returns "B", and one
		// from "B" to "A" also returns "B"; a null fromid returns null.
		return fromId != null && fromId.equals(LoginRepository.getInstance().getUserId()) ? msg.getToid() : fromId;
	}

	public void copyFrom(MsgEntity msg) {
		this.category = msg.getMessageCategory();
		// Group rows take their title and portrait from the sender fields for category 7 and from
		// the recipient fields otherwise.
		if (msg.getChatType() == 2) {
			this.userId = String.valueOf(msg.getGroupid());
			if(this.category == 7) {
				this.name = msg.getFromName();
				this.portraitUrl = msg.getFromLogo();
			} else {
				this.name = msg.getToName();
				this.portraitUrl = msg.getToLogo();
			}
		} else {
			// equals is called on the logged-in user's id, so the row is keyed by toid when that
			// user sent the message and by fromid otherwise.
			if ((LoginRepository.getInstance().getUserId()).equals(msg.getFromid()))
				this.userId = msg.getToid();
			else
				this.userId = msg.getFromid();
			this.name = msg.getFromName();
			this.portraitUrl = msg.getFromLogo();
		}
		// The raw from and to profile fields are copied for both chat types, independent of which
		// side userId names.
		this.fromName = msg.getFromName();
		this.fromVerified = msg.getFromVerified();
		this.fromLid = msg.getFromLid();
		this.fromLogo = msg.getFromLogo();
		this.fromPayUser = msg.getFromPayUser();
		this.fromHostUser = msg.getFromHostUser();
		this.toid = msg.getToid();
		this.toName = msg.getToName();
		this.toVerified = msg.getToVerified();
		this.toLid = msg.getToLid();
		this.toLogo = msg.getToLogo();
		this.toPayUser = msg.getToPayUser();
		this.toHostUser =msg.getToHostUser();

		this.content = msg.getContent();
		// getSystime() is read as epoch milliseconds, so lastTime holds the time of the message
		// copied most recently.
		this.lastTime = new Date(msg.getSystime());
		this.chatType = msg.getChatType();
		this.groupid = msg.getGroupid();
		this.groupName = msg.getGroupName();
		this.fromId = msg.getFromid();
		// Overwritten from every message, so a pin set locally with setTopChat is replaced on the
		// next copy.
		this.topChat = msg.getTopChat();

		this.fromUserLevel = msg.getFromUserLevel();
		this.fromUserLevelName = msg.getFromUserLevelName();

		this.toUserLevel = msg.getToUserLevel();
		this.toUserLevelName = msg.getToUserLevelName();
		this.fromConsumeLevel = msg.getFromConsumeLevel();
		this.toConsumeLevel = msg.getToConsumeLevel();
	}
	
	public RecentContactTable(MsgSendResultEntity data) {
		this.copyFrom(data);
	}

	/**
	 * Single chats are keyed by toid alone, without asking LoginRepository. The group branch sets
	 * no portraitUrl, so an earlier value is kept. The user-level fields, unread and topChat are
	 * not assigned here.
	 */
	public void copyFrom(MsgSendResultEntity msg) {
		if (msg.getChatType() == 2) {
			this.userId = String.valueOf(msg.getGroupid());               //群聊根据  groupid
			this.name = msg.getToName();
		} else {
			this.userId = msg.getToid();   //  单聊根据 toid
			this.name = msg.getToName();
			this.portraitUrl = msg.getToLogo();
			this.toName = msg.getToName();
		}
		this.fromName = msg.getFromName();
		this.fromVerified = msg.getFromVerified();
		this.fromLid = msg.getFromLid();
		this.fromLogo = msg.getFromLogo();
		this.fromPayUser = msg.getToPayUser();


		this.toid = msg.getToid();
		this.toLogo = msg.getToLogo();
		this.toPayUser = msg.getFromPayUser();
		this.toHostUser = msg.getToHostUser();
		this.content = msg.getContent();
		this.lastTime = new Date(msg.getSystime());
		this.category = msg.getMessageCategory();
		this.chatType = msg.getChatType();
		this.groupid = msg.getGroupid();
		this.groupName = msg.getGroupName();
		this.fromId = msg.getFromid();
		this.fromConsumeLevel = msg.getToConsumeLevel();
		this.toConsumeLevel = msg.getFromConsumeLevel();
	}

	public boolean isUnreadVoiceMsg() {
		return unreadVoiceMsg;
	}

	public void setUnreadVoiceMsg(boolean unreadVoiceMsg) {
		this.unreadVoiceMsg = unreadVoiceMsg;
	}

	public Integer getMessagesendtype() {
		return messagesendtype;
	}

	public void setMessagesendtype(Integer messagesendtype) {
		this.messagesendtype = messagesendtype;
	}



	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getToid() {
		return toid;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}

	public String getFromLogo() {
		return fromLogo;
	}

	public void setFromLogo(String fromLogo) {
		this.fromLogo = fromLogo;
	}

	public String getToLogo() {
		return toLogo;
	}

	public void setToLogo(String toLogo) {
		this.toLogo = toLogo;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public Long getGroupid() {
		return groupid;
	}

	public void setGroupid(Long groupid) {
		this.groupid = groupid;
	}

	public Integer getChatType() {
		return chatType;
	}

	public void setChatType(Integer chatType) {
		this.chatType = chatType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSendFailed() {
		return sendFailed;
	}

	public void setSendFailed(int sendFailed) {
		this.sendFailed = sendFailed;
	}

	public int getTopChat() {
		return topChat;
	}

	public void setTopChat(int topChat) {
		this.topChat = topChat;
	}


	public Integer getFromLid() {
		return fromLid;
	}

	public void setFromLid(Integer fromLid) {
		this.fromLid = fromLid;
	}

	public Integer getFromVerified() {
		return fromVerified;
	}

	public void setFromVerified(Integer fromVerified) {
		this.fromVerified = fromVerified;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public Integer getFromHostUser() {
		return fromHostUser;
	}

	public void setFromHostUser(Integer fromHostUser) {
		this.fromHostUser = fromHostUser;
	}

	public Integer getFromPayUser() {
		return fromPayUser;
	}

	public void setFromPayUser(Integer fromPayUser) {
		this.fromPayUser = fromPayUser;
	}

	public Integer getToLid() {
		return toLid;
	}

	public void setToLid(Integer toLid) {
		this.toLid = toLid;
	}

	public Integer getToVerified() {
		return toVerified;
	}

	public void setToVerified(Integer toVerified) {
		this.toVerified = toVerified;
	}

	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}

	public Integer getToHostUser() {
		return toHostUser;
	}

	public void setToHostUser(Integer toHostUser) {
		this.toHostUser = toHostUser;
	}

	public Integer getToPayUser() {
		return toPayUser;
	}

	public void setToPayUser(Integer toPayUser) {
		this.toPayUser = toPayUser;
	}

	public String getFromUserLevelName() {
		return fromUserLevelName;
	}

	public void setFromUserLevelName(String fromUserLevelName) {
		this.fromUserLevelName = fromUserLevelName;
	}

	public Integer getFromUserLevel() {
		return fromUserLevel;
	}

	public void setFromUserLevel(Integer fromUserLevel) {
		this.fromUserLevel = fromUserLevel;
	}

	public String getToUserLevelName() {
		return toUserLevelName;
	}

	public void setToUserLevelName(String toUserLevelName) {
		this.toUserLevelName = toUserLevelName;
	}

	public Integer getToUserLevel() {
		return toUserLevel;
	}

	public void setToUserLevel(Integer toUserLevel) {
		this.toUserLevel = toUserLevel;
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

}
