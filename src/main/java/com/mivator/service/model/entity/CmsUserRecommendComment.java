/*
 * Holds one comment record, which may reply to an earlier comment, together with the commenter and
 * replied-to User objects, voice details and several display flags. Getters and setters store and
 * return values exactly as given. Several fields are package-private, so classes in the same
 * package can assign them directly and bypass the setters. Unlike the sibling entities, this class
 * does not implement Serializable.
 */
package com.mivator.service.model.entity;

import java.util.Date;

public class CmsUserRecommendComment {

	/**
	 * Integer id. Like every other field, it stays null until it is set.
	 */
	private Integer id;
	private String fromuserid;
	/**
	 * Integer topic id, while Dynamic and DynamicXy hold topicid as a String, so values moved
	 * between these classes need converting.
	 */
	private Integer topicid;
	private String topicuserid;
	private Integer yn;
	private Integer commenttype; //默认null
	/** 评论内容*/
	private String content;
	/** 回复的评论id*/
	private Integer upid;
	/** 回复的评论人userid*/
	private String upuserid;
	/** 回复的评论人隐私设置	int	0公开，1不公开，2马甲，3悄悄*/
	private Integer upprivatetype;
	/** 回复的评论内容*/
	private String upcontent;
	/** 来自：0网页，1app*/
	private Integer fromtype;
	/**
	 * 隐私类型:0公开，1不公开，2马甲，3悄悄
	 */
	private Integer privatetype;
	/** 添加时间	date*/
	private Date systime;
	
	/**
	 * Package-private, unlike the private fields above. These hold whole User objects alongside
	 * the upuserid and fromuserid strings, and nothing keeps the objects and the id strings in
	 * agreement.
	 */
	User upUser;
	User fromUser;
	/**
	 * Stored as a Long, which is wider than the Integer ids used for the comment, the topic and
	 * upid.
	 */
	private Long audioId;

	/**
	 * Leaves every field null, so all data arrives through the setters or through direct package
	 * access.
	 */
	public CmsUserRecommendComment(){}
	
	public Integer getId() {
		return this.id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	
	public String getFromuserid() {
		return this.fromuserid;
	}
	
	public void setFromuserid(String fromuserid) {
		this.fromuserid = fromuserid;
	}
	
	
	public Integer getTopicid() {
		return this.topicid;
	}
	
	public void setTopicid(Integer topicid) {
		this.topicid = topicid;
	}
	
	
	public String getTopicuserid() {
		return this.topicuserid;
	}
	
	public void setTopicuserid(String topicuserid) {
		this.topicuserid = topicuserid;
	}
	
	
	public Integer getYn() {
		return this.yn;
	}
	
	public void setYn(Integer yn) {
		this.yn = yn;
	}
	
	
	public Integer getCommenttype() {
		return this.commenttype;
	}
	
	public void setCommenttype(Integer commenttype) {
		this.commenttype = commenttype;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getUpid() {
		return upid;
	}

	public void setUpid(Integer upid) {
		this.upid = upid;
	}

	public String getUpuserid() {
		return upuserid;
	}

	public void setUpuserid(String upuserid) {
		this.upuserid = upuserid;
	}

	public Integer getUpprivatetype() {
		return upprivatetype;
	}

	public void setUpprivatetype(Integer upprivatetype) {
		this.upprivatetype = upprivatetype;
	}

	public String getUpcontent() {
		return upcontent;
	}

	public void setUpcontent(String upcontent) {
		this.upcontent = upcontent;
	}

	public Integer getFromtype() {
		return fromtype;
	}

	public void setFromtype(Integer fromtype) {
		this.fromtype = fromtype;
	}

	public Integer getPrivatetype() {
		return privatetype;
	}

	public void setPrivatetype(Integer privatetype) {
		this.privatetype = privatetype;
	}

    public Long getAudioId() {
        return audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public Date getSystime() {
        return systime;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

	public User getFromUser() {
		return fromUser;
	}

	/**
	 * Stores the reference as given. It is not checked against fromuserid.
	 */
	public void setFromUser(User fromUser) {
		this.fromUser = fromUser;
	}

	public User getUpUser() {
		return upUser;
	}

	public void setUpUser(User upUser) {
		this.upUser = upUser;
	}

    /**
     * Package-private voice fields kept separate from audioId. Nothing in this class derives the
     * URL, duration or type from that id.
     */
    String audioUrl;

    Integer audioDuration;

    String audioType;

    /**
     * Boxed Integer, so null stays distinct from 0, and no range is enforced.
     */
    Integer canDelete;

    /**
     * anonymous and upAnonymous are independent of privatetype and upprivatetype. Setting one does
     * not update the other.
     */
    Integer anonymous;

    Integer upAnonymous;

    /**
     * Private, unlike the voice fields just above, so it can only be reached through getIsVote and
     * setIsVote.
     */
    private Integer isVote;	//是否可以投票

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public Integer getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(Integer audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public Integer getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(Integer canDelete) {
        this.canDelete = canDelete;
    }

    public Integer getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(Integer anonymous) {
        this.anonymous = anonymous;
    }

    public Integer getUpAnonymous() {
        return upAnonymous;
    }

    public void setUpAnonymous(Integer upAnonymous) {
        this.upAnonymous = upAnonymous;
    }

    public Integer getIsVote() {
        return isVote;
    }

    public void setIsVote(Integer isVote) {
        this.isVote = isVote;
    }
}
