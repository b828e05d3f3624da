/*
 * Data-bound model of one live-room push message. It carries the sender's profile, the message
 * text, and the gift, reward, audience, praise and income counters. Both argument constructors
 * copy the sender's profile from a User. Only some setters call notifyPropertyChanged: userlogo,
 * userPayUser, userConsumeLevel, praiseCount, hostIncome, creator and intervalCount. Views bound
 * to any other field do not refresh when it changes, and neither do views whose field is written
 * directly through its public field. All fields are public, so a parser can fill them without
 * going through the setters.
 */
package com.mivator.xypush.entity;

import android.databinding.BaseObservable;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 直播消息数据实体
 */

public class MqttPushLiveMsgEntity extends BaseObservable implements IEntity {

    /**
     * Leaves every field at its default: zero for numbers, null for strings.
     */
    public MqttPushLiveMsgEntity() {
        super();
    }

    /**
     * Copies userid into userphone, nickname into username, logourl into userlogo, payUser into
     * userPayUser, consumeLevel into userConsumeLevel and consumeLevelNameEn into
     * userConsumeLevelName. host must not be null. These assignments fire no change notifications.
     */
    public MqttPushLiveMsgEntity(User host) {
        this.userphone = host.userid;
        this.username = host.nickname;
        this.userlogo = host.logourl;
        this.userPayUser = host.payUser;
        this.userConsumeLevel = host.consumeLevel;
        this.userConsumeLevelName = host.consumeLevelNameEn;
    }

    /**
     * Same copy as the single-argument constructor, plus the message text. The gift, reward and
     * counter fields stay at zero or null.
     */
    public MqttPushLiveMsgEntity(User host, String message) {
        this.userphone = host.userid;
        this.username = host.nickname;
        this.userlogo = host.logourl;
        this.userPayUser = host.payUser;
        this.userConsumeLevel = host.consumeLevel;
        this.userConsumeLevelName = host.consumeLevelNameEn;
        this.message = message;
    }

    public String creator;
    public String giftName;
    public int giftSound;
    public int type;
    /**
     * The explicit 0 matches the int default, so a message built without a room id reads as room
     * 0.
     */
    public int liveRoomId = 0;
    public int evenReward;
    public int audienceNum;
    public int audienceTotal;
    public int likeNum;
    public int giftType;
    public int hostIncome;
    public int rewardFee;
    public int praiseCount;
    public int userPayUser;
    public int userConsumeLevel;
    public int intervalCount;
    public int userPraiseCount;
    public int isClickPraise;

    public String message;
    public String userphone;
    public String username;
    public String userlogo;
    public String userConsumeLevelName;
    public String reward;
    public String aitUserName;
    public String popMsg;
    public String poorNetwork;//网络状态提醒

    public int getIsClickPraise() {
        return isClickPraise;
    }

    public void setIsClickPraise(int isClickPraise) {
        this.isClickPraise = isClickPraise;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserlogo() {
        return userlogo;
    }

    /**
     * Fires a change for BR.userlogo, so bound views reload the logo.
     */
    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
        notifyPropertyChanged(BR.userlogo);
    }

    public int getUserPayUser() {
        return userPayUser;
    }
    public void setUserPayUser(int userPayUser) {
        this.userPayUser = userPayUser;
        notifyPropertyChanged(BR.userPayUser);
    }

    public int getUserConsumeLevel() {
        return userConsumeLevel;
    }

    public void setUserConsumeLevel(int userConsumeLevel) {
        this.userConsumeLevel = userConsumeLevel;
        notifyPropertyChanged(BR.userConsumeLevel);
    }

    public String getUserConsumeLevelName() {
        return userConsumeLevelName;
    }

    /**
     * No notification here, so a bound view keeps showing the old level name until it rebinds.
     */
    public void setUserConsumeLevelName(String userConsumeLevelName) {
        this.userConsumeLevelName = userConsumeLevelName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Notifies, so a bound praise counter refreshes whenever this setter is used. Writing
     * praiseCount directly does not notify.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
        notifyPropertyChanged(BR.praiseCount);
    }

    public int getHostIncome() {
        return hostIncome;
    }

    public void setHostIncome(int hostIncome) {
        this.hostIncome = hostIncome;
        notifyPropertyChanged(BR.hostIncome);
    }

    public int getRewardFee() {
        return rewardFee;
    }

    /**
     * Unlike hostIncome, rewardFee does not notify bound views.
     */
    public void setRewardFee(int rewardFee) {
        this.rewardFee = rewardFee;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getEvenReward() {
        return evenReward;
    }

    public void setEvenReward(int evenReward) {
        this.evenReward = evenReward;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftSound() {
        return giftSound;
    }

    public void setGiftSound(int giftSound) {
        this.giftSound = giftSound;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
        notifyPropertyChanged(BR.creator);
    }

    /**
     * Debug text covering only part of the fields. creator, giftSound, liveRoomId, intervalCount,
     * userPraiseCount, aitUserName, popMsg and poorNetwork are left out.
     */
    @Override
    public String toString() {
        return "MqttPushLiveMsgEntity{" +
                "type=" + type +
                ", userphone='" + userphone + '\'' +
                ", username='" + username + '\'' +
                ", userlogo='" + userlogo + '\'' +
                ", userPayUser=" + userPayUser +
                ", userConsumeLevel=" + userConsumeLevel +
                ", userConsumeLevelName='" + userConsumeLevelName + '\'' +
                ", message='" + message + '\'' +
                ", praiseCount=" + praiseCount +
                ", isClickPraise=" + isClickPraise +
                ", hostIncome=" + hostIncome +
                ", rewardFee=" + rewardFee +
                ", audienceNum=" + audienceNum +
                ", audienceTotal=" + audienceTotal +
                ", likeNum=" + likeNum +
                ", giftType=" + giftType +
                ", reward='" + reward + '\'' +
                ", evenReward=" + evenReward +
                ", giftName='" + giftName + '\'' +
                '}';
    }

    public int getIntervalCount() {
        return intervalCount;
    }

    /**
     * Notifies BR.intervalCount, so bound views update when the count is set this way.
     */
    public void setIntervalCount(int intervalCount) {
        this.intervalCount = intervalCount;
        notifyPropertyChanged(BR.intervalCount);
    }
}
