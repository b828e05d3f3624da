/*
 * Carries one user's status record as a plain serializable bean: a set of nullable fields, each
 * read and written only through its own getter and setter pair, with no logic, validation or
 * shared state between them. Values mix Integer and Long numbers, Date marks, a String userid and
 * a String version, so callers must check each one for null before unboxing or comparing it. No
 * field depends on another, so setter calls can come in any order and give the same result.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class IosUserStatusId implements Serializable {

	//Fields

	private static final long serialVersionUID = 6445442612291521449L;
	/**
	 * Integer rather than int, so an unset id reads back as null, and auto-unboxing it into an int
	 * throws NullPointerException.
	 */
	private Integer id;
	private String userid;
	private Date mayknownTimestamp;
	private Integer fansid;
	private Integer recommendid;
	private Integer noticeid;
	/**
	 * Long while the neighbouring numeric fields are Integer, so code copying values between them
	 * cannot assign one to the other without a conversion.
	 */
	private Long commentid;
	private Integer zanid;
	private Integer dynamicid;
	private Integer starworksid;
	private Integer forwardid;
	/**
	 * Each Date field is stored and returned by reference, not copied. A caller that mutates a
	 * Date after setting it, or mutates the one it got back, changes this object's state too.
	 */
	private Date starworksTimestamp;
	private Date star1worksTimestamp;
	private Date star2worksTimestamp;
	private Date star3worksTimestamp;
	private Date star23worksTimestamp;
	private Date systime;
	private Date lastmsg;
	private Date newjoinelite;
	private Date newjoinstar;
	/**
	 * A Long kept beside the Date field lastmsg. The two are separate and neither setter updates
	 * the other, so callers that want them in step must set both.
	 */
	private Long lastmsgstamp;
	/**
	 * Stored as a plain String; this class neither parses nor checks it.
	 */
	private String version;
	private Integer coopid;
	private Date newjoin;
	/**
	 * Despite the Id suffix, this field and the next two are typed Date, so their setters accept
	 * only Date values and their getters return Date.
	 */
	private Date opportunityAdsId;
	private Date offerid;
	private Date dynamicPlazaId;
	private Date warranty;
	private Date newstar;
	private Date starshow;
	private Date starhost;


	// Property accessors
	public Integer getId() {
		return id;
	}
	/**
	 * Setters overwrite the field unconditionally. Passing null clears it, and no setter here
	 * checks its argument.
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public Date getMayknownTimestamp() {
		return mayknownTimestamp;
	}
	public void setMayknownTimestamp(Date mayknownTimestamp) {
		this.mayknownTimestamp = mayknownTimestamp;
	}
	public Integer getFansid() {
		return fansid;
	}
	public void setFansid(Integer fansid) {
		this.fansid = fansid;
	}
	public Integer getRecommendid() {
		return recommendid;
	}
	public void setRecommendid(Integer recommendid) {
		this.recommendid = recommendid;
	}
	public Integer getNoticeid() {
		return noticeid;
	}
	public void setNoticeid(Integer noticeid) {
		this.noticeid = noticeid;
	}
	public Long getCommentid() {
		return commentid;
	}
	public void setCommentid(Long commentid) {
		this.commentid = commentid;
	}
	public Integer getZanid() {
		return zanid;
	}
	public void setZanid(Integer zanid) {
		this.zanid = zanid;
	}
	public Integer getDynamicid() {
		return dynamicid;
	}
	public void setDynamicid(Integer dynamicid) {
		this.dynamicid = dynamicid;
	}
	public Integer getStarworksid() {
		return starworksid;
	}
	public void setStarworksid(Integer starworksid) {
		this.starworksid = starworksid;
	}
	public Integer getForwardid() {
		return forwardid;
	}
	public void setForwardid(Integer forwardid) {
		this.forwardid = forwardid;
	}
	public Date getStarworksTimestamp() {
		return starworksTimestamp;
	}
	public void setStarworksTimestamp(Date starworksTimestamp) {
		this.starworksTimestamp = starworksTimestamp;
	}
	public Date getStar1worksTimestamp() {
		return star1worksTimestamp;
	}
	public void setStar1worksTimestamp(Date star1worksTimestamp) {
		this.star1worksTimestamp = star1worksTimestamp;
	}
	public Date getStar2worksTimestamp() {
		return star2worksTimestamp;
	}
	public void setStar2worksTimestamp(Date star2worksTimestamp) {
		this.star2worksTimestamp = star2worksTimestamp;
	}
	public Date getStar3worksTimestamp() {
		return star3worksTimestamp;
	}
	public void setStar3worksTimestamp(Date star3worksTimestamp) {
		this.star3worksTimestamp = star3worksTimestamp;
	}
	public Date getStar23worksTimestamp() {
		return star23worksTimestamp;
	}
	public void setStar23worksTimestamp(Date star23worksTimestamp) {
		this.star23worksTimestamp = star23worksTimestamp;
	}
	public Date getSystime() {
		return systime;
	}
	public void setSystime(Date systime) {
		this.systime = systime;
	}
	public Date getLastmsg() {
		return lastmsg;
	}
	public void setLastmsg(Date lastmsg) {
		this.lastmsg = lastmsg;
	}
	public Date getNewjoinelite() {
		return newjoinelite;
	}
	public void setNewjoinelite(Date newjoinelite) {
		this.newjoinelite = newjoinelite;
	}
	public Date getNewjoinstar() {
		return newjoinstar;
	}
	public void setNewjoinstar(Date newjoinstar) {
		this.newjoinstar = newjoinstar;
	}
	public Long getLastmsgstamp() {
		return lastmsgstamp;
	}
	public void setLastmsgstamp(Long lastmsgstamp) {
		this.lastmsgstamp = lastmsgstamp;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public Integer getCoopid() {
		return coopid;
	}
	public void setCoopid(Integer coopid) {
		this.coopid = coopid;
	}
	public Date getNewjoin() {
		return newjoin;
	}
	public void setNewjoin(Date newjoin) {
		this.newjoin = newjoin;
	}
	public Date getOpportunityAdsId() {
		return opportunityAdsId;
	}
	public void setOpportunityAdsId(Date opportunityAdsId) {
		this.opportunityAdsId = opportunityAdsId;
	}
	public Date getOfferid() {
		return offerid;
	}
	public void setOfferid(Date offerid) {
		this.offerid = offerid;
	}
	public Date getDynamicPlazaId() {
		return dynamicPlazaId;
	}
	public void setDynamicPlazaId(Date dynamicPlazaId) {
		this.dynamicPlazaId = dynamicPlazaId;
	}
	public Date getWarranty() {
		return warranty;
	}
	public void setWarranty(Date warranty) {
		this.warranty = warranty;
	}
	public Date getNewstar() {
		return newstar;
	}
	public void setNewstar(Date newstar) {
		this.newstar = newstar;
	}
	public Date getStarshow() {
		return starshow;
	}
	public void setStarshow(Date starshow) {
		this.starshow = starshow;
	}
	public Date getStarhost() {
		return starhost;
	}
	/**
	 * Last accessor pair. Every field is private, so a new field needs its own getter and setter
	 * to be reachable from other classes.
	 */
	public void setStarhost(Date starhost) {
		this.starhost = starhost;
	}
	

}
