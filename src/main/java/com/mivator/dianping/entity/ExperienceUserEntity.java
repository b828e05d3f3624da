/*
 * Holds one user shown in an experience item's avatar row. ExperienceEntity reads these fields by
 * index to pick the logo, show the living icon and decide where a tap goes.
 */
package com.mivator.dianping.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ExperienceUserEntity implements IEntity {
    private String userid;
    private String logourl;
    private int dynamicId;
    private int roomId;
    /**
     * experienceUserLogoOnclick compares this to 6: that value enters the live room with userid,
     * roomId and logourl, and any other value opens the detail screen by dynamicId.
     */
    private int topictype;
    /**
     * getLivingIconVisibility shows the icon only when this is 1.
     */
    private int liveStatus; // 0:正常，1:直播


    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getTopictype() {
        return topictype;
    }

    public void setTopictype(int topictype) {
        this.topictype = topictype;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
