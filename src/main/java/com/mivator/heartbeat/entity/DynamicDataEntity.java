/*
 * Holds one item of a recommendation feed. It has shared fields such as id, topicId, type, sender,
 * comments, likes and time, plus one payload slot chosen per kind of item: a post, a recommended
 * user, a saying, a service, a job offer or a warranty. Each typed constructor fills the shared
 * fields and its one payload. Before keeping a payload, it clears that object's nested author or
 * provider, comments, likes and, where present, tags and items, so the caller's object is changed
 * too. Audio, counters, hot comments, related items and the other remaining fields are filled only
 * through setters, and toString prints almost all of them.
 */
package com.mivator.heartbeat.entity;

import com.mivator.login.model.dynamic.DynamicPic;
import com.mivator.showdetail.entity.RelatedTagsEntity;
import com.mivator.login.model.entity.User;
import com.mivator.service.model.vo.experience.Experience;

import java.util.Date;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 功能：心跳 Recommend 社交 实体类
 */
public class DynamicDataEntity implements IEntity {
    /**
     * 用户作品
     */
    public static int WORKS = 0;
    /**
     * 推荐达人
     */
    public static int RECC_TALENT = 1;
    /**
     * 推荐作品
     */
    public static int RECC_WORKS = 2;
    /**
     * Codes 3 to 6 name plain kinds and 7 to 10 their recommended forms in the same order, so
     * SAYING 3 pairs with RECC_SAYING 7 and OFFER 5 with RECC_OFFER 9. Works pair as 0 and 2, and
     * 1 stands alone for a recommended user. Nothing in this class reads these codes; the
     * constructors store whatever type the caller passes.
     */
    public static int SAYING = 3;
    public static int SERVICE = 4;
    public static int OFFER = 5;
    public static int WARRANTY = 6;
    public static int RECC_SAYING = 7;
    public static int RECC_SERVICE = 8;
    public static int RECC_OFFER = 9;
    public static int RECC_WARRANTY = 10;
    /**
     * Fields without a modifier are package-private, so other classes in this package can read and
     * write them directly without going through the setters.
     */
    Integer id;
    /**
     * No constructor sets the audio fields (duration, type, url, id); they stay null unless their
     * setters run.
     */
    private Integer audioDuration;
    /**
     * The works, recommended-works, service, offer and warranty constructors set this field. For
     * works, service and warranty, the payload's own author or provider is cleared, so this field
     * is where the author stays reachable.
     */
    User author;

    private Integer bizid;
    Integer canForward;
    Integer commentCount;
    private String commentPicUrl;
    /**
     * The list reference is stored as passed in, by both the constructors and setComments, so
     * later changes made through that list show up here.
     */
    List<CommentEntity> comments;
    String distance;
    List<DynamicPic> dynamicPics;
    private Experience experience;
    Integer fromType;
    User fromUser;
    /**
     * Like most counters and flags here, this is a boxed Integer. It stays null when unset, and
     * unboxing a null into an int throws NullPointerException.
     */
    Integer hasMoreComment;
    private Integer hasMoreHotComments;
    Integer hasPrivate;
    Integer hot;
    List<CommentEntity> hotComments;
    Integer isLike;
    private Integer isRecommend;
    Integer likeCount;
    Integer noPrivateCommentCount;
    UserJobEntity offer;
    String reason;
    String recommendReason;
    /**
     * The list holds entries of this same type, so toString prints each nested entry through its
     * own full toString.
     */
    private List<DynamicDataEntity> relatedHots;
    private List<RelatedTagsEntity> relatedTags;
    String relatedTitle;
    UserServeEntity service;
    Integer shareToWeibo;
    /**
     * This is separate from systime, and no constructor sets it; only setSorttime fills it.
     */
    Date sorttime;
    Integer subscribed;
    private Integer top;
    Integer topicDeleted;
    String topicId;
    String topicUserid;
    /**
     * The value comes from the caller. Neither the constructors nor setType check it against the
     * codes above or against which payload is filled.
     */
    Integer type;
    Integer upid;
    String userid;
    Integer visitCount;
    List<User> visitors;
    XyServeEntity warranty;

    PostEntity works;
    Integer zanCount;
    Integer zanForward;
    List<ZanEntity> zans;
    XingyuEntity saying;
    private String audioType;
    private String audioUrl;
    private Long audioId;

    /**
     * Every typed constructor sets this from its Date argument; the default constructor leaves it
     * null.
     */
    Date systime;
    /**
     * Only the recommended-user constructor fills this, and that constructor leaves author and
     * every payload slot null.
     */
    User talent;

    /**
     * Leaves every instance field null for setters to fill; the static codes are not touched.
     */
    public DynamicDataEntity() {
        super();
    }

    // 推荐达人
    public DynamicDataEntity(Integer id, String topicId, Integer type, Integer fromType, User fromUser, User talent,
                             String reason, List<CommentEntity> comments, List<ZanEntity> zans, Date systime,
                             Integer hasMoreComment) {
        // Unlike the other typed constructors, this one keeps reason but sets neither author nor
        // recommendReason. Its parameter list matches the service constructor's except for the
        // seventh parameter (String here, UserServeEntity there), so a bare null in that position
        // is ambiguous and will not compile.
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

    // 用户作品
    public DynamicDataEntity(Integer id, String topicId, Integer type, Integer fromType, User fromUser, User author,
                             PostEntity works, List<CommentEntity> comments, List<ZanEntity> zans, Date systime,
                             Integer hasMoreComment, String recommendReason) {
        super();

        // There is no reason parameter, so reason stays null here. The recommended-works
        // constructor takes reason as its eighth argument, and the two differ in arity (12 versus
        // 13), so their overloads cannot collide.
        this.id = id;
        this.topicId = topicId;
        this.type = type;
        this.fromType = fromType;
        this.fromUser = fromUser;
        this.author = author;
        this.works = works;
        // The clearing acts on the caller's PostEntity itself, not a copy: its author, comments,
        // likes, tags and items become null. The entity's own author, comments and zans come from
        // the separate parameters instead.
        if (this.works != null) {
            this.works.setAuthor(null);
            this.works.setComments(null);
            this.works.setZans(null);
            this.works.setTags(null);
            this.works.setItems(null);
        }
        this.comments = comments;
        this.zans = zans;
        this.systime = systime;
        this.hasMoreComment = hasMoreComment;
        this.recommendReason = recommendReason;
    }

    // 推荐作品
    public DynamicDataEntity(Integer id, String topicId, Integer type, Integer fromType, User fromUser, User author,
                             PostEntity works, String reason, List<CommentEntity> comments, List<ZanEntity> zans,
                             Date systime, Integer hasMoreComment, String recommendReason) {
        super();

        this.id = id;
        this.topicId = topicId;
        this.type = type;
        this.fromType = fromType;
        this.fromUser = fromUser;
        this.author = author;
        this.works = works;
        // The clearing matches the works constructor; the only difference is that reason is kept
        // as well.
        if (this.works != null) {
            this.works.setAuthor(null);
            this.works.setComments(null);
            this.works.setZans(null);
            this.works.setTags(null);
            this.works.setItems(null);
        }
        this.reason = reason;
        this.comments = comments;
        this.zans = zans;
        this.systime = systime;
        this.hasMoreComment = hasMoreComment;
        this.recommendReason = recommendReason;
    }

    // 心语
    public DynamicDataEntity(Integer id, String topicId, Integer type, Integer fromType, User fromUser,
                             XingyuEntity saying, List<CommentEntity> comments, List<ZanEntity> zans, Date systime,
                             Integer hasMoreComment, String recommendReason) {
        super();
        this.id = id;
        this.topicId = topicId;
        this.type = type;
        this.fromType = fromType;
        this.fromUser = fromUser;
        this.saying = saying;
        // No author parameter exists, and the saying's own user is cleared along with its comments
        // and likes, so nothing on this entity keeps the saying's user afterwards.
        if (this.saying != null) {
            this.saying.setComments(null);
            this.saying.setZans(null);
            this.saying.setUser(null);
        }
        this.comments = comments;
        this.zans = zans;
        this.systime = systime;
        this.hasMoreComment = hasMoreComment;
        this.recommendReason = recommendReason;
    }

    // 服务
    public DynamicDataEntity(Integer id, String topicId, Integer type, Integer fromType, User fromUser, User author,
                             UserServeEntity service, List<CommentEntity> comments, List<ZanEntity> zans, Date systime,
                             Integer hasMoreComment) {
        super();

        this.id = id;
        this.topicId = topicId;
        this.type = type;
        this.fromType = fromType;
        this.fromUser = fromUser;
        this.author = author;
        this.service = service;
        // Clears provider, comments, items, tags and likes on the passed service. Neither reason
        // nor recommendReason is taken, so both stay null.
        if (this.service != null) {
            this.service.setProvider(null);
            this.service.setComments(null);
            this.service.setItems(null);
            this.service.setTags(null);
            this.service.setZans(null);
        }

        this.comments = comments;
        this.zans = zans;
        this.systime = systime;
        this.hasMoreComment = hasMoreComment;
    }

    // 职位需求
    public DynamicDataEntity(Integer id, String topicId, Integer type, Integer fromType, User fromUser, User author,
                             UserJobEntity offer, String reason, List<CommentEntity> comments, List<ZanEntity> zans,
                             Date systime, Integer hasMoreComment) {
        super();

        this.id = id;
        this.topicId = topicId;
        this.type = type;
        this.fromType = fromType;
        this.fromUser = fromUser;
        this.author = author;
        this.offer = offer;
        // Clears the nested job offer instead of an author, along with comments, likes and tags.
        // recommendReason is not a parameter and stays null.
        if (this.offer != null) {
            this.offer.setJobOffer(null);
            this.offer.setComments(null);
            this.offer.setZans(null);
            this.offer.setTags(null);
        }
        this.reason = reason;
        this.comments = comments;
        this.zans = zans;
        this.systime = systime;
        this.hasMoreComment = hasMoreComment;
    }

    // 保证
    public DynamicDataEntity(Integer id, String topicId, Integer type, Integer fromType, User fromUser, User author,
                             XyServeEntity warranty, String reason, List<CommentEntity> comments, List<ZanEntity> zans,
                             Date systime, Integer hasMoreComment) {
        // The parameter list matches the offer constructor except for the seventh parameter
        // (XyServeEntity versus UserJobEntity), so a bare null there cannot choose between them
        // and will not compile.
        super();

        this.id = id;
        this.topicId = topicId;
        this.type = type;
        this.fromType = fromType;
        this.fromUser = fromUser;
        this.author = author;
        this.warranty = warranty;
        // Only provider, comments and likes are cleared on the warranty, fewer fields than the
        // works or service constructors clear.
        if (this.warranty != null) {
            this.warranty.setProvider(null);
            this.warranty.setComments(null);
            this.warranty.setZans(null);
        }
        this.reason = reason;
        this.comments = comments;
        this.zans = zans;
        this.systime = systime;
        this.hasMoreComment = hasMoreComment;
    }

    public Integer getAudioDuration() {
        return audioDuration;
    }

    public Long getAudioId() {
        return audioId;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public User getAuthor() {
        return author;
    }

    public Integer getBizid() {
        return bizid;
    }

    public Integer getCanForward() {
        return canForward;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getCommentPicUrl() {
        return commentPicUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this entity.
     */
    public List<CommentEntity> getComments() {
        return comments;
    }

    public String getDistance() {
        return distance;
    }

    public List<DynamicPic> getDynamicPics() {
        return dynamicPics;
    }

    public Experience getExperience() {
        return experience;
    }

    public Integer getFromType() {
        return fromType;
    }

    public User getFromUser() {
        return fromUser;
    }

    public Integer getHasMoreComment() {
        return hasMoreComment;
    }

    public Integer getHasMoreHotComments() {
        return hasMoreHotComments;
    }

    public Integer getHasPrivate() {
        return hasPrivate;
    }

    public Integer getHot() {
        return hot;
    }

    public List<CommentEntity> getHotComments() {
        return hotComments;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getNoPrivateCommentCount() {
        return noPrivateCommentCount;
    }

    public UserJobEntity getOffer() {
        return offer;
    }

    public String getReason() {
        return reason;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public List<DynamicDataEntity> getRelatedHots() {
        return relatedHots;
    }

    public List<RelatedTagsEntity> getRelatedTags() {
        return relatedTags;
    }

    public String getRelatedTitle() {
        return relatedTitle;
    }

    public XingyuEntity getSaying() {
        return saying;
    }

    public UserServeEntity getService() {
        return service;
    }

    public Integer getShareToWeibo() {
        return shareToWeibo;
    }

    public Date getSorttime() {
        return sorttime;
    }

    public Integer getSubscribed() {
        return subscribed;
    }

    public Date getSystime() {
        return systime;
    }

    public User getTalent() {
        return talent;
    }

    public Integer getTop() {
        return top;
    }

    public Integer getTopicDeleted() {
        return topicDeleted;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicUserid() {
        return topicUserid;
    }

    /**
     * Returns null on an instance built with the default constructor until setType is called.
     */
    public Integer getType() {
        return type;
    }

    public Integer getUpid() {
        return upid;
    }

    public String getUserid() {
        return userid;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    public List<User> getVisitors() {
        return visitors;
    }

    public XyServeEntity getWarranty() {
        return warranty;
    }

    /**
     * If the post came through a constructor, its nested author, comments, likes, tags and items
     * are null. If it was stored with setWorks, it is returned intact.
     */
    public PostEntity getWorks() {
        return works;
    }

    public Integer getZanCount() {
        return zanCount;
    }

    public Integer getZanForward() {
        return zanForward;
    }

    public List<ZanEntity> getZans() {
        return zans;
    }

    public void setAudioDuration(Integer audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public void setBizid(Integer bizid) {
        this.bizid = bizid;
    }

    public void setCanForward(Integer canForward) {
        this.canForward = canForward;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentPicUrl(String commentPicUrl) {
        this.commentPicUrl = commentPicUrl;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDynamicPics(List<DynamicPic> dynamicPics) {
        this.dynamicPics = dynamicPics;
    }

    public void setExperience(Experience experience) {
        this.experience = experience;
    }

    public void setFromType(Integer fromType) {
        this.fromType = fromType;
    }

    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
    }

    public void setHasMoreComment(Integer hasMoreComment) {
        this.hasMoreComment = hasMoreComment;
    }

    public void setHasMoreHotComments(Integer hasMoreHotComments) {
        this.hasMoreHotComments = hasMoreHotComments;
    }

    public void setHasPrivate(Integer hasPrivate) {
        this.hasPrivate = hasPrivate;
    }

    public void setHot(Integer hot) {
        this.hot = hot;
    }

    public void setHotComments(List<CommentEntity> hotComments) {
        this.hotComments = hotComments;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setNoPrivateCommentCount(Integer noPrivateCommentCount) {
        this.noPrivateCommentCount = noPrivateCommentCount;
    }

    /**
     * Stores the offer unchanged; unlike the offer constructor, it does not clear the nested job
     * offer, comments, likes or tags.
     */
    public void setOffer(UserJobEntity offer) {
        this.offer = offer;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    /**
     * Stores the list as given; an entry referring back to this entity would make toString recurse
     * through it.
     */
    public void setRelatedHots(List<DynamicDataEntity> relatedHots) {
        this.relatedHots = relatedHots;
    }

    public void setRelatedTags(List<RelatedTagsEntity> relatedTags) {
        this.relatedTags = relatedTags;
    }

    public void setRelatedTitle(String relatedTitle) {
        this.relatedTitle = relatedTitle;
    }

    /**
     * Stores the saying unchanged, keeping its user, comments and likes, which the saying
     * constructor would clear.
     */
    public void setSaying(XingyuEntity saying) {
        this.saying = saying;
    }

    /**
     * Stores the service unchanged, with provider, comments, items, tags and likes left as they
     * are.
     */
    public void setService(UserServeEntity service) {
        this.service = service;
    }

    public void setShareToWeibo(Integer shareToWeibo) {
        this.shareToWeibo = shareToWeibo;
    }

    public void setSorttime(Date sorttime) {
        this.sorttime = sorttime;
    }

    public void setSubscribed(Integer subscribed) {
        this.subscribed = subscribed;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    public void setTalent(User talent) {
        this.talent = talent;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public void setTopicDeleted(Integer topicDeleted) {
        this.topicDeleted = topicDeleted;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicUserid(String topicUserid) {
        this.topicUserid = topicUserid;
    }

    /**
     * Accepts any Integer, including null and values outside 0 to 10.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpid(Integer upid) {
        this.upid = upid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

    public void setVisitors(List<User> visitors) {
        this.visitors = visitors;
    }

    /**
     * Stores the warranty unchanged; its provider, comments and likes are not cleared.
     */
    public void setWarranty(XyServeEntity warranty) {
        this.warranty = warranty;
    }

    /**
     * Unlike both works constructors, this setter stores the post with its author, comments,
     * likes, tags and items untouched.
     */
    public void setWorks(PostEntity works) {
        this.works = works;
    }

    public void setZanCount(Integer zanCount) {
        this.zanCount = zanCount;
    }

    public void setZanForward(Integer zanForward) {
        this.zanForward = zanForward;
    }

    public void setZans(List<ZanEntity> zans) {
        this.zans = zans;
    }

    @Override
    public String toString() {
        // The output leaves out bizid, experience and top. Nested objects and lists print through
        // their own toString, and null fields print as the text null.
        return "DynamicData [relatedTitle=" + relatedTitle + ", id=" + id + ", userid=" + userid + ", topicUserid="
                + topicUserid + ", topicId=" + topicId + ", type=" + type + ", upid=" + upid + ", fromType="
                + fromType + ", reason=" + reason + ", audioUrl=" + audioUrl + ", audioDuration=" + audioDuration
                + ", audioType=" + audioType + ", audioId=" + audioId + ", topicDeleted=" + topicDeleted
                + ", fromUser=" + fromUser + ", talent=" + talent + ", author=" + author + ", works=" + works
                + ", service=" + service + ", saying=" + saying + ", offer=" + offer + ", warranty=" + warranty
                + ", hasMoreComment=" + hasMoreComment + ", comments=" + comments + ", hotComments=" + hotComments
                + ", zans=" + zans + ", isLike=" + isLike + ", canForward=" + canForward + ", systime=" + systime
                + ", shareToWeibo=" + shareToWeibo + ", commentCount=" + commentCount + ", likeCount=" + likeCount
                + ", hasPrivate=" + hasPrivate + ", noPrivateCommentCount=" + noPrivateCommentCount + ", sorttime="
                + sorttime + ", subscribed=" + subscribed + ", zanForward=" + zanForward + ", hot=" + hot
                + ", visitCount=" + visitCount + ", visitors=" + visitors + ", zanCount=" + zanCount + ", distance="
                + distance + ", dynamicPics=" + dynamicPics + ", recommendReason=" + recommendReason
                + ", hasMoreHotComments=" + hasMoreHotComments + ", relatedHots=" + relatedHots + ", commentPicUrl="
                + commentPicUrl + ", isRecommend=" + isRecommend + ", relatedTags=" + relatedTags + "]";
    }

}
