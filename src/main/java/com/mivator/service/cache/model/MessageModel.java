/*
 * Parcelable chat message that gathers text, file path, location, voice, picture, delivery and
 * reward data in one object. Instances come from a stored row through the MessageTable
 * constructor, from createSendMessge for a new outgoing message, or from a Parcel; setters then
 * fill the parts that vary per message. writeToParcel and the Parcel constructor handle every
 * field in one fixed sequence, mixing primitive writes, a nested Parcelable image item and
 * Java-serialized reward objects.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.database.table.MessageTable;
import com.mivator.service.model.vo.reward.PayReward;
import com.mivator.service.util.MivatorHelper;

import java.util.ArrayList;
import java.util.Date;

public class MessageModel implements Parcelable {

	/**
	 * Integer row id taken from MessageTable; it is separate from the string messageId.
	 */
	private int id;
	private String messageId;
	private int rid;
	private int sid;
	/**
	 * Filled from the row's contacttype value, not from contactType, which is a separate field set
	 * only through setContactType or a Parcel.
	 */
	private int chatType;
	/**
	 * createSendMessge sets 1 here for a new outgoing message; rows from MessageTable carry their
	 * stored value.
	 */
	private int messageSendType;
	private int messageCategory;
	private String messageTxt;
	private String path;
	/**
	 * Parceled with writeValue, which serializes the Date and keeps null as null.
	 */
	private Date messageDate;
	private double longitude;
	private double latitude;
	private String address;
	private int messageStatu;
	private String fromId;
	private String toId;
	private String fromLogo;
	private String toLogo;
	private long voiceDuration;
	private String voiceType;
	private long audioId;
	private String voiceUrl;
	private String picUrl;
	private int sendStatus;
	private String reason;
	private int resendMsg;
	/**
	 * Not filled by the MessageTable constructor; it is set through setImageItem or restored from
	 * a Parcel as a nested Parcelable.
	 */
	private ImageItem imageItem;
	private int alreadyListen;
	private int rewardId;
	private PayReward reward;
	/**
	 * Travels through the Parcel as one Java-serialized list, not as typed Parcelables.
	 */
	private ArrayList<RewardModel> rewardModels;
	/**
	 * toLid, contactType, fromConsumeLevel and position are not read from MessageTable, so a model
	 * built from a row holds 0 in each until it is set or restored from a Parcel.
	 */
	private int toLid;
	private int contactType;
	private int fromConsumeLevel;
	private int position;

	public MessageModel() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Inserting, removing or
	 * reordering a field on only one side shifts every later read onto the wrong data.
	 */
	protected MessageModel(Parcel in) {
		this.id = in.readInt();
		this.messageId = in.readString();
		this.rid = in.readInt();
		this.sid = in.readInt();
		this.chatType = in.readInt();
		this.messageSendType = in.readInt();
		this.messageCategory = in.readInt();
		this.messageTxt = in.readString();
		this.path = in.readString();
		this.messageDate = (Date) in.readValue(Date.class.getClassLoader());
		this.longitude = in.readDouble();
		this.latitude = in.readDouble();
		this.address = in.readString();
		this.messageStatu = in.readInt();
		this.fromId = in.readString();
		this.toId = in.readString();
		this.fromLogo = in.readString();
		this.toLogo = in.readString();
		this.voiceDuration = in.readLong();
		this.voiceType = in.readString();
		this.audioId = in.readLong();
		this.voiceUrl = in.readString();
		this.picUrl = in.readString();
		this.sendStatus = in.readInt();
		this.reason = in.readString();
		this.resendMsg = in.readInt();
		// Uses ImageItem's class loader so the nested Parcelable's CREATOR can be found; an item
		// written as null reads back null.
		this.imageItem = in.readParcelable(ImageItem.class.getClassLoader());
		this.alreadyListen = in.readInt();
		this.rewardId = in.readInt();
		// Both reward fields come back through Java deserialization, and the casts match the types
		// that writeToParcel hands to writeSerializable.
		this.reward = (PayReward) in.readSerializable();
		this.rewardModels = (ArrayList<RewardModel>) in.readSerializable();
		this.toLid = in.readInt();
		this.contactType = in.readInt();
		this.fromConsumeLevel = in.readInt();
		this.position = in.readInt();
	}

	/**
	 * Copies a stored row into the model. Fields with no matching value here, such as imageItem
	 * and rewardModels, keep Java defaults.
	 */
	public MessageModel(MessageTable table) {
		this.id = table.id;
		this.messageId = table.messageId;
		this.rid = table.rid;
		this.sid = table.sid;
		this.chatType = table.contacttype;
		this.messageSendType = table.messagesendtype;
		this.messageCategory = table.messagecategory;
		this.messageTxt = table.messagetext;
		this.path = table.filepath;
		this.messageDate = table.messagedate;
		this.longitude = table.longitude;
		this.latitude = table.latitude;
		this.address = table.address;
		this.messageStatu = table.messagestatus;
		this.fromId = table.fromId;
		this.toId = table.toId;
		this.fromLogo = table.fromLogo;
		this.toLogo = table.toLogo;
		this.voiceDuration = table.voiceduration;
		this.voiceType = table.voicetype;
		this.audioId = table.audioId;
		this.voiceUrl = table.voiceurl;
		this.picUrl = table.picUrl;
		this.sendStatus = table.sendStatus;
		this.reason = table.reason;
		this.resendMsg = table.resendMsg;
		this.alreadyListen = table.alreadyListen;
		this.rewardId = table.rewardId;
		// The reward is wrapped in a new PayReward built from the row's value only when one
		// exists; otherwise reward stays null.
		if (table.reward != null) {
			this.reward = new PayReward(table.reward);
		}
	}

	/**
	 * 新建一条发出的消息
	 */
	public static MessageModel createSendMessge() {
		// Only send type, timestamp and messageId are set; text, participants and category are
		// left for the setters, and every other field keeps its default.
		MessageModel message = new MessageModel();
		message.messageSendType = 1;
		// The timestamp is the moment this model is created.
		message.messageDate = new Date();
		// The string id comes from MivatorHelper.getStringUUID and is separate from the integer
		// id, which stays 0.
		message.messageId = MivatorHelper.getStringUUID();
		return message;
	}

	public String getRidString() {
		// Decimal text of rid, so 42 becomes "42" and an unset rid gives "0".
		return String.valueOf(rid);
	}

	public String getSidString() {
		// Same conversion for sid, so 7 becomes "7".
		return String.valueOf(sid);
	}

	public int getId() {
		return id;
	}

	public String getMessageId() {
		return messageId;
	}

	public int getRid() {
		return rid;
	}

	public int getSid() {
		return sid;
	}

	public int getChatType() {
		return chatType;
	}

	public int getMessageSendType() {
		return messageSendType;
	}

	public void setMessageSendType(int messageSendType) {
		this.messageSendType = messageSendType;
	}

	public int getMessageCategory() {
		return messageCategory;
	}

	public void setMessageCategory(int messageCategory) {
		this.messageCategory = messageCategory;
	}

	public String getMessageTxt() {
		return messageTxt;
	}

	public void setMessageTxt(String messageTxt) {
		this.messageTxt = messageTxt;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Date getMessageDate() {
		return messageDate;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getAddress() {
		return address;
	}

	public int getMessageStatu() {
		return messageStatu;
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

	public String getFromLogo() {
		return fromLogo;
	}

	public void setFromLogo(String fromLogo) {
		this.fromLogo = fromLogo;
	}

	public String getToLogo() {
		return toLogo;
	}

	public long getVoiceDuration() {
		return voiceDuration;
	}

	public void setVoiceDuration(long voiceDuration) {
		this.voiceDuration = voiceDuration;
	}

	public void setVoiceType(String voiceType) {
		this.voiceType = voiceType;
	}

	public long getAudioId() {
		return audioId;
	}

	public void setAudioId(long audioId) {
		this.audioId = audioId;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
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

	public ImageItem getImageItem() {
		return imageItem;
	}

	public void setImageItem(ImageItem imageItem) {
		this.imageItem = imageItem;
	}

	public int getAlreadyListen() {
		return alreadyListen;
	}

	public void setAlreadyListen(int alreadyListen) {
		this.alreadyListen = alreadyListen;
	}

	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}

	public PayReward getReward() {
		return reward;
	}

	public void setReward(PayReward reward) {
		this.reward = reward;
	}

	public ArrayList<RewardModel> getRewardModels() {
		return rewardModels;
	}

	public void setRewardModels(ArrayList<RewardModel> rewardModels) {
		this.rewardModels = rewardModels;
	}

	public int getToLid() {
		return toLid;
	}

	public void setToLid(int toLid) {
		this.toLid = toLid;
	}

	public void setContactType(int contactType) {
		this.contactType = contactType;
	}

	public void setFromConsumeLevel(int fromConsumeLevel) {
		this.fromConsumeLevel = fromConsumeLevel;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must mirror the Parcel constructor field for field; primitives are written with no tags,
		// so nothing in the Parcel marks where one field ends and the next begins.
		dest.writeInt(this.id);
		dest.writeString(this.messageId);
		dest.writeInt(this.rid);
		dest.writeInt(this.sid);
		dest.writeInt(this.chatType);
		dest.writeInt(this.messageSendType);
		dest.writeInt(this.messageCategory);
		dest.writeString(this.messageTxt);
		dest.writeString(this.path);
		dest.writeValue(this.messageDate);
		dest.writeDouble(this.longitude);
		dest.writeDouble(this.latitude);
		dest.writeString(this.address);
		dest.writeInt(this.messageStatu);
		dest.writeString(this.fromId);
		dest.writeString(this.toId);
		dest.writeString(this.fromLogo);
		dest.writeString(this.toLogo);
		dest.writeLong(this.voiceDuration);
		dest.writeString(this.voiceType);
		dest.writeLong(this.audioId);
		dest.writeString(this.voiceUrl);
		dest.writeString(this.picUrl);
		dest.writeInt(this.sendStatus);
		dest.writeString(this.reason);
		dest.writeInt(this.resendMsg);
		// flags are passed through so the nested item is written under the same flags as this
		// message.
		dest.writeParcelable(this.imageItem, flags);
		dest.writeInt(this.alreadyListen);
		dest.writeInt(this.rewardId);
		// Java serialization here requires the reward objects and everything they hold to be
		// Serializable at write time, or writeSerializable throws.
		dest.writeSerializable(this.reward);
		dest.writeSerializable(this.rewardModels);
		dest.writeInt(this.toLid);
		dest.writeInt(this.contactType);
		dest.writeInt(this.fromConsumeLevel);
		dest.writeInt(this.position);
	}

	/**
	 * Android uses CREATOR to rebuild messages from a Parcel, and newArray to size typed arrays of
	 * them.
	 */
	public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
		public MessageModel createFromParcel(Parcel in) {
			return new MessageModel(in);
		}

		public MessageModel[] newArray(int size) {
			return new MessageModel[size];
		}
	};
}
