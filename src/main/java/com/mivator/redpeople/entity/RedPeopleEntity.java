/*
 * Data object for one ranked user, holding identity, verification, location, follow, level, reward
 * and status values plus nested counter and profile objects. It extends the data binding
 * BaseObservable so layouts can bind to it, and it is the value handed to the grid item view.
 * Every field is public and is also exposed through getters and setters that only read or write
 * that field, so both routes see the same state. Int fields are 0 and object fields null until
 * set.
 */
package com.mivator.redpeople.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RedPeopleEntity extends BaseObservable implements IEntity {

    public String userid;
    public String logourl;
    public String nickname;
    /**
     * Kept as a long, the only long field here, so its range exceeds that of the int fields.
     */
    public long systime;
    public int lid;
    /**
     * Nested counts object; it stays null until assigned, so code reading its fields must check it
     * first.
     */
    public CounterEntity counter;
    public int verified;
    public String verifiedReason;
    /**
     * Province and city ids appear both here and inside profile; the two copies are separate
     * fields and nothing in this class keeps them in step.
     */
    public int provinceid;
    public int cityid;
    public int isFans;
    /**
     * Nested profile object; null until assigned.
     */
    public ProfileEntity profile;
    /**
     * A title is held here and, separately, in profile.
     */
    public String title;
    public int isFollower;
    public int mastertype;
    public int userLevelScore;
    public int userLevel;    //等级
    public int allowReward;    //是否接受打赏
    public int payUser;
    public int isDouble;
    public int registerFrom;
    public int hostUser;   //主播标记
    public int blockStatus;
    public int consumeLevel;
    public int rewardAmount;

    public int getAllowReward() {
        return allowReward;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public int getCityid() {
        return cityid;
    }

    public int getConsumeLevel() {
        return consumeLevel;
    }

    /**
     * Returns the same counter object the field holds, so changes made through it are seen by
     * every holder of this entity.
     */
    public CounterEntity getCounter() {
        return counter;
    }

    public int getHostUser() {
        return hostUser;
    }

    public int getIsDouble() {
        return isDouble;
    }

    public int getIsFans() {
        return isFans;
    }

    public int getIsFollower() {
        return isFollower;
    }

    public int getLid() {
        return lid;
    }

    public String getLogourl() {
        return logourl;
    }

    public int getMastertype() {
        return mastertype;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPayUser() {
        return payUser;
    }

    public ProfileEntity getProfile() {
        return profile;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public int getRegisterFrom() {
        return registerFrom;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public long getSystime() {
        return systime;
    }

    public String getTitle() {
        return title;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getUserLevelScore() {
        return userLevelScore;
    }

    public String getUserid() {
        return userid;
    }

    public int getVerified() {
        return verified;
    }

    public String getVerifiedReason() {
        return verifiedReason;
    }

    public void setAllowReward(int allowReward) {
        this.allowReward = allowReward;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setConsumeLevel(int consumeLevel) {
        this.consumeLevel = consumeLevel;
    }

    /**
     * Stores the given reference without copying, so later changes to that counter show through
     * this entity.
     */
    public void setCounter(CounterEntity counter) {
        this.counter = counter;
    }

    public void setHostUser(int hostUser) {
        this.hostUser = hostUser;
    }

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsFollower(int isFollower) {
        this.isFollower = isFollower;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setMastertype(int mastertype) {
        this.mastertype = mastertype;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPayUser(int payUser) {
        this.payUser = payUser;
    }

    /**
     * Stores the profile reference as given; passing null clears it.
     */
    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public void setRegisterFrom(int registerFrom) {
        this.registerFrom = registerFrom;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserLevelScore(int userLevelScore) {
        this.userLevelScore = userLevelScore;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public void setVerifiedReason(String verifiedReason) {
        this.verifiedReason = verifiedReason;
    }
}
