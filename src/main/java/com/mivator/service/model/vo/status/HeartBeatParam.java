/*
 * Carries the input of a heartbeat request: a user id, an optional latitude and longitude, a set
 * of Date markers for separate feeds, last-seen ids, a version string and a few options. It has no
 * logic; every field is a boxed type, String or Date with a plain getter and setter, so any value
 * a caller leaves out reads back null. The six ids from recommendId to forwardId have the same
 * names and types as in HeartBeatData, so values pass between the two without conversion.
 */
package com.mivator.service.model.vo.status;

import java.util.Date;

public class HeartBeatParam {
	private String userid;							//用户ID
	private Integer coopid;                        //找帮手
	/**
	 * Both coordinates are Double with no range check, so a request without location gives null
	 * for either, and out-of-range numbers are kept exactly as given.
	 */
	private Double lat;							//纬度
	private Double lon;							//经度
	
	/**
	 * Each Date getter returns the stored Date object itself; since Date is mutable, changing it
	 * through a getter alters this parameter too.
	 */
	private Date star1worksTimestamp;		//用户star1头像变动时间
	private Date star2worksTimestamp;		//用户star2头像变动时间
	private Date star3worksTimestamp;		//用户star3头像变动时间
	private Date star23worksTimestamp;		//用户star23头像变动时间
	private Date starworksTimestamp;		//用户精英头像变动时间
				
	private Date starshow;					//	明星秀上一条创建时间
	private Date starhost;					//	好友秀上一条创建时间
	/**
	 * dynamicPlazaId, opportunityAdsId and offerid have id-like names but are typed Date, so they
	 * are set with a point in time and never with a numeric id.
	 */
	private Date dynamicPlazaId;			//	盟约大厅 
	private Date opportunityAdsId;			//	opportunityAdsId 
	private Date warranty;					//	优惠折扣上一条创建时间 
	private Date mayknownTimestamp;			//	内联秀上一条创建时间 
	private Date offerid;					//	邀约秀 
	
	/**
	 * Like the other markers, a null here means the caller sent no time for this feed.
	 */
	private Date newjoin;					//新加入用户最后一条查看时间
	private Date newjoinelite;
	private Date newjoinstar;//新加入精英最后一个作品时间
	private Date newstar;//新加入明星最后一个作品时间
	
	private String version;					//客户端版本
	/**
	 * Integer with no bound or default, so null, zero or negative sizes are stored as given.
	 */
	private Integer size;//15 查询最新的五条推荐
	private String myid;
	/**
	 * Package access, unlike the private fields around it, so same-package code can set
	 * groupFirstRead directly.
	 */
	Integer groupFirstRead;
	private Integer recommendId;
	private Integer fansId;
	private Integer dynamicId;
	private Integer noticeId;
	/**
	 * commentId is Long while the other ids here are Integer, so only this id can hold values
	 * above 2147483647.
	 */
	private Long commentId;
	private Integer forwardId;
	/**
	 * Boxed Long, so a request without this value gives null rather than 0.
	 */
	private Long systime;//激光推送判断时间标示

	/**
	 * A Boolean, so it has three states: true, false, and null when the caller did not set it.
	 */
	private Boolean fetchAll;//0查询所有   1 查询精英明星
	public Long getSystime() {
		return systime;
	}
	public Date getNewstar() {
		return newstar;
	}
	public void setNewstar(Date newstar) {
		this.newstar = newstar;
	}
	public void setSystime(Long systime) {
		this.systime = systime;
	}
	public Integer getFansId() {
		return fansId;
	}
	public void setFansId(Integer fansId) {
		this.fansId = fansId;
	}
	public Integer getRecommendId() {
		return recommendId;
	}
	public void setRecommendId(Integer recommendId) {
		this.recommendId = recommendId;
	}
	public Integer getNoticeId() {
		return noticeId;
	}
	public void setNoticeId(Integer noticeId) {
		this.noticeId = noticeId;
	}
	public Long getCommentId() {
		return commentId;
	}
	public void setCommentId(Long commentId) {
		this.commentId = commentId;
	}
	public Integer getForwardId() {
		return forwardId;
	}
	public void setForwardId(Integer forwardId) {
		this.forwardId = forwardId;
	}
	public Boolean getFetchAll() {
		return fetchAll;
	}
	public void setFetchAll(Boolean fetchAll) {
		this.fetchAll = fetchAll;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public Integer getDynamicId() {
		return dynamicId;
	}
	public void setDynamicId(Integer dynamicId) {
		this.dynamicId = dynamicId;
	}
	/**
	 * Returns the same Date stored by setStarworksTimestamp, not a copy.
	 */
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
	public Date getMayknownTimestamp() {
		return mayknownTimestamp;
	}
	public void setMayknownTimestamp(Date mayknownTimestamp) {
		this.mayknownTimestamp = mayknownTimestamp;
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
	
	public String getMyid() {
		return myid;
	}
	public void setMyid(String myid) {
		this.myid = myid;
	}
	public Integer getSize() {
		return size;
	}
	public void setSize(Integer size) {
		this.size = size;
	}
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}

	public Integer getGroupFirstRead() {
		return groupFirstRead;
	}
	public void setGroupFirstRead(Integer groupFirstRead) {
		this.groupFirstRead = groupFirstRead;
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
	public Date getStarshow() {
		return starshow;
	}
	public void setStarshow(Date starshow) {
		this.starshow = starshow;
	}
	public Date getStarhost() {
		return starhost;
	}
	public void setStarhost(Date starhost) {
		this.starhost = starhost;
	}
	public Double getLat() {
		return lat;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	public Double getLon() {
		return lon;
	}
	public void setLon(Double lon) {
		this.lon = lon;
	}
	
}
