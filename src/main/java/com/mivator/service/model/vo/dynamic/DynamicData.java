/*
 * Holds one entry of a dynamic feed as a mutable bean: ids and type codes, the user it comes from,
 * one payload (talent, works post, service, saying, job offer or warranty), its comments and
 * likes, counters and flags, audio details, pictures, tags and a nested list of related entries.
 * Each overloaded constructor fills the common fields plus one payload and, for every payload
 * except a talent, clears that payload's own nested lists and references before keeping it. All
 * other fields are filled afterwards through setters, or directly by same-package code, since most
 * fields have no access modifier. Nothing is checked or defaulted, so any field never set stays
 * null.
 */
package com.mivator.service.model.vo.dynamic;

import com.mivator.service.cache.model.BaseIdNameData;
import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserJob;
import com.mivator.service.model.entity.UserServe;
import com.mivator.service.model.entity.Xingyu;
import com.mivator.service.model.entity.XyComment;
import com.mivator.service.model.entity.XyServe;
import com.mivator.service.model.vo.experience.Experience;

import java.util.Date;
import java.util.List;

public class DynamicData{
	/**
	 * No constructor sets this and toString does not print it, so it is only reachable through its
	 * getter and setter.
	 */
	private Integer top; 
	/**
	 * Kind codes from 0 to 10 that line up with the payload fields (works, talent, saying,
	 * service, offer, warranty), each kind also having a RECC_ variant and talent having only
	 * RECC_TALENT.
	 */
	public static int WORKS = 0, RECC_TALENT = 1,RECC_WORKS=2, SAYING=3,
						SERVICE=4,OFFER=5,WARRANTY=6,RECC_SAYING=7,RECC_SERVICE=8,RECC_OFFER=9,RECC_WARRANTY=10;
    /**
     * Every constructor sets this first; it is an Integer while topicId is a String.
     */
    Integer id;
    
    private Integer isRecommend;//(1:首页推荐列表)
	
	String relatedTitle;//属性:非必须;说明:圈子名称;
    
    String recommendReason;//推荐理由
    
    Integer subscribed;//是否订阅
    
	UserJob offer;
	
    XyServe warranty;
    
    /**
     * Stored exactly as passed; no constructor checks it against the constants above or against
     * the payload it receives.
     */
    Integer type; 
    
    /**
     * Another code that every constructor stores as given; its values are not defined in this
     * class.
     */
    Integer fromType;
    
    /**
     * Set by every constructor and kept apart from author and talent, which only some constructors
     * fill.
     */
    User fromUser;
    
    User talent;//人才
    User author;//作者
    Post works;//作品
    UserServe service;//服务
    Xingyu saying;//新语
    
    /**
     * Filled by the offer, warranty, talent and thirteen-argument works constructors; the service,
     * saying and twelve-argument works constructors leave it null. It is separate from
     * recommendReason.
     */
    String reason; 
    
    /**
     * Stored by reference; since the constructors clear the payload's own comment list, comments
     * reach the entry only through this list and hotComments.
     */
    List<XyComment> comments;
    
    /**
     * Stored by reference; likeCount and zanCount are separate numbers that nothing here computes
     * from this list.
     */
    List<ZanData> zans;
    
    /**
     * Passed to every constructor, while sorttime is a separate value that only its setter fills.
     */
    Date systime; 
    
    Integer hasMoreComment;//是否还有更多的评论：0-没有，1-有更多
    
	String topicId;
	
	Integer isLike;
	
	Integer canForward;//是否可以转发: 0-不可以，1-可以
	
	Integer topicDeleted;//源动态是否被删除：0-没有，1-已经被删除
	
	Integer shareToWeibo;//是否同步分享到微博 
	
	Integer commentCount;//评论数
	
	Integer likeCount;//点赞数
	
	Integer hasPrivate;//此动态中是否有自己的悄悄话
	
	Integer noPrivateCommentCount;//当前用户下未读取的悄悄话数量（该动态）,未登录则为null
	String topicUserid;
	
	String userid;
	
	private String audioUrl;//申请认证时的录音url
	
	private Long audioId;//录音id
	
	private Integer audioDuration;//申请认证时的录音时长
	
	private String audioType;//录音类型：ogg,amr,wma,v8
	
	Date sorttime;
	
	Integer upid;//已经更新的动态id
	
	private Integer bizid;//是否是活动：1-是，0:否
	
	Integer zanForward;//赞某一条动态
	
	Integer hot;//是否是热门:0-不是，1-是
	
	Integer visitCount;//浏览量
	
	List<User> visitors;//浏览者
	
	Integer zanCount;
	
	String distance;
	
	List<DynamicPic> dynamicPics;//动态图片列表（只有发表全息动态时才有）
	
	private String commentPicUrl;//评论图片url（评论或回复的图片）
	
	List<XyComment> hotComments;//该动态的热门评论（只有type=3新语才有）
	
	private Integer hasMoreHotComments;//是否有更多的热门评论（只有type=3新语才有）
	/**
	 * Holds further entries of this same class, each of which can hold its own related list in
	 * turn.
	 */
	private List<DynamicData> relatedHots;//关联爆料列表
	
	private List<BaseIdNameData> relatedTags;//标签列表
	
	/**
	 * No constructor sets this and toString does not print it.
	 */
	private Experience experience;
	
	public Integer getTop() {
		return top;
	}

	public void setTop(Integer top) {
		this.top = top;
	}

	public Integer getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(Integer isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getRecommendReason() {
		return recommendReason;
	}

	public void setRecommendReason(String recommendReason) {
		this.recommendReason = recommendReason;
	}

	public Integer getSubscribed() {
		return subscribed;
	}

	public void setSubscribed(Integer subscribed) {
		this.subscribed = subscribed;
	}

	public UserJob getOffer() {
		return offer;
	}

	/**
	 * Unlike the constructors, this setter, like setWarranty, setWorks, setService and setSaying,
	 * stores the entity as given, with none of its nested data cleared.
	 */
	public void setOffer(UserJob offer) {
		this.offer = offer;
	}

	public XyServe getWarranty() {
		return warranty;
	}

	public void setWarranty(XyServe warranty) {
		this.warranty = warranty;
	}

	/**
	 * Returns the stored list itself, not a copy, as every list getter here does, so edits through
	 * it change this entry.
	 */
	public List<ZanData> getZans() {
		return zans;
	}

	public void setZans(List<ZanData> zans) {
		this.zans = zans;
	}

	/**
	 * Builds an entry with a job offer and an author, leaving talent, works, service, saying,
	 * warranty and recommendReason null. A bare null for the offer can be ambiguous against the
	 * other twelve-argument overloads, so a cast to UserJob selects this one.
	 */
	public DynamicData(Integer id, String topicId, Integer type,
			Integer fromType, User fromUser, User author, UserJob offer,
			String reason, List<XyComment> comments,
			List<ZanData> zans, Date systime, Integer hasMoreComment) {
		super();
		this.id = id;
		this.topicId = topicId;
		this.type = type;
		this.fromType = fromType;
		this.fromUser = fromUser;
		this.author = author;
		this.offer = offer;
		// The setters run on the caller's own UserJob, so any other holder of that instance also
		// loses its jobOffer, comments, zans and tags; a null offer skips this step.
		if(offer!=null){
			offer.setJobOffer(null);
			offer.setComments(null);
			offer.setZans(null);
			offer.setTags(null);
		}
		this.reason = reason;
		this.comments = comments;
		this.zans = zans;
		this.systime = systime;
		this.hasMoreComment = hasMoreComment;
	}

	/**
	 * Same shape as the offer constructor, but the XyServe argument lands in warranty and offer
	 * stays null.
	 */
	public DynamicData(Integer id, String topicId, Integer type,
			Integer fromType, User fromUser, User author, XyServe warranty,
			String reason, List<XyComment> comments,
			List<ZanData> zans, Date systime, Integer hasMoreComment) {
		super();
		this.id = id;
		this.topicId = topicId;
		this.type = type;
		this.fromType = fromType;
		this.fromUser = fromUser;
		this.author = author;
		this.warranty = warranty;
		// Clears provider, comments and zans on the passed XyServe itself; unlike the offer and
		// service cases, its tags are left in place.
		if(warranty!=null){
			warranty.setProvider(null);
			warranty.setComments(null);
			warranty.setZans(null);
		}
		this.reason = reason;
		this.comments = comments;
		this.zans = zans;
		this.systime = systime;
		this.hasMoreComment = hasMoreComment;
	}

	/**
	 * Builds a talent entry: the sixth argument goes to talent, not author, so author stays null,
	 * and the talent User is kept without any of its data being cleared. A bare null in the
	 * seventh position can clash with the service overload's UserServe.
	 */
	public DynamicData(Integer id, String topicId, Integer type,Integer fromType,
			User fromUser, User talent, String reason, List<XyComment> comments,
			List<ZanData> zans, Date systime, Integer hasMoreComment) {
		super();
		this.id = id;
		this.topicId = topicId;
		this.type = type;
		this.fromType = fromType;
		this.fromUser = fromUser;
		this.talent = talent;
		this.reason = reason;
		this.comments = comments;
		this.zans = zans;
		this.systime = systime;
		this.hasMoreComment = hasMoreComment;
	}
	
	/**
	 * Builds a service entry; there is no reason argument, so reason stays null, and so does
	 * recommendReason.
	 */
	public DynamicData(Integer id, String topicId,Integer type,Integer fromType,User fromUser, User author,
			UserServe service, List<XyComment> comments,
			List<ZanData> zans, Date systime, Integer hasMoreComment) {
		super();
		this.id = id;
		this.topicId = topicId;
		this.type = type;
		this.fromType = fromType;
		this.fromUser = fromUser;
		this.author = author;
		this.service = service;
		// Strips provider, comments, items, tags and zans from the caller's UserServe instance
		// before it is kept.
		if(service!=null){
			service.setProvider(null);
			service.setComments(null);
			service.setItems(null);
			service.setTags(null);
			service.setZans(null);
		}
		this.comments = comments;
		this.zans = zans;
		this.systime = systime;
		this.hasMoreComment = hasMoreComment;
	}
	
	/**
	 * Builds a saying entry with no author and no reason, so both stay null; the final argument
	 * fills recommendReason.
	 */
	public DynamicData(Integer id, String topicId,Integer type,Integer fromType,User fromUser, Xingyu saying,
			List<XyComment> comments,List<ZanData> zans, Date systime, 
			Integer hasMoreComment, String recommReason) {
		super();
		this.id = id;
		this.topicId = topicId;
		this.type = type;
		this.fromType = fromType;
		this.fromUser = fromUser;
		this.saying = saying;
		// Nulls comments, zans and user on the passed Xingyu itself, so afterwards the entry
		// carries no user other than fromUser.
		if(saying!=null){
			saying.setComments(null);
			saying.setZans(null);
			saying.setUser(null);
		}
		this.comments = comments;
		this.zans = zans;
		this.systime = systime;
		this.hasMoreComment = hasMoreComment;
		this.recommendReason = recommReason;
	}

	/**
	 * Builds a works entry without a reason; otherwise it matches the thirteen-argument works
	 * constructor below.
	 */
	public DynamicData(Integer id, String topicId, Integer type,
			Integer fromType, User fromUser, User author, Post works,
			List<XyComment> comments,
			List<ZanData> zans, Date systime, Integer hasMoreComment, String recommReason) {
		super();
		this.id = id;
		this.topicId = topicId;
		this.type = type;
		this.fromType = fromType;
		this.fromUser = fromUser;
		this.author = author;
		this.works = works;
		// Clears author, comments, zans, tags and items on the caller's Post; the author is still
		// kept in this object's own author field from the separate argument.
		if(works!=null){
			works.setAuthor(null);
			works.setComments(null);
			works.setZans(null);
			works.setTags(null);
			works.setItems(null);
		}
		this.comments = comments;
		this.zans = zans;
		this.systime = systime;
		this.hasMoreComment = hasMoreComment;
		this.recommendReason = recommReason;
	}

	/**
	 * Works entry that also records a reason, the only difference from the twelve-argument works
	 * constructor; both clear the Post the same way.
	 */
	public DynamicData(Integer id, String topicId, Integer type,
			Integer fromType, User fromUser, User author, Post works,
			String reason, List<XyComment> comments,
			List<ZanData> zans, Date systime, Integer hasMoreComment, String recommReason) {
		super();
		this.id = id;
		this.topicId = topicId;
		this.type = type;
		this.fromType = fromType;
		this.fromUser = fromUser;
		this.author = author;
		this.works = works;
		if(works!=null){
			works.setAuthor(null);
			works.setComments(null);
			works.setZans(null);
			works.setTags(null);
			works.setItems(null);
		}
		this.reason = reason;
		this.comments = comments;
		this.zans = zans;
		this.systime = systime;
		this.hasMoreComment = hasMoreComment;
		this.recommendReason = recommReason;
	}

	/**
	 * Leaves every field null; all data then comes from setters or same-package field access.
	 */
	public DynamicData() {
	}

	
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

	public Integer getFromType() {
		return fromType;
	}

	public void setFromType(Integer fromType) {
		this.fromType = fromType;
	}

	public User getFromUser() {
		return fromUser;
	}

	public void setFromUser(User fromUser) {
		this.fromUser = fromUser;
	}

    public User getTalent() {
		return talent;
	}

	public void setTalent(User talent) {
		this.talent = talent;
	}

	public User getAuthor() {
		return author;
	}

	public void setAuthor(User author) {
		this.author = author;
	}

	public Post getWorks() {
		return works;
	}

	public void setWorks(Post works) {
		this.works = works;
	}

	public UserServe getService() {
		return service;
	}

	public void setService(UserServe service) {
		this.service = service;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public List<XyComment> getComments() {
		return comments;
	}

	public void setComments(List<XyComment> comments) {
		this.comments = comments;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Xingyu getSaying() {
		return saying;
	}

	public void setSaying(Xingyu saying) {
		this.saying = saying;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public Integer getIsLike() {
		return isLike;
	}

	public void setIsLike(Integer isLike) {
		this.isLike = isLike;
	}

	public Integer getHasMoreComment() {
		return hasMoreComment;
	}

	public void setHasMoreComment(Integer hasMoreComment) {
		this.hasMoreComment = hasMoreComment;
	}

	public Integer getTopicDeleted() {
		return topicDeleted;
	}

	public void setTopicDeleted(Integer topicDeleted) {
		this.topicDeleted = topicDeleted;
	}

	public Integer getShareToWeibo() {
		return shareToWeibo;
	}

	public void setShareToWeibo(Integer shareToWeibo) {
		this.shareToWeibo = shareToWeibo;
	}

	public Integer getCanForward() {
		return canForward;
	}

	public void setCanForward(Integer canForward) {
		this.canForward = canForward;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Integer getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}

	

	public String getTopicUserid() {
		return topicUserid;
	}

	public void setTopicUserid(String topicUserid) {
		this.topicUserid = topicUserid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getHasPrivate() {
		return hasPrivate;
	}

	public void setHasPrivate(Integer hasPrivate) {
		this.hasPrivate = hasPrivate;
	}

	public Integer getNoPrivateCommentCount() {
		return noPrivateCommentCount;
	}

	public void setNoPrivateCommentCount(Integer noPrivateCommentCount) {
		this.noPrivateCommentCount = noPrivateCommentCount;
	}
	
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

	

	public Long getAudioId() {
		return audioId;
	}

	public void setAudioId(Long audioId) {
		this.audioId = audioId;
	}
	
	public Integer getUpid() {
		return upid;
	}

	public void setUpid(Integer upid) {
		this.upid = upid;
	}

	
	public Date getSorttime() {
		return sorttime;
	}

	public void setSorttime(Date sorttime) {
		this.sorttime = sorttime;
	}

	
	public Integer getZanForward() {
		return zanForward;
	}

	public void setZanForward(Integer zanForward) {
		this.zanForward = zanForward;
	}

	
	public Integer getHot() {
		return hot;
	}

	public void setHot(Integer hot) {
		this.hot = hot;
	}

	public Integer getVisitCount() {
		return visitCount;
	}

	public void setVisitCount(Integer visitCount) {
		this.visitCount = visitCount;
	}

	public List<User> getVisitors() {
		return visitors;
	}

	public void setVisitors(List<User> visitors) {
		this.visitors = visitors;
	}

	/**
	 * Concatenates almost every field, calling toString on each nested user, entity and list, with
	 * top, bizid and experience left out. Because relatedHots holds further DynamicData, their
	 * full text is included as well, so the output grows with each level of nesting.
	 */
	@Override
	public String toString() {
		return "DynamicData [relatedTitle=" + relatedTitle + ", id=" + id
				+ ", userid=" + userid + ", topicUserid=" + topicUserid
				+ ", topicId=" + topicId + ", type=" + type + ", upid=" + upid
				+ ", fromType=" + fromType + ", reason=" + reason
				+ ", audioUrl=" + audioUrl + ", audioDuration=" + audioDuration
				+ ", audioType=" + audioType + ", audioId=" + audioId
				+ ", topicDeleted=" + topicDeleted + ", fromUser=" + fromUser
				+ ", talent=" + talent + ", author=" + author + ", works="
				+ works + ", service=" + service + ", saying=" + saying
				+ ", offer=" + offer + ", warranty=" + warranty
				+ ", hasMoreComment=" + hasMoreComment + ", comments="
				+ comments + ", hotComments=" + hotComments + ", zans=" + zans
				+ ", isLike=" + isLike + ", canForward=" + canForward
				+ ", systime=" + systime + ", shareToWeibo=" + shareToWeibo
				+ ", commentCount=" + commentCount + ", likeCount=" + likeCount
				+ ", hasPrivate=" + hasPrivate + ", noPrivateCommentCount="
				+ noPrivateCommentCount + ", sorttime=" + sorttime
				+ ", subscribed=" + subscribed + ", zanForward=" + zanForward
				+ ", hot=" + hot + ", visitCount=" + visitCount + ", visitors="
				+ visitors + ", zanCount=" + zanCount + ", distance="
				+ distance + ", dynamicPics=" + dynamicPics
				+ ", recommendReason=" + recommendReason
				+ ", hasMoreHotComments=" + hasMoreHotComments
				+ ", relatedHots=" + relatedHots + ", commentPicUrl="
				+ commentPicUrl + ", isRecommend=" + isRecommend
				+ ", relatedTags=" + relatedTags + "]";
	}

	public Integer getZanCount() {
		return zanCount;
	}

	public void setZanCount(Integer zanCount) {
		this.zanCount = zanCount;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public List<DynamicPic> getDynamicPics() {
		return dynamicPics;
	}

	public void setDynamicPics(List<DynamicPic> dynamicPics) {
		this.dynamicPics = dynamicPics;
	}

	public List<XyComment> getHotComments() {
		return hotComments;
	}

	public void setHotComments(List<XyComment> hotComments) {
		this.hotComments = hotComments;
	}

	public Integer getHasMoreHotComments() {
		return hasMoreHotComments;
	}

	public void setHasMoreHotComments(Integer hasMoreHotComments) {
		this.hasMoreHotComments = hasMoreHotComments;
	}

	public List<DynamicData> getRelatedHots() {
		return relatedHots;
	}

	public void setRelatedHots(List<DynamicData> relatedHots) {
		this.relatedHots = relatedHots;
	}

	public String getCommentPicUrl() {
		return commentPicUrl;
	}

	public void setCommentPicUrl(String commentPicUrl) {
		this.commentPicUrl = commentPicUrl;
	}

	public String getRelatedTitle() {
		return relatedTitle;
	}

	public void setRelatedTitle(String relatedTitle) {
		this.relatedTitle = relatedTitle;
	}

	public List<BaseIdNameData> getRelatedTags() {
		return relatedTags;
	}

	public void setRelatedTags(List<BaseIdNameData> relatedTags) {
		this.relatedTags = relatedTags;
	}

	public Experience getExperience() {
		return experience;
	}

	public void setExperience(Experience experience) {
		this.experience = experience;
	}

	public Integer getBizid() {
		return bizid;
	}

	public void setBizid(Integer bizid) {
		this.bizid = bizid;
	}

	

}
