/*
 * Describes one chat message: sender and receiver profiles, group data, chat type and message
 * category, text, location, audio, picture, reward data and a type string. Most fields are
 * read-only. Setters exist only for the message id, receiver id, chat type, content, location,
 * audio id, picture, reward id and emotion code.
 */
package com.mivator.service.model.vo.msg;

import com.mivator.service.model.vo.reward.PayReward;
import com.mivator.service.model.vo.reward.Reward;
import com.mivator.service.model.vo.upload.UploadPicture;

import java.io.Serializable;
import java.util.List;

public class Msg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String messageId;
	private Integer rid;
	private Integer sid;
	private String fromid;
	private String fromName;
	private String fromLogo;
	/**
	 * The from* and to* groups mirror each other field for field, so keep both groups in step when
	 * adding a field.
	 */
	private Integer fromLid;
	private Integer fromVerified;
	private Integer fromPayUser;
	private Integer fromHostUser;
	private Integer fromUserLevel;
	private String fromUserLevelName;
	private Integer fromConsumeLevel;
	private String toid;
	private String toName;
	private String toLogo;
	private Integer toLid;
	private Integer toVerified;
	private Integer toPayUser;
	private Integer toHostUser;
	private Integer toUserLevel;
	private String toUserLevelName;
	private Integer toConsumeLevel;
	/**
	 * The group id is a Long, wider than the Integer ids used elsewhere in this class.
	 */
	private Long groupid;
	private String groupName;
	private Integer chatType;
	/**
	 * messageCategory and topChat are primitive ints, so they read 0 when absent, unlike the boxed
	 * fields, which read null.
	 */
	private int messageCategory;
	private String content;
	/**
	 * Time is a Long here rather than a Date as in SysMsgs, and this class does not fix its unit.
	 */
	private Long systime;
	/**
	 * Boxed coordinates stay null when no location is attached, and their getters then return
	 * null.
	 */
	private Double longitude;
	private Double latitude;
	private String address;
	private Long audioId;
	private Integer audioDuration;
	private String audioUrl;
	private String audioType;
	/**
	 * picUrl has only a getter and pic only a setter, so a picture set through setPic is not read
	 * back through getPicUrl.
	 */
	private String picUrl;
	private UploadPicture pic;
	/**
	 * rewardId can be set locally, while reward and rewards can only be read.
	 */
	private Integer rewardId;
	private PayReward reward;
	/**
	 * A list of Reward sits beside a single PayReward, and nothing here keeps the two in step.
	 */
	private List<Reward> rewards;
	private String emotionCode;
	private int topChat;
	private String type;

	/**
	 * Constant string for the error type; compare it to getType() with equals, since == only tests
	 * identity.
	 */
	public static final String MSG_TYPE_ERROR = "e";

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Integer getRid() {
		return rid;
	}

	public Integer getSid() {
		return sid;
	}

	public String getFromid() {
		return fromid;
	}

	public String getFromName() {
		return fromName;
	}

	public String getFromLogo() {
		return fromLogo;
	}

	public Integer getFromLid() {
		return fromLid;
	}

	public Integer getFromVerified() {
		return fromVerified;
	}

	public Integer getFromPayUser() {
		return fromPayUser;
	}

	public Integer getFromHostUser() {
		return fromHostUser;
	}

	public Integer getFromUserLevel() {
		return fromUserLevel;
	}

	public String getFromUserLevelName() {
		return fromUserLevelName;
	}

	public Integer getFromConsumeLevel() {
		return fromConsumeLevel;
	}

	public String getToid() {
		return toid;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}

	public String getToName() {
		return toName;
	}

	public String getToLogo() {
		return toLogo;
	}

	public Integer getToLid() {
		return toLid;
	}

	public Integer getToVerified() {
		return toVerified;
	}

	public Integer getToPayUser() {
		return toPayUser;
	}

	public Integer getToHostUser() {
		return toHostUser;
	}

	public Integer getToUserLevel() {
		return toUserLevel;
	}

	public String getToUserLevelName() {
		return toUserLevelName;
	}

	public Integer getToConsumeLevel() {
		return toConsumeLevel;
	}

	public Long getGroupid() {
		return groupid;
	}

	public String getGroupName() {
		return groupName;
	}

	public Integer getChatType() {
		return chatType;
	}

	public void setChatType(Integer chatType) {
		this.chatType = chatType;
	}

	public int getMessageCategory() {
		return messageCategory;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getSystime() {
		return systime;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Long getAudioId() {
		return audioId;
	}

	public void setAudioId(Long audioId) {
		this.audioId = audioId;
	}

	public Integer getAudioDuration() {
		return audioDuration;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public String getAudioType() {
		return audioType;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPic(UploadPicture pic) {
		this.pic = pic;
	}

	public Integer getRewardId() {
		return rewardId;
	}

	public void setRewardId(Integer rewardId) {
		this.rewardId = rewardId;
	}

	public PayReward getReward() {
		return reward;
	}

	public List<Reward> getRewards() {
		return rewards;
	}

	/**
	 * Write-only, because no getter reads the emotion code back.
	 */
	public void setEmotionCode(String emotionCode) {
		this.emotionCode = emotionCode;
	}

	public int getTopChat() {
		return topChat;
	}

	public String getType() {
		return type;
	}
}
