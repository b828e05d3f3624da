/*
 * Holds one feed status item as an observable data-binding model: plain fields with getters and
 * setters, plus a few helpers that derive view state from them. getCommentBtnVisibility and
 * getLiveVisibility both read type and liveStatus, and for the same item they always return
 * opposite visibilities, so a layout can swap the comment button for the live panel. getImageSize
 * and getUrlFromImages read the image list inside saying, guarding against null values and
 * out-of-range indexes. Of the setters, only setIsLike, setSaying and setZans notify observers;
 * every other setter only stores its value.
 */
package com.mivator.dianping.entity;

import android.databinding.BaseObservable;
import android.view.View;

import com.mivator.heartbeat.entity.DynamicPicEntity;
import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.main.BR;
import com.mivator.mycomment.entity.CommentEntity;
import com.mivator.timelinedetail.entity.TimelineDetailPicEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 首页动态列表项
 */
public class DianPingStatusEntity extends BaseObservable implements IEntity {
    /**
     * 1＝普通动态
     * 2=公开视频
     * 11=直播
     * 3=评论
     * 4=转发
     * 5=回复，
     * 6=关注教师发布
     * 12=为直播邀请
     */
    private int type;

    /**
     * 发布者和被发布者id
     */
    private int upid;    //被发布者
    private int id;

    /**
     * 时间，发布时间，timeline详情如含有语音，时间为语音创建时间
     */
    private long systime;  //时间

    /**
     * 并不用于排序的时间
     */
    private long sorttime;

    /**
     * 内容
     */
    private String reason;

    /**
     * 是否是精选
     */
    private int isRecommend;

    /**
     * 是否点赞
     */
    private int isLike;

    /**
     * 如果是直播，显示直播中还是已结束
     */
    private String liveStatus;

    /**
     * 直播url
     */
    private String liveUrl;

    /**
     * 精选推荐语
     */
    private String recommendReason;

    /**
     * 发布者
     */
    private AuthorInfoEntity author;

    /**
     * talent,当type=12时代表邀请人
     */
    private AuthorInfoEntity talent;

    /**
     * 视频大小
     */
    private String image;

    /**
     * 如果是视频，显示视频大小
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * 当type=11或12时，显示直播title
     */
    private String liveTitle;

    /**
     * 如果是邀请，返回邀请回复数
     */
    private String audienceTotal;

    private int canForward;

    /**
     * 是否可点击打赏
     */
    private int allowReward;
    /**
     * 活动使用
     */
    private int rewardAmount;

    /**
     * 文字或语音
     */
    private SayingEntity saying;

    /**
     * 评论
     */
    private List<CommentEntity> comments;

    /**
     * 点赞的赞
     */
    private List<ZanEntity> zans;
    /**
     * 交易号
     */
    private int enrollCount;
    /**
     * 推广类型
     * <p/>
     * 0未报名，1报名
     */
    private int enrollStatus;
    /**
     * 推广url
     */
    private String enrollUrl;
    /**
     * 作品
     */
    private WorkEntity works;

    /**
     * 作品
     */
    private WorkEntity service;

    /**
     * Each of the four WorkEntity fields (works, service, offer, warranty) is an independent
     * reference. Nothing here derives one from another, and any of them stays null until its own
     * setter runs.
     */
    private WorkEntity offer;
    private WorkEntity warranty;

    /**
     * 单位距离
     */
    private String distance;

    /**
     * 经度
     */
    private double lon;

    /**
     * 纬度
     */
    private double lat;

    /**
     * 访客名
     */
    private List<VisitorEntity> visitors;

    private List<DynamicPicEntity> dynamicPics;
    private int hot;
    private int topicId;
    private int topicDeleted;
    private int promote;
    private int allowEnroll;
    /**
     * commentCount and zanCount are stored numbers, not the sizes of the comments and zans lists.
     * setComments and setZans leave them unchanged, so whether a count matches its list depends
     * only on what the setters are given.
     */
    private int commentCount;
    private int zanCount;
    private int visitCount;
    private int hasMoreComment;
    private String backDisplayTime;
    private int hasPrivate;//是否私密动态，大于0为私密动态
    private int proStatus;//达人状态
    private int top;//1为置顶 0为普通
    private int expType;//1为服务/商品,0为店摊/街摊/体验项目 
    /**
     * The nested ExperienceEntity keeps its own expType field, and nothing here copies values
     * between it and this class's expType.
     */
    private ExperienceEntity experience;
    private String audioUrl;
    private int audioDuration;
    private String audioType;
    private long audioId;
    private String commentPicUrl;//点评中取自己的门店/商品url，此时photoHeight=photoWidth=100;无照片为空字符串
    private DianPingCategoryEntity catalog;
    private int fromType;//0:原创 1:转自送礼 2:转自转发 3:转自踩 4:转自精选 5:音乐 6:表情变换' 10:转自他人直播的自定义视频选他人直播的自定义视频 11:粉币充值 12:活动
    private AuthorInfoEntity fromUser;

    public int getAllowEnroll() { return allowEnroll; }

    public int getAllowReward() {
        return allowReward;
    }

    public String getAudienceTotal() {
        return audienceTotal;
    }

    public int getAudioDuration() { return audioDuration; }

    public long getAudioId() { return audioId; }

    public String getAudioType() { return audioType; }

    public String getAudioUrl() { return audioUrl; }

    public AuthorInfoEntity getAuthor() {
        return author;
    }

    public String getBackDisplayTime() {
        return backDisplayTime;
    }

    public int getCanForward() { return canForward; }

    public DianPingCategoryEntity getCatalog() { return catalog; }

    /**
     * For any type other than 12 this returns VISIBLE. For type 12 it parses liveStatus and hides
     * the button with GONE for codes 1 and 3. For example, liveStatus "3" gives GONE and "2" gives
     * VISIBLE.
     */
    public int getCommentBtnVisibility() {
        int visibility = View.VISIBLE;
        if (type == 12 ) {

            // Integer.valueOf needs liveStatus to be a decimal integer string whenever type is 12;
            // null or any other text makes it throw NumberFormatException instead of returning a
            // visibility. getLiveVisibility parses the same way.
            switch (Integer.valueOf(getLiveStatus())){
                case 1://未开始
                case 3://已结束
                    visibility = View.GONE;
                    break;
                default:
                    break;
            }
        }

        return visibility;
    }

    /**
     * 获得评论总数
     */

    public int getCommentCount() {
        return commentCount;
    }


    public String getCommentPicUrl() {
        return commentPicUrl;
    }

    /**
     * 获得评论详情
     */
    public List<CommentEntity> getComments() {
        return comments;
    }

    public String getDistance() {
        return distance;
    }


    /**
     * 动态图
     */
    public List<DynamicPicEntity> getDynamicPics() {
        return dynamicPics;
    }

    public int getEnrollCount() { return enrollCount; }

    public int getEnrollStatus() {
        return enrollStatus;
    }

    public String getEnrollUrl() { return enrollUrl; }

    public int getExpType() {
        return expType;
    }

    public ExperienceEntity getExperience() {
        return experience;
    }

    public int getFromType() { return fromType; }
    public AuthorInfoEntity getFromUser() { return fromUser; }

    public int getHasMoreComment() { return hasMoreComment; }

    public int getHasPrivate() {
        return hasPrivate;
    }

    public int getHot() { return hot; }

    public int getId() {
        return id;
    }


    public String getImage() {
        return image;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * 获得图片总数
     */
    public int getImageSize() {
        // Checks saying, then its image list, then emptiness before counting, so a missing layer
        // reads as zero pictures instead of throwing. For example, a saying holding 4 images gives
        // 4.
        if (saying == null || saying.getImages() == null
                || saying.getImages().size() == 0){
            return 0;
        }
        return getSaying().getImages().size();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    //0为未点赞 1为点赞
    public int getIsLike() {
        return isLike;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Kept as a String even though both visibility helpers parse it as an int.
     */
    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    /**
     * Mirror of getCommentBtnVisibility: it returns GONE for any type other than 12, and VISIBLE
     * only for type 12 with liveStatus 1 or 3. For example, type 11 stays GONE whatever liveStatus
     * holds.
     */
    public int getLiveVisibility() {
        int visibility = View.GONE;
        if (type == 12 ) {
            switch (Integer.valueOf(getLiveStatus())){
                case 1://未开始
                case 3://已结束
                    visibility = View.VISIBLE;
                    break;
                default:
                    break;
            }
        }

        return visibility;
    }

    public double getLon() {
        return lon;
    }

    public WorkEntity getOffer() { return offer; }

    /**
     * 达人状态 30：申请 50：达人 60：普通达人 70：高级达人 80：顶级达人
     */
    public int getProStatus() { return proStatus; }

    public int getPromote() { return promote; }

    public String getReason() {
        return reason;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public SayingEntity getSaying() {
        return saying;
    }

    public WorkEntity getService() { return service; }

    public long getSorttime() {
        return sorttime;
    }

    public long getSystime() {
        return systime;
    }

    public AuthorInfoEntity getTalent() {
        return talent;
    }

    public int getTop() { return top; }

    public int getTopicDeleted() { return topicDeleted; }

    public int getTopicId() { return topicId; }


    public int getType() {
        // Both visibility helpers branch on this value, and only 12 changes what they return.
        return type;
    }

    public int getUpid() {
        return upid;
    }

    /**
     * Returns the picid of the image at imageNum. It returns the empty string for a negative or
     * too-large index, or when saying or its image list is missing or empty. For example, with 3
     * images, index 2 gives the third picid and index 3 gives the empty string.
     */
    public String getUrlFromImages(int imageNum){
        if (imageNum<0 || saying == null || saying.getImages() == null
                || saying.getImages().size() == 0
                || imageNum>=saying.getImages().size()){
            return "";
        }
        // Each entry in saying's image list must be a TimelineDetailPicEntity, because the entry
        // is cast before getPicid is read; any other type makes the cast throw ClassCastException.
        return ((TimelineDetailPicEntity) saying.getImages().get(imageNum)).getPicid();
    }

    /**
     * 单个动态的浏览数
     */
    public int getVisitCount() { return visitCount; }

    public List<VisitorEntity> getVisitors() {
        return visitors;
    }

    public WorkEntity getWarranty() { return warranty; }

    public WorkEntity getWorks() {
        return works;
    }

    /**
     * 单个动态的点赞数
     */
    public int getZanCount() {
        return zanCount;
    }

    /**
     * 获得点赞个数
     */
    public List<ZanEntity> getZans() {
        return zans;
    }

    public void setAllowEnroll(int allowEnroll) { this.allowEnroll = allowEnroll; }

    public void setAllowReward(int allowReward) {
        this.allowReward = allowReward;
    }

    public void setAudienceTotal(String audienceTotal) {
        this.audienceTotal = audienceTotal;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public void setAudioType(String audioType) { this.audioType = audioType; }

    public void setAudioUrl(String audioUrl) { this.audioUrl = audioUrl; }

    public void setAuthor(AuthorInfoEntity author) { this.author = author; }

    public void setBackDisplayTime(String backDisplayTime) {
        this.backDisplayTime = backDisplayTime;
    }

    public void setCanForward(int canForward) {
        this.canForward = canForward;
    }

    public void setCatalog(DianPingCategoryEntity catalog) { this.catalog = catalog; }

    public void setCommentCount(int commentCount){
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

    public void setDynamicPics(List<DynamicPicEntity> dynamicPics) {
        this.dynamicPics = dynamicPics;
    }

    public void setEnrollCount(int enrollCount) { this.enrollCount = enrollCount; }

    public void setEnrollStatus(int enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public void setEnrollUrl(String enrollUrl) { this.enrollUrl = enrollUrl; }

    public void setExpType(int expType) {
        this.expType = expType;
    }

    public void setExperience(ExperienceEntity experience) {
        this.experience = experience;
    }

    public void setFromType(int fromType) { this.fromType = fromType; }

    public void setFromUser(AuthorInfoEntity fromUser) { this.fromUser = fromUser; }

    public void setHasMoreComment(int hasMoreComment) { this.hasMoreComment = hasMoreComment; }

    public void setHasPrivate(int hasPrivate) {
        this.hasPrivate = hasPrivate;
    }

    public void setHot(int hot) { this.hot = hot; }

    public void setId(int id) {
        this.id = id;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
        // Sends BR.isLike so a bound like indicator refreshes right after a toggle. The related
        // count, zanCount, gets no notice from setZanCount.
        notifyPropertyChanged(BR.isLike);
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setOffer(WorkEntity offer) { this.offer = offer; }

    public void setProStatus(int proStatus) { this.proStatus = proStatus; }

    public void setPromote(int promote) {
        this.promote = promote;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setSaying(SayingEntity saying) {
        this.saying = saying;
        // Sends BR.saying. getImageSize and getUrlFromImages both read this field, so their
        // results follow it.
        notifyPropertyChanged(BR.saying);
    }

    public void setService(WorkEntity service) { this.service = service; }

    public void setSorttime(long sorttime) {
        this.sorttime = sorttime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public void setTalent(AuthorInfoEntity talent) {
        this.talent = talent;
    }

    public void setTop(int top) { this.top = top; }

    public void setTopicDeleted(int topicDeleted) { this.topicDeleted = topicDeleted; }

    public void setTopicId(int topicId) { this.topicId = topicId; }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpid(int upid) {
        this.upid = upid;
    }

    /**
     * 单个动态的浏览数
     */
    public void setVisitCount(int visitCount) { this.visitCount = visitCount; }

    public void setVisitors(List<VisitorEntity> visitors) {
        this.visitors = visitors;
    }

    public void setWarranty(WorkEntity warranty) { this.warranty = warranty; }

    public void setWorks(WorkEntity works) {
        this.works = works;
    }

    public void setZanCount(int zanCount) { this.zanCount = zanCount; }

    public void setZans(List<ZanEntity> zans) {
        this.zans = zans;
        // Sends BR.zans but leaves zanCount untouched, so a new list and the stored count have to
        // be set separately.
        notifyPropertyChanged(BR.zans);
    }
}
