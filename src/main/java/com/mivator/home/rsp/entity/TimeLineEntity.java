/*
 * Holds one home timeline item as public fields, filled by whatever builds it from a response, and
 * exposes each through a getter for data binding. It extends BaseObservable but raises no change
 * notifications itself, so bound views see the values present when they bind. The only getter that
 * does more than return a field is getUrlFromImages, which turns a slot number into a picture id
 * from the images list.
 */
package com.mivator.home.rsp.entity;

import android.databinding.BaseObservable;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.timelinedetail.entity.TimelineDetailPicEntity;

import java.io.Serializable;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 首页时间线条目: topictype 0 = 动态, 1 = 作品, 6 = 直播
 */
public class TimeLineEntity extends BaseObservable implements IEntity, Serializable {
    public int id;
    public int topicid;
    public int topictype;
    public int detailId;
    public int dynamicid;
    public int showType;
    public String title;
    /**
     * A single picture string kept apart from the images list; getImage and getUrlFromImages read
     * different fields.
     */
    public String image;
    /**
     * May be null; getUrlFromImages treats null like an empty list.
     */
    public List<TimelineDetailPicEntity> images;
    /**
     * Stored as its own number and not computed from images, so it need not equal images.size().
     */
    public int picCount;
    public String videoUrl;
    public int isVideo;
    public int videoCount;
    public int zanCount;
    public int commentCount;
    public int visitCount;
    public int isLike;
    public long systime;
    public String backDisplayTime;
    public String distance;
    public String authorId;
    public String authorNickname;
    public String authorAvatar;
    public int authorPayUser;
    public int authorConsumeLevel;
    public String authorVerifiedReason;
    public String authorConstellation;
    public int liveStatus;
    public String liveTitle;
    public String liveUrl;
    public String nearbyBizTitle;
    public String dianPingDesc;
    public ExperienceEntity experience;

    public int getId() {
        return id;
    }

    public int getTopicid() {
        return topicid;
    }

    public int getTopictype() {
        return topictype;
    }

    public int getDetailId() {
        return detailId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<TimelineDetailPicEntity> getImages() {
        return images;
    }

    /**
     * "" for an index outside the images, so a binding can ask for a fixed slot.
     */
    public String getUrlFromImages(int imageNum) {
        // Covers the three failing cases before get is called: a negative index, a null list and
        // an index past the end each yield the empty string. For example, imageNum 3 with two
        // images returns "".
        if (imageNum < 0 || images == null || imageNum >= images.size()) {
            return "";
        }
        // The slot yields the entry's getPicid value, not a URL built from it.
        return images.get(imageNum).getPicid();
    }

    public int getPicCount() {
        return picCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public long getSystime() {
        return systime;
    }

    public String getBackDisplayTime() {
        return backDisplayTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public int getAuthorPayUser() {
        return authorPayUser;
    }

    public int getAuthorConsumeLevel() {
        return authorConsumeLevel;
    }

    public String getAuthorVerifiedReason() {
        return authorVerifiedReason;
    }

    public String getAuthorConstellation() {
        return authorConstellation;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getNearbyBizTitle() {
        return nearbyBizTitle;
    }

    public String getDianPingDesc() {
        return dianPingDesc;
    }

    public ExperienceEntity getExperience() {
        return experience;
    }
}
