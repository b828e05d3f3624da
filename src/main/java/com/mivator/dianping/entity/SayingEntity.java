/*
 * Holds one record's text, media and counter values as private fields with plain getters and
 * setters, and lets Android data binding observe it through BaseObservable. No setter checks or
 * converts its input; each one stores the value as given. Numbers start at zero, and strings and
 * the image list start at null until set. Only setImages raises a change notification, so views
 * bound to any other property are not told when these setters change it.
 */
package com.mivator.dianping.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;
import com.mivator.timelinedetail.entity.TimelineDetailPicEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * Extends BaseObservable so a binding layout can register for changes; observers hear only about
 * explicit notifyPropertyChanged calls, such as the one in setImages.
 */
public class SayingEntity extends BaseObservable implements IEntity {

    /**
     * The audio fields are independent values; nothing here ties audioUrl, audioId and audioType
     * together or checks that any of them is present.
     */
    private int audioDuration;
    private int audioPlayTimes;
    private int commentcount;
    private int dyid;
    private int dynamicCount;
    private int forwardCount;
    private int fromtype;
    private int showtype;
    private int topicid;
    private String userid;
    private int videoDuration;
    private int videoHeight;
    /**
     * videoId is a long while the other video fields are ints, so it can hold values beyond the
     * int range.
     */
    private long videoId;
    private int videoWidth;
    /**
     * The list is null until setImages is called and is held by reference. Items added to it later
     * are not announced to bound views.
     */
    private List<TimelineDetailPicEntity> images;
    private int zancount;
    /**
     * systime is a long, unlike the int counters; this class does not fix its unit or relate it to
     * any other field.
     */
    private long systime;
    private String audioId;
    private String audioType;
    private String audioUrl;
    private String content;
    private int id;
    private String image;
    private String url;
    private String videoPicUrl;
    private String videoUrl;
    private String weiboUrl;
    private int xingyutype;

    /**
     * Getters return the stored values unchanged; a field that was never set reads as zero or
     * null.
     */
    public int getAudioDuration() {
        return audioDuration;
    }

    public String getAudioId() {
        return audioId;
    }

    public int getAudioPlayTimes() {
        return audioPlayTimes;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public String getContent() {
        return content;
    }

    public int getDyid() {
        return dyid;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public int getFromtype() {
        return fromtype;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getShowtype() {
        return showtype;
    }

    public long getSystime() {
        return systime;
    }

    public int getTopicid() {
        return topicid;
    }

    public String getUrl() {
        return url;
    }

    public String getUserid() {
        return userid;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    public int getXingyutype() {
        return xingyutype;
    }

    public int getZancount() {
        return zancount;
    }

    /**
     * These setters store their argument without notifying observers, unlike setImages.
     */
    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioPlayTimes(int audioPlayTimes) {
        this.audioPlayTimes = audioPlayTimes;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDyid(int dyid) {
        this.dyid = dyid;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public void setXingyutype(int xingyutype) {
        this.xingyutype = xingyutype;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

    /**
     * Returns the same list instance that was stored, not a copy, so edits made through it bypass
     * the notification in setImages.
     */
    public List<TimelineDetailPicEntity> getImages() {
        return images;
    }

    /**
     * Replacing the list fires a change for the images property every time, even for null or the
     * same instance.
     */
    public void setImages(List<TimelineDetailPicEntity> images) {
        // Assigning before notifying means observers that call getImages during the callback see
        // the new list rather than the old one.
        this.images = images;
        // data binding property id of the images list
        notifyPropertyChanged(BR.images);
    }
}
