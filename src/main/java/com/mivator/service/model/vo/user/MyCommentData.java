/*
 * Serializable, read-only record of one comment row, exposed through getters only and no setters.
 * Its fields fall into three groups: plain ones (content, audio, picture, nickname, level,
 * verified), a topic-prefixed group, and an up-prefixed group. Nearly every field is a boxed
 * Integer or a String, so any of them may be null when absent.
 */
package com.mivator.service.model.vo.user;

import java.io.Serializable;
import java.util.Date;

public class MyCommentData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed so that a missing value stays null instead of 0; callers must null-check before
	 * unboxing, or the unboxing throws a NullPointerException.
	 */
	private Integer audioDuration;
	private String audioType;
	private String audioUrl;
	private Integer canDelete;
	private Integer canReply;
	private Integer consumeLevel;
	private String consumeLevelName;
	private String content;
	/**
	 * dtopicid is a separate field from topicid further down, and nothing here links the two.
	 */
	private Integer dtopicid;
	private Integer fromtype;
	private Integer hostUser;
	private Integer id;
	private Integer isComment;
	private Integer isReply;
	private Integer level;
	private String levelName;
	private String logo;
	/**
	 * This is the only primitive field, so it reads 0 when unset, and an absent value can't be
	 * told apart from an explicit 0.
	 */
	private int mastertype;
	private String nickName;
	private Integer payUser;
	private String pic;
	private Integer picType;
	private String picUrl;
	private Integer privatetype;
	/**
	 * getSystime returns the stored Date instance itself, so mutating the returned object changes
	 * this record.
	 */
	private Date systime;
	/**
	 * The topic-prefixed group holds its own level, nickname, payUser and verified values next to
	 * topicid, topictype and topicuserid, separate from the plain fields of the same kind.
	 */
	private String topic;
	private String topicContent;
	private Integer topicUserLevel;
	private String topicUserNickname;
	private Integer topicUserPayUser;
	private Integer topicUserVerified;
	private Integer topicid;
	private Integer topictype;
	private String topicuserid;
	private Integer type;
	/**
	 * The up-prefixed group repeats the audio and nickname fields under its own id (upid) and user
	 * id (upuserid), plus upzantype.
	 */
	private Integer upAudioDuration;
	private String upAudioType;
	private String upAudioUrl;
	private String upNickName;
	private Integer upid;
	private String upuserid;
	private Integer upzantype;
	private Integer userLevel;
	private String userid;
	private Integer verified;

	public Integer getAudioDuration() {
		return audioDuration;
	}

	public String getAudioType() {
		return audioType;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public Integer getCanDelete() {
		return canDelete;
	}

	public Integer getCanReply() {
		return canReply;
	}

	public Integer getConsumeLevel() {
		return consumeLevel;
	}

	public String getConsumeLevelName() {
		return consumeLevelName;
	}

	public String getContent() {
		return content;
	}

	public Integer getDtopicid() {
		return dtopicid;
	}

	public Integer getFromtype() {
		return fromtype;
	}

	public Integer getHostUser() {
		return hostUser;
	}

	public Integer getId() {
		return id;
	}

	public Integer getIsComment() {
		return isComment;
	}

	public Integer getIsReply() {
		return isReply;
	}

	public Integer getLevel() {
		return level;
	}

	public String getLevelName() {
		return levelName;
	}

	public String getLogo() {
		return logo;
	}

	/**
	 * This getter returns int rather than a boxed type, so it never yields null.
	 */
	public int getMastertype() {
		return mastertype;
	}

	public String getNickName() {
		return nickName;
	}

	public Integer getPayUser() {
		return payUser;
	}

	public String getPic() {
		return pic;
	}

	public Integer getPicType() {
		return picType;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public Integer getPrivatetype() {
		return privatetype;
	}

	public Date getSystime() {
		return systime;
	}

	public String getTopic() {
		return topic;
	}

	public String getTopicContent() {
		return topicContent;
	}

	public Integer getTopicUserLevel() {
		return topicUserLevel;
	}

	public String getTopicUserNickname() {
		return topicUserNickname;
	}

	public Integer getTopicUserPayUser() {
		return topicUserPayUser;
	}

	public Integer getTopicUserVerified() {
		return topicUserVerified;
	}

	public Integer getTopicid() {
		return topicid;
	}

	public Integer getTopictype() {
		return topictype;
	}

	public String getTopicuserid() {
		return topicuserid;
	}

	public Integer getType() {
		return type;
	}

	public Integer getUpAudioDuration() {
		return upAudioDuration;
	}

	public String getUpAudioType() {
		return upAudioType;
	}

	public String getUpAudioUrl() {
		return upAudioUrl;
	}

	public String getUpNickName() {
		return upNickName;
	}

	public Integer getUpid() {
		return upid;
	}

	public String getUpuserid() {
		return upuserid;
	}

	public Integer getUpzantype() {
		return upzantype;
	}

	public Integer getUserLevel() {
		return userLevel;
	}

	public String getUserid() {
		return userid;
	}

	public Integer getVerified() {
		return verified;
	}
}
