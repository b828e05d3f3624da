/*
 * Holds a send result shaped like Msg, with sender and receiver profile, group, category, content,
 * time and reward fields. Only messageId and type have setters.
 */
package com.mivator.service.model.vo.msg;

import com.mivator.service.model.vo.reward.PayReward;
import com.mivator.service.model.vo.reward.Reward;

import java.io.Serializable;
import java.util.List;

public class MsgSendResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String messageId;
	private Integer rid;
	private Integer sid;
	private String fromid;
	private String fromName;
	private String fromLogo;
	private Integer fromLid;
	private Integer fromVerified;
	private Integer fromPayUser;
	private Integer fromConsumeLevel;
	private String toid;
	private String toName;
	private String toLogo;
	/**
	 * Primitive here although Msg uses Integer, so a missing toLid reads 0 rather than null.
	 */
	private int toLid;
	private Integer toPayUser;
	private Integer toHostUser;
	private Integer toConsumeLevel;
	private Long groupid;
	private String groupName;
	private Integer chatType;
	/**
	 * Primitive int that reads 0 when absent.
	 */
	private int messageCategory;
	private String content;
	/**
	 * A Long time value, as in Msg.
	 */
	private Long systime;
	private PayReward reward;
	private List<Reward> rewards;
	/**
	 * A settable type string; Msg defines MSG_TYPE_ERROR for a field of the same name.
	 */
	private String type;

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

	public Integer getFromConsumeLevel() {
		return fromConsumeLevel;
	}

	public String getToid() {
		return toid;
	}

	public String getToName() {
		return toName;
	}

	public String getToLogo() {
		return toLogo;
	}

	public int getToLid() {
		return toLid;
	}

	public Integer getToPayUser() {
		return toPayUser;
	}

	public Integer getToHostUser() {
		return toHostUser;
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

	public int getMessageCategory() {
		return messageCategory;
	}

	public String getContent() {
		return content;
	}

	public Long getSystime() {
		return systime;
	}

	public PayReward getReward() {
		return reward;
	}

	public List<Reward> getRewards() {
		return rewards;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
