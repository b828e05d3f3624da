/*
 * Holds the end-of-broadcast figures for one live room (room id, host, viewer counts, reward and
 * like totals, income, viewer flags) as a data-binding observable. The three buildEntity factories
 * fill the counters from different sources: only a room id and host, a pushed live message, or a
 * creator entity paired with an audience entity. Every other field stays at its default (0 or
 * null) until a setter or direct assignment fills it. Only some setters call
 * notifyPropertyChanged, so views bound to the remaining fields do not refresh when those values
 * change.
 */
package com.mivator.live.entity;

import android.databinding.BaseObservable;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * Fields are public, so assigning one directly skips notifyPropertyChanged even where its setter
 * would call it. Going through the notifying setter is what keeps bound views current.
 */
public class LiveCloseEntity extends BaseObservable implements IEntity {

    public int roomId;           // 活动id
    public String creator;       // 创建用户
    public User host;            // 主播
    public int roomStatus;       // 状态
    public int illegal;
    public int audienceNum;       // 当前观众人数
    public int audienceTotal;    // 累计观众人数
    public int rewardFee;        // 累计收到的打赏金额
    public int likeNum;          // 累计点赞数
    public String chatGroupId;
    public String publishSecurity; //推流授权凭证
    public long created;
    public int hostIncome;     //主播收益
    public int code;           //状态码
    public UserPayInfoEntity userPayInfo;
    public int isFollower;
    public int isFans;
    public int mute; // 用户禁言状态
    public int elapse;  // 直播时长
    public List<String> enterTips;

    /**
     * Leaves every int at 0 and every reference, including host and enterTips, null.
     */
    public LiveCloseEntity() {
    }

    /**
     * Four ints sit in a row before roomId, in the order like, reward, total, current, so swapped
     * arguments compile silently. Every field not listed keeps its default.
     */
    public LiveCloseEntity(int likeNum, int rewardFee, int audienceTotal, int audienceNum, int roomId, User host) {
        this.likeNum = likeNum;
        this.rewardFee = rewardFee;
        this.audienceTotal = audienceTotal;
        this.audienceNum = audienceNum;
        this.roomId = roomId;
        this.host = host;
    }

    /**
     * Counters start at 0. With roomId 12 and some host, the result has audienceNum 0 and likeNum
     * 0.
     */
    public LiveCloseEntity(int roomId, User host) {
        this.roomId = roomId;
        this.host = host;
    }

    /**
     * Thin wrapper over the two-argument constructor, giving callers one factory name for every
     * source.
     */
    public static LiveCloseEntity buildEntity(int roomId, User host) {
        return new LiveCloseEntity(roomId, host);
    }

    /**
     * The four counters come from the pushed message, but the room id comes from the argument, not
     * the message. A null entity throws NullPointerException while reading likeNum.
     */
    public static LiveCloseEntity buildEntity(int roomId, MqttPushLiveMsgEntity entity,User host) {
        return new LiveCloseEntity(entity.likeNum, entity.rewardFee, entity.audienceTotal, entity.audienceNum, roomId, host);
    }

    /**
     * Mixes two sources: like count, reward and room id come from creator, while both audience
     * counts come from entity. Both must be non-null.
     */
    public static LiveCloseEntity buildEntity(LiveCreateEntity creator,LiveAudienceEntity entity,User host){
        return new LiveCloseEntity(creator.likeNum, creator.rewardFee, entity.audienceTotal, entity.audienceNum, creator.roomId, host);
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    public int getAudienceTotal() {
        return audienceTotal;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public String getCreator() {
        return creator;
    }

    public User getHost() {
        return host;
    }

    public int getIllegal() {
        return illegal;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getPublishSecurity() {
        return publishSecurity;
    }

    public int getRewardFee() {
        return rewardFee;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public long getCreated() {
        return created;
    }

    public int getHostIncome() {
        return hostIncome;
    }

    public int getCode() {
        return code;
    }

    public UserPayInfoEntity getUserPayInfo() {
        return userPayInfo;
    }

    public int getIsFollower() {
        return isFollower;
    }

    public int getIsFans() {
        return isFans;
    }

    public int getMute() {
        return mute;
    }

    public int getElapse() {
        return elapse;
    }

    public List<String> getEnterTips() {
        return enterTips;
    }

    public void setEnterTips(List<String> enterTips) {
        this.enterTips = enterTips;
    }

    /**
     * Notifying BR.audienceNum refreshes any layout expression bound to the current viewer count.
     */
    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
        notifyPropertyChanged(BR.audienceNum);
    }

    public void setAudienceTotal(int audienceTotal) {
        this.audienceTotal = audienceTotal;
        notifyPropertyChanged(BR.audienceTotal);
    }

    /**
     * Stores without notifying, so a bound view keeps showing the old chat group id.
     */
    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Notifies BR.host so bindings that read host details re-evaluate.
     */
    public void setHost(User host) {
        this.host = host;
        notifyPropertyChanged(BR.host);
    }

    public void setHostIncome(int hostIncome) {
        this.hostIncome = hostIncome;
    }

    public void setIllegal(int illegal) {
        this.illegal = illegal;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
        notifyPropertyChanged(BR.likeNum);
    }

    public void setPublishSecurity(String publishSecurity) {
        this.publishSecurity = publishSecurity;
    }

    /**
     * Notifies BR.rewardFee, so a bound reward total updates as soon as this is called.
     */
    public void setRewardFee(int rewardFee) {
        this.rewardFee = rewardFee;
        notifyPropertyChanged(BR.rewardFee);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
        notifyPropertyChanged(BR.userPayInfo);
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setUserPayInfo(UserPayInfoEntity userPayInfo) {
        this.userPayInfo = userPayInfo;
        notifyPropertyChanged(BR.userPayInfo);
    }

    public void setIsFollower(int isFollower) {
        this.isFollower = isFollower;
        notifyPropertyChanged(BR.isFollower);
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
        notifyPropertyChanged(BR.isFollower);
    }

    public void setMute(int mute) {
        this.mute = mute;
        notifyPropertyChanged(BR.isFollower);
    }

    /**
     * Notifies BR.elapse so a bound duration display updates.
     */
    public void setElapse(int elapse) {
        this.elapse = elapse;
        notifyPropertyChanged(BR.elapse);
    }

    @Override
    public String toString() {
        // Builds a debug string from the field values. host and userPayInfo appear through their
        // own toString, and a null reference prints as "null".
        return "LiveCloseEntity{" +
                "roomId=" + roomId +
                ", creator='" + creator + '\'' +
                ", host=" + host +
                ", roomStatus=" + roomStatus +
                ", illegal=" + illegal +
                ", audienceNum=" + audienceNum +
                ", audienceTotal=" + audienceTotal +
                ", rewardFee=" + rewardFee +
                ", likeNum=" + likeNum +
                ", chatGroupId='" + chatGroupId + '\'' +
                ", publishSecurity='" + publishSecurity + '\'' +
                ", created=" + created +
                ", hostIncome=" + hostIncome +
                ", code=" + code +
                ", userPayInfo=" + userPayInfo +
                ", isFollower=" + isFollower +
                ", isFans=" + isFans +
                ", mute=" + mute +
                ", enterTips=" + enterTips +
                '}';
    }
}
