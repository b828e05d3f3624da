/*
 * Request to forward a dynamic: the id being forwarded, a type code, a target topicid, optional
 * reason text and audio id, and flags for sharing to Weibo and for outside forwarding. Unlike the
 * query params, it does not extend Page, so it carries no paging.
 */
package com.mivator.service.model.vo.dynamic;

public class ForwardParam{
	Integer id;//转发的动态的id
	Integer type;//转发的是动态转发(0) 还是作品转发(1)
	/**
	 * An Integer here, while DynamicData.topicId is a String.
	 */
	Integer topicid;//目标动态id
	String reason;
	Integer shareToWeibo;//0或者null：不分享到微博，1：分享
	Long audioId;//录音id
	
	Integer outForward;//是否外部转发
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getTopicid() {
		return topicid;
	}
	public void setTopicid(Integer topicid) {
		this.topicid = topicid;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public Integer getShareToWeibo() {
		return shareToWeibo;
	}
	public void setShareToWeibo(Integer shareToWeibo) {
		this.shareToWeibo = shareToWeibo;
	}
	public Long getAudioId() {
		return audioId;
	}
	public void setAudioId(Long audioId) {
		this.audioId = audioId;
	}
	public Integer getOutForward() {
		return outForward;
	}
	public void setOutForward(Integer outForward) {
		this.outForward = outForward;
	}
	
	
	
}
