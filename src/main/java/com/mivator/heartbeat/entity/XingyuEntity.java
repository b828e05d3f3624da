/*
 * Holds one posted item of user content for display: text, location, references to image, audio
 * and video media, counters, the author and target users, an attached PostEntity, and its comments
 * and likes. Each member is a plain getter or setter over one field, with no validation or derived
 * values. Only images and comments start as empty lists; every other reference field starts null.
 * Counters such as zancount and commentcount are stored apart from the zans and comments lists,
 * and nothing here keeps them in step.
 */
package com.mivator.heartbeat.entity;

import com.mivator.login.model.entity.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class XingyuEntity implements IEntity {
    /**
     * If instances go through Java serialization, this fixed version lets stored copies be read
     * back; changing it breaks reading older ones.
     */
    private static final long serialVersionUID = -7242337606234060056L;


    private Integer id;
    /**
     * A second identifier alongside id; the two are set independently and nothing here relates one
     * to the other.
     */
    private Integer dyid;//: 删除判断这个用的id
    private String userid;//: 用户id
    private Integer showtype;//:  <p>类型（1:平铺,2:左右滚动）</p>
    private String content;//: 动态内容
    private String loc;//: 动态声明地址（国家，省/直辖市，城市，商圈，如：中国，北京，北京市，朝阳区）
    /**
     * Latitude and longitude are boxed and may be null; enableLoc is stored separately, so nothing
     * here ties it to whether coordinates are present.
     */
    private Double lat;//: 纬度
    private Double lon;//: 经度
    private Integer xingyutype;//: 类型(0:图片，1:视频，2:音频)
    private Date systime;//: 发布时间
    private Integer fromtype;//: 微秀来源类型(0:微信，1:微博 2客户端)
    private Integer shareToWeibo;//: 是否分享到微博
    /**
     * Starts as an empty list, so getImages returns non-null until setImages is given null; pics,
     * by contrast, starts null.
     */
    List<XingyuPicEntity> images = new ArrayList<XingyuPicEntity>();
    private List<UploadPictureEntity> pics;
    private String topicid;// :话题ID
    private Integer bizid;// :商业信息ID
    /**
     * zancount is set from outside and is not derived from zans.size(), so a list of 3 likes can
     * sit beside a zancount of 10 if both are set that way.
     */
    private Integer zancount;//: 赞数量
    private Integer commentcount;
    private Integer alreadyZan; //:  <p>是否已点赞:1未点赞；2点赞</p>


    /**
     * Empty by default like images, while zans on the next line has no initializer and stays null
     * until setZans runs.
     */
    List<CommentEntity> comments = new ArrayList<CommentEntity>();
    //赞
    List<ZanEntity> zans;

    Integer forwardCount;
    String uploadVideoId;
    String weiboUrl;
    String url;
    /**
     * A single image URL kept next to the images and pics lists; nothing here chooses between them
     * or fills one from another.
     */
    String image;// :图片URL
    private Integer enableLoc;//: 是否启用坐标（0:不启用，1:启用，默认为1）

    String audioUrl; //音频地址
    /**
     * Kept as a String although its comment lists numeric codes, so callers compare it with text
     * such as "0", not with the int 0.
     */
    String audioType;//音频类型  0根据txt 1根据录音 2仅录音
    Integer audioDuration; //音频长度
    Integer audioPlayTimes; //音频播放次数
    private Integer dynamicCount;
    private Long audioId;

    private Long videoId;
    String videoUrl;
    String videoPicUrl;
    Integer videoDuration;

    /**
     * user and toUser are independent User references; userid is a separate string and is not read
     * from user.
     */
    User user;//用户信息
    User toUser;
    PostEntity works;

    private String messageId;

    public Integer getAlreadyZan() {
        return alreadyZan;
    }

    public Integer getAudioDuration() {
        return audioDuration;
    }

    public Long getAudioId() {
        return audioId;
    }

    public Integer getAudioPlayTimes() {
        return audioPlayTimes;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public Integer getBizid() {
        return bizid;
    }

    public Integer getCommentcount() {
        return commentcount;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public Integer getDyid() {
        return dyid;
    }

    public Integer getDynamicCount() {
        return dynamicCount;
    }

    public Integer getEnableLoc() {
        return enableLoc;
    }

    public Integer getForwardCount() {
        return forwardCount;
    }

    public Integer getFromtype() {
        return fromtype;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<XingyuPicEntity> getImages() {
        return images;
    }

    public Double getLat() {
        return lat;
    }

    public String getLoc() {
        return loc;
    }

    public Double getLon() {
        return lon;
    }

    public String getMessageId() {
        return messageId;
    }

    public List<UploadPictureEntity> getPics() {
        return pics;
    }

    public Integer getShareToWeibo() {
        return shareToWeibo;
    }

    public Integer getShowtype() {
        return showtype;
    }

    public Date getSystime() {
        return systime;
    }

    public User getToUser() {
        return toUser;
    }

    public String getTopicid() {
        return topicid;
    }

    public String getUploadVideoId() {
        return uploadVideoId;
    }

    public String getUrl() {
        return url;
    }

    public User getUser() {
        return user;
    }

    public String getUserid() {
        return userid;
    }

    public Integer getVideoDuration() {
        return videoDuration;
    }

    public Long getVideoId() {
        return videoId;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    public PostEntity getWorks() {
        return works;
    }

    public Integer getXingyutype() {
        return xingyutype;
    }

    public Integer getZancount() {
        return zancount;
    }

    public List<ZanEntity> getZans() {
        return zans;
    }

    public void setAlreadyZan(Integer alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public void setAudioDuration(Integer audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public void setAudioPlayTimes(Integer audioPlayTimes) {
        this.audioPlayTimes = audioPlayTimes;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBizid(Integer bizid) {
        this.bizid = bizid;
    }

    public void setCommentcount(Integer commentcount) {
        this.commentcount = commentcount;
    }

    /**
     * Replaces the default empty list with the caller's reference; passing null makes getComments
     * return null afterwards.
     */
    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDyid(Integer dyid) {
        this.dyid = dyid;
    }

    public void setDynamicCount(Integer dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public void setEnableLoc(Integer enableLoc) {
        this.enableLoc = enableLoc;
    }

    public void setForwardCount(Integer forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setFromtype(Integer fromtype) {
        this.fromtype = fromtype;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Replaces the default empty list with the caller's reference, so later changes to that list
     * show here, and passing null makes getImages return null.
     */
    public void setImages(List<XingyuPicEntity> images) {
        this.images = images;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPics(List<UploadPictureEntity> pics) {
        this.pics = pics;
    }

    public void setShareToWeibo(Integer shareToWeibo) {
        this.shareToWeibo = shareToWeibo;
    }

    public void setShowtype(Integer showtype) {
        this.showtype = showtype;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public void setUploadVideoId(String uploadVideoId) {
        this.uploadVideoId = uploadVideoId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVideoDuration(Integer videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public void setWorks(PostEntity works) {
        this.works = works;
    }

    public void setXingyutype(Integer xingyutype) {
        this.xingyutype = xingyutype;
    }

    public void setZancount(Integer zancount) {
        this.zancount = zancount;
    }

    public void setZans(List<ZanEntity> zans) {
        this.zans = zans;
    }
}
