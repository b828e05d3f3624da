/*
 * Holds one audience member of a live room on top of the inherited User profile, as a data-binding
 * observable. Most setters store the value and then call notifyPropertyChanged with the matching
 * BR id, so layouts bound to the object refresh. The setters for isCreator, online, virtual,
 * created and updated only store the value. Equality and hashing rest on audienceId alone.
 */
package com.mivator.live.entity;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;

public class AudienceEntity extends User {

    public int audienceId;
    public int roomId;
    public String hostUserId;
    public int isCreator;
    public int online;
    public int virtual;
    public int mute;
    public int rewardFee;
    public int likeNum;
    public long created;
    public long updated;
    /**
     * Starts at -1, the value held until setRankingIndex assigns a position, and setRankingIndex
     * also notifies BR.rankingIndex.
     */
    public int rankingIndex = -1;

    public int getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(int audienceId) {
        this.audienceId = audienceId;
        notifyPropertyChanged(BR.audienceId);
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
        notifyPropertyChanged(BR.roomId);
    }

    public String getHostUserId() {
        return hostUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
        notifyPropertyChanged(BR.hostUserId);
    }

    public int getIsCreator() {
        return isCreator;
    }

    /**
     * Unlike the room, reward and mute setters, this one stores the value without calling
     * notifyPropertyChanged, so views bound to this property are not told of the change;
     * setOnline, setVirtual, setCreated and setUpdated behave the same way.
     */
    public void setIsCreator(int isCreator) {
        this.isCreator = isCreator;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getVirtual() {
        return virtual;
    }

    public void setVirtual(int virtual) {
        this.virtual = virtual;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
        notifyPropertyChanged(BR.mute);
    }

    public int getRewardFee() {
        return rewardFee;
    }

    public void setRewardFee(int rewardFee) {
        this.rewardFee = rewardFee;
        notifyPropertyChanged(BR.rewardFee);
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
        notifyPropertyChanged(BR.likeNum);
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public int getRankingIndex() {
        return rankingIndex;
    }

    public void setRankingIndex(int rankingIndex) {
        this.rankingIndex = rankingIndex;
        notifyPropertyChanged(BR.rankingIndex);
    }

    /**
     * These overrides return the fields inherited from User exactly as they are stored on this
     * object.
     */
    @Override public String getUserid() {
        return userid;
    }

    @Override public int getConsumeLevel() {
        return consumeLevel;
    }

    @Override public String getConsumeLevelName() {
        return consumeLevelName;
    }

    @Override public String getLogourl() {
        return logourl;
    }

    @Override public String getNickname() {
        return nickname;
    }

    @Override public int getIsFollower() {
        return isFollower;
    }

    @Override public int getIsDouble() {
        return isDouble;
    }

    @Override public int getIsFans() {
        return isFans;
    }

    @Override public int getPayUser() {
        return payUser;
    }

    /**
     * Each User setter is overridden to assign the inherited field and then raise its BR id, so a
     * profile change on an audience member reaches bound layouts the same way the
     * audience-specific setters do.
     */
    @Override public void setUserid(String userid) {
        this.userid = userid;
        notifyPropertyChanged(BR.userid);
    }

    @Override public void setConsumeLevel(int consumeLevel) {
        this.consumeLevel = consumeLevel;
        notifyPropertyChanged(BR.consumeLevel);
    }

    @Override public void setConsumeLevelName(String consumeLevelName) {
        this.consumeLevelName = consumeLevelName;
        notifyPropertyChanged(BR.consumeLevelName);
    }

    @Override public void setLogourl(String logourl) {
        this.logourl = logourl;
        notifyPropertyChanged(BR.logourl);
    }

    @Override public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(BR.nickname);
    }

    @Override public void setIsFollower(int isFollower) {
        this.isFollower = isFollower;
        notifyPropertyChanged(BR.isFollower);
    }

    @Override public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
        notifyPropertyChanged(BR.isDouble);
    }

    @Override public void setIsFans(int isFans) {
        this.isFans = isFans;
        notifyPropertyChanged(BR.isFans);
    }

    @Override public void setPayUser(int payUser) {
        this.payUser = payUser;
        notifyPropertyChanged(BR.payUser);
    }

    /**
     * Prints the audience fields plus nickname, and leaves out hostUserId and the other inherited
     * profile fields.
     */
    @Override public String toString() {
        return "AudienceEntity{" +
                "audienceId=" + audienceId +
                ", roomId=" + roomId +
                ", isCreator=" + isCreator +
                ", online=" + online +
                ", virtual=" + virtual +
                ", mute=" + mute +
                ", rewardFee=" + rewardFee +
                ", likeNum=" + likeNum +
                ", nickname=" + nickname +
                ", created=" + created +
                ", updated=" + updated +
                ", rankingIndex=" + rankingIndex +
                '}';
    }

    @Override public boolean equals(Object o) {
        // && binds tighter than ||, so this reads: same reference, or a non-null object of exactly
        // this class with the same audienceId, and the cast runs only after the class check
        // passes. Two entries with audienceId 7 but different nicknames are equal, while an
        // instance of a subclass with id 7 is not.
        return this == o || !(o == null || getClass() != o.getClass()) && audienceId == ((AudienceEntity) o).audienceId;
    }

    @Override public int hashCode() {
        // Returns audienceId so equal objects hash alike; changing audienceId while the object
        // sits in a hash-based collection leaves it in the bucket for its old id.
        return audienceId;
    }
}
