/*
 * Maps one chat message to an ORMLite table row and also serves as an observable data-binding
 * model for the message list. Messages received as MsgEntity go through the copying constructor,
 * which guards boxed values and converts attached rewards into RewardTable objects. The two
 * factories instead stamp the current time and a fresh UUID message id. Only three setters call
 * notifyPropertyChanged, so other field changes reach bound views only after a rebind. The ID and
 * MessageDate constants name columns that queries filter and sort by.
 */
package com.mivator.main_message.DB.table;

import android.databinding.BaseObservable;

import com.common.utils.UuidUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.heartbeat.entity.MsgEntity;
import com.mivator.heartbeat.entity.RewardEntity;
import com.mivator.main.BR;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class MessageTable extends BaseObservable implements Serializable {
	
	/**
	 * ORMLite assigns this on insert, so it is 0 on any object not yet created; messageId, not
	 * this, is the id copied from MsgEntity or generated by the factories.
	 */
	@DatabaseField(generatedId = true, columnName = MessageTable.ID)
	public int id;
	@DatabaseField
	public String messageId;       //消息ID
	@DatabaseField
	public int rid;                //发送方角色ID
	@DatabaseField
	public int sid;                //接收方角色ID
	
	@DatabaseField
	public int contacttype;        //会话类型，2 为群聊
	/**
	 * The MsgEntity constructor sets 2 and createSendMessge sets 1.
	 */
	@DatabaseField
	public int messagesendtype;    //发送 or 接收
	@DatabaseField
	public int messagecategory;    //消息分类，2 为语音消息
	@DatabaseField
	public String messagetext;     //文本消息
	@DatabaseField
	public String filepath;
	/**
	 * Stored under the column named by the MessageDate constant rather than the field name, so raw
	 * queries and orderBy calls must use that constant.
	 */
	@DatabaseField(columnName = MessageTable.MessageDate)
	public Date messagedate;       //消息时戳
	@DatabaseField
	public double longitude;
	@DatabaseField
	public double latitude;        //发送时的经纬度
	@DatabaseField
	public String address;
	@DatabaseField
	public int messagestatus;
	
	@DatabaseField
	public String fromId;          //发送方用户ID
	@DatabaseField
	public String toId;            //接收方用户ID
	@DatabaseField
	public long voiceduration;     //语音时长
	@DatabaseField
	public long audioId;           //语音消息ID
	@DatabaseField
	public String voiceurl;        //消息语音地址
	@DatabaseField
	public String voicetype;       //消息语音类型
	@DatabaseField
	public String fromLogo;        //发送方头像
	@DatabaseField
	public String toLogo;          //接收方头像
	@DatabaseField
	public String picUrl;
	@DatabaseField
	public int showMsgDateType = 0;//是否要显示消息时间类型，0： 不显示(默认)
	@DatabaseField
	public int sendStatus = 0;     //发送状态，默认 0
	@DatabaseField
	public String reason;          //消息发送失败原因
	@DatabaseField
	public int resendMsg = 0;      //标记会话里面消息是否重新发送，默认 0
	/**
	 * Only the referenced row's id is written to this table; foreignAutoRefresh makes ORMLite load
	 * the rest of that ImageItemTable when this message is read back.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public ImageItemTable imageItemTable;
	@DatabaseField
	public String voiceLocalPath;
	/**
	 * Defaults to 1, so a message counts as listened unless the MsgEntity constructor clears it
	 * for a received voice message.
	 */
	@DatabaseField
	public int alreadyListen = 1;

	@DatabaseField
	public int rewardId;
	/**
	 * With eager = true ORMLite fills this collection as soon as the message is read instead of
	 * loading it lazily on iteration; the constructor replaces it with a plain ArrayList.
	 */
	@ForeignCollectionField(eager = true)
	public Collection<RewardTable> rewards;
	/**
	 * As with imageItemTable, only the RewardTable id is stored here, so that RewardTable must
	 * exist in its own table for the reference to resolve on refresh.
	 */
	@DatabaseField(canBeNull = true, foreign = true, foreignAutoRefresh = true)
	public RewardTable reward;


	/**
	 * Plain persisted count taken from the incoming list size, kept separately from the rewards
	 * collection.
	 */
	@DatabaseField
	public int rewardsSize;

	@DatabaseField
	public int fromConsumeLevel;


	/**
	 * 语音是否已听，新收到的语音消息为0
	 */
	public int getAlreadyListen() {
		return alreadyListen;
	}
	
	/**
	 * Notifies BR.alreadyListen so a bound voice-message view refreshes when the value changes,
	 * for example from 0 to 1.
	 */
	public void setAlreadyListen(int alreadyListen) {
		this.alreadyListen = alreadyListen;
		notifyPropertyChanged(BR.alreadyListen);
	}

	public MessageTable(){
	}
	
	/**
	 * Builds the row for a message that arrived as a MsgEntity; the result is not saved here, so
	 * callers still have to persist it.
	 */
	public MessageTable(MsgEntity msg){
		messagesendtype = 2;
		messagecategory = msg.getMessageCategory();
		contacttype = msg.getChatType();
		// These getters return boxed values and unboxing a null would throw NullPointerException,
		// so absent ids leave the fields at 0; the same guard covers the coordinates below.
		if(msg.getRid() != null) this.rid = msg.getRid();
		if(msg.getSid() != null) this.sid = msg.getSid();
		
		this.messageId = msg.getMessageId();
		this.messagetext = msg.getContent();
		// getSystime() is taken as milliseconds since the epoch, the unit Date(long) expects.
		this.messagedate = new Date(msg.getSystime());

		if(msg.getLongitude() != null) this.longitude = msg.getLongitude();
		if(msg.getLatitude() != null) this.latitude = msg.getLatitude();
		this.address = msg.getAddress();
		
		this.fromId = msg.getFromid();
		this.toId = msg.getToid();
		// Audio fields are copied only for category 2; the duration passes through intValue(), so
		// it is narrowed to int before widening back into the long field.
		if(this.messagecategory == 2){
			if(msg.getAudioDuration() != null) this.voiceduration = msg.getAudioDuration().intValue();
			if(msg.getAudioId() != null) this.audioId = msg.getAudioId();
			this.voiceurl = msg.getAudioUrl();
			this.voicetype = msg.getAudioType();
			this.alreadyListen = 0;//收到的新的语音消息，未读
		}
		
		this.fromLogo = msg.getFromLogo();
		this.toLogo = msg.getToLogo();
		this.picUrl = msg.getPicUrl();

		// A null reward id or consume level becomes 0, so a message without a reward stores
		// rewardId 0.
		this.rewardId =  msg.getRewardId() == null ? 0 : msg.getRewardId();
		this.fromConsumeLevel =  msg.getFromConsumeLevel() == null ? 0 : msg.getFromConsumeLevel();

		// Converts the single attached RewardEntity when present; the new RewardTable is only
		// referenced, not saved, by this constructor.
		if(reward == null && msg.getReward() != null)
			reward = new RewardTable(msg.getReward());

		// rewards stays null when the message has no list; an empty list gives rewardsSize 0 and
		// an empty ArrayList, and each RewardEntity becomes one RewardTable in the same order.
		if(msg.getRewards() != null) {
			rewardsSize  = msg.getRewards().size();
			rewards = new ArrayList<>();
			for (RewardEntity s: msg.getRewards())
			{
				RewardTable r = new RewardTable(s);
				rewards.add(r);
			}
		}
	}
	
	/**
	 * Fresh message stamped with the current time and an id from UuidUtil.randomUuid(); messagesendtype is left
	 * at 0.
	 */
	public static MessageTable createMessage(){
		MessageTable msg = new MessageTable();
		msg.setMessagedate(new Date(System.currentTimeMillis()));
		msg.setMessageId(UuidUtil.randomUuid());
		return msg;
	}
	
	/**
	 * Same as createMessage but also sets messagesendtype to 1, the counterpart of the 2 the
	 * MsgEntity constructor sets.
	 */
	public static MessageTable createSendMessge(){
		MessageTable messageTable = new MessageTable();
		messageTable.setMessagesendtype(1);
		messageTable.setMessagedate(new Date(System.currentTimeMillis()));
		messageTable.setMessageId(UuidUtil.randomUuid());
		
		return messageTable;
	}
	
	/**
	 * Static accessors for the column-name constants, for callers that build queries without
	 * referring to the fields.
	 */
	public static String getID() {
		return ID;
	}

	public static String getMessageDate() {
		return MessageDate;
	}

	public Date getMessagedate() {
		return messagedate;
	}

	public void setMessagedate(Date messagedate) {
		this.messagedate = messagedate;
	}
	public static final String ID = "id";
	
	public static final String MessageDate = "message_date";


	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getContacttype() {
		return contacttype;
	}

	public void setContacttype(int contacttype) {
		this.contacttype = contacttype;
	}

	public int getMessagesendtype() {
		return messagesendtype;
	}

	public void setMessagesendtype(int messagesendtype) {
		this.messagesendtype = messagesendtype;
	}

	public int getMessagecategory() {
		return messagecategory;
	}

	public void setMessagecategory(int messagecategory) {
		this.messagecategory = messagecategory;
	}

	public String getMessagetext() {
		return messagetext;
	}

	public void setMessagetext(String messagetext) {
		this.messagetext = messagetext;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getMessagestatus() {
		return messagestatus;
	}

	public void setMessagestatus(int messagestatus) {
		this.messagestatus = messagestatus;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public long getVoiceduration() {
		return voiceduration;
	}

	public void setVoiceduration(long voiceduration) {
		this.voiceduration = voiceduration;
	}

	public long getAudioId() {
		return audioId;
	}

	public void setAudioId(long audioId) {
		this.audioId = audioId;
	}

	public String getVoiceurl() {
		return voiceurl;
	}

	public void setVoiceurl(String voiceurl) {
		this.voiceurl = voiceurl;
	}

	public String getVoicetype() {
		return voicetype;
	}

	public void setVoicetype(String voicetype) {
		this.voicetype = voicetype;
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

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getShowMsgDateType() {
		return showMsgDateType;
	}

	/**
	 * Notifies BR.showMsgDateType so a bound view can show or hide the message time without a
	 * reload.
	 */
	public void setShowMsgDateType(int showMsgDateType) {
		this.showMsgDateType = showMsgDateType;
		notifyPropertyChanged(BR.showMsgDateType);
	}

	public int getSendStatus() {
		return sendStatus;
	}

	/**
	 * Notifies BR.sendStatus so a bound row updates its sending state; the reason and resendMsg
	 * setters do not notify.
	 */
	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
		notifyPropertyChanged(BR.sendStatus);
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getResendMsg() {
		return resendMsg;
	}

	public void setResendMsg(int resendMsg) {
		this.resendMsg = resendMsg;
	}

	public ImageItemTable getImageItemTable() {
		return imageItemTable;
	}

	public void setImageItemTable(ImageItemTable imageItemTable) {
		this.imageItemTable = imageItemTable;
	}

	public String getVoiceLocalPath() {
		return voiceLocalPath;
	}

	public void setVoiceLocalPath(String voiceLocalPath) {
		this.voiceLocalPath = voiceLocalPath;
	}

	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}

	public Collection<RewardTable> getRewards() {
		return rewards;
	}

	public void setRewards(Collection<RewardTable> rewards) {
		this.rewards = rewards;
	}

	public RewardTable getReward() {
		return reward;
	}

	public void setReward(RewardTable reward) {
		this.reward = reward;
	}

	public int getRewardsSize() {
		return rewardsSize;
	}

	public void setRewardsSize(int rewardsSize) {
		this.rewardsSize = rewardsSize;
	}

	/**
	 * Converts server reward entities one by one, preserving order; a null list yields an empty
	 * list instead of null.
	 */
	private List<RewardTable> getRewardsTable(List<RewardEntity> rewardEntities) {
		List<RewardTable> rewardtables  = new ArrayList<RewardTable>();
		if (rewardEntities != null) {
			for (int i = 0; i < rewardEntities.size(); i++) {
				RewardEntity r = rewardEntities.get(i);
				RewardTable rewardtable = new RewardTable(r);
				rewardtables.add(rewardtable);
			}
		}
		return  rewardtables;
	}


	public int getFromConsumeLevel() {
		return fromConsumeLevel;
	}

	public void setFromConsumeLevel(int fromConsumeLevel) {
		this.fromConsumeLevel = fromConsumeLevel;
	}


	/**
	 * Printing also calls the toString of imageItemTable and of every RewardTable in rewards;
	 * showMsgDateType, rewardsSize, fromConsumeLevel and toLid are not included.
	 */
	@Override
	public String toString() {
		return "MessageTable [id=" + id + ", messageId=" + messageId + ", rid="
				+ rid + ", sid=" + sid + ", contacttype=" + contacttype
				+ ", messagesendtype=" + messagesendtype + ", messagecategory="
				+ messagecategory + ", messagetext=" + messagetext
				+ ", filepath=" + filepath + ", messagedate=" + messagedate
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", address=" + address + ", messagestatus=" + messagestatus
				+ ", fromId=" + fromId + ", toId=" + toId + ", voiceduration="
				+ voiceduration + ", audioId=" + audioId + ", voiceurl="
				+ voiceurl + ", voicetype=" + voicetype + ", fromLogo="
				+ fromLogo + ", toLogo=" + toLogo + ", picUrl=" + picUrl
				+ ", sendStatus=" + sendStatus + ", reason=" + reason
				+ ", resendMsg=" + resendMsg + ", imageItemTable="
				+ imageItemTable + ", voiceLocalPath=" + voiceLocalPath
				+ ", alreadyListen=" + alreadyListen + ", rewardId=" + rewardId
				+ ", rewards=" + rewards + ", reward=" + reward  + "]";
	}

	public int getToLid() {
		return toLid;
	}

	public void setToLid(int toLid) {
		this.toLid = toLid;
	}
	public int toLid;

}
