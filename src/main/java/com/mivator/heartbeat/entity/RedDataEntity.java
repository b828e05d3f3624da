/*
 * Carries a flat snapshot of indicator data: string flags, avatar and nickname strings for several
 * features, per-feature Date fields, long arrays and untyped lists. Each getter returns the stored
 * reference and each setter stores the caller's reference, with no validation, copying or
 * defaulting. A field that was never set therefore reads back as null. Nothing here converts
 * between the long arrays and the Date fields.
 */
package com.mivator.heartbeat.entity;

import java.util.Date;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * Has no constructor and every field is a reference type, so all start null; readers must
 * null-check before calling methods on a Date, list or array.
 */
public class RedDataEntity implements IEntity {

    String hbChannel;   //频道红点
    String selfChannelLogo;   //自我推荐频道头像
    String hbFaceTest;
    String logoFaceTest;
    String hbMeet;   //测试你的TA 红点

    String meetStarLogo;   //测试你的TA 头像
    /**
     * A bare long array with no fixed length; getHots returns this same array, so writing into the
     * returned array changes the stored one.
     */
    long[] hots;
    String scoreNick;   //给你打分的用户名
    String scoreUserLogo;   //打分用户头像
    String sameCityUserLogo;   //同城用户头像
    String sameCityUserNick;   //用户名
    String newUserLogo;   //新用户头像
    String newUserNick;   //用户名
    String recomUserLogo;   //推荐用户头像
    String recomUserNick;   //用户名
    /**
     * These are mutable java.util.Date instances shared with the caller through getter and setter;
     * comparing two of them needs null checks first, since either may be unset.
     */
    Date scoreTime;//：打分红点
    Date faceTest;
    Date hotExperience;//：热聊体验
    Date hot;//：热聊信息
    Date channel;//：频道
    Date nearbyUser;//：附近人
    Date nearbyStatus;//：本地动态
    Date wemeet;
    Date newjoin;//：新人红点提示
    Date daxia;

    /**
     * The element type is Object, so whatever fills the list decides what each element is; readers
     * have to check each element's class before casting.
     */
    List<Object> discoveryInfos;//：发现页面信息
    List<Object> recommNewUsers;//：新用户推荐
    Date newRecommUser;//：新用户推荐
    /**
     * setIndexRecommTime accepts any array, including null or one with fewer than two elements, so
     * check the length before reading indexes 0 and 1.
     */
    long[] indexRecommTime;//：新用户推荐开始-结束 毫秒 时间
    long[] recommends;
    /**
     * Returns the stored array itself, not a copy.
     */
    public long[] getIndexRecommTime() {
        return indexRecommTime;
    }
    public long[] getHots() {
        return hots;
    }
    public Date getChannel() {
        return channel;
    }
    public Date getDaxia() {
        return daxia;
    }
    public List<Object> getDiscoveryInfos() {
        return discoveryInfos;
    }
    public Date getFaceTest() {
        return faceTest;
    }
    public String getHbChannel() {
        return hbChannel;
    }
    public String getHbFaceTest() {
        return hbFaceTest;
    }
    public String getHbMeet() {
        return hbMeet;
    }
    public Date getHot() {
        return hot;
    }
    public Date getHotExperience() {
        return hotExperience;
    }
    public String getLogoFaceTest() {
        return logoFaceTest;
    }
    public String getMeetStarLogo() {
        return meetStarLogo;
    }
    public Date getNearbyStatus() {
        return nearbyStatus;
    }
    public Date getNearbyUser() {
        return nearbyUser;
    }
    public Date getNewRecommUser() {
        return newRecommUser;
    }
    public String getNewUserLogo() {
        return newUserLogo;
    }
    public String getNewUserNick() {
        return newUserNick;
    }
    public Date getNewjoin() {
        return newjoin;
    }
    public String getRecomUserLogo() {
        return recomUserLogo;
    }
    public String getRecomUserNick() {
        return recomUserNick;
    }
    public List<Object> getRecommNewUsers() {
        return recommNewUsers;
    }
    public String getSameCityUserLogo() {
        return sameCityUserLogo;
    }
    public String getSameCityUserNick() {
        return sameCityUserNick;
    }
    public String getScoreNick() {
        return scoreNick;
    }
    public Date getScoreTime() {
        return scoreTime;
    }
    public String getScoreUserLogo() {
        return scoreUserLogo;
    }
    public String getSelfChannelLogo() {
        return selfChannelLogo;
    }
    public Date getWemeet() {
        return wemeet;
    }
    /**
     * Returns the stored array itself, as getHots does; it is null until setRecommends is called.
     */
    public long[] getRecommends() {
        return recommends;
    }

    public void setChannel(Date channel) {
        this.channel = channel;
    }
    public void setDaxia(Date daxia) {
        this.daxia = daxia;
    }
    /**
     * Stores the caller's list reference, so later additions to that list show up through
     * getDiscoveryInfos.
     */
    public void setDiscoveryInfos(List<Object> discoveryInfos) {
        this.discoveryInfos = discoveryInfos;
    }
    public void setFaceTest(Date faceTest) {
        this.faceTest = faceTest;
    }
    public void setHbChannel(String hbChannel) {
        this.hbChannel = hbChannel;
    }
    public void setHbFaceTest(String hbFaceTest) {
        this.hbFaceTest = hbFaceTest;
    }
    public void setHbMeet(String hbMeet) {
        this.hbMeet = hbMeet;
    }
    public void setHot(Date hot) {
        this.hot = hot;
    }
    public void setHotExperience(Date hotExperience) {
        this.hotExperience = hotExperience;
    }
    public void setHots(long[] hots) {
        this.hots = hots;
    }
    public void setIndexRecommTime(long[] indexRecommTime) {
        this.indexRecommTime = indexRecommTime;
    }
    public void setLogoFaceTest(String logoFaceTest) {
        this.logoFaceTest = logoFaceTest;
    }
    public void setMeetStarLogo(String meetStarLogo) {
        this.meetStarLogo = meetStarLogo;
    }
    public void setNearbyStatus(Date nearbyStatus) {
        this.nearbyStatus = nearbyStatus;
    }
    public void setNearbyUser(Date nearbyUser) {
        this.nearbyUser = nearbyUser;
    }
    public void setNewRecommUser(Date newRecommUser) {
        this.newRecommUser = newRecommUser;
    }
    public void setNewUserLogo(String newUserLogo) {
        this.newUserLogo = newUserLogo;
    }
    public void setNewUserNick(String newUserNick) {
        this.newUserNick = newUserNick;
    }
    public void setNewjoin(Date newjoin) {
        this.newjoin = newjoin;
    }
    public void setRecomUserLogo(String recomUserLogo) {
        this.recomUserLogo = recomUserLogo;
    }
    public void setRecomUserNick(String recomUserNick) {
        this.recomUserNick = recomUserNick;
    }
    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getRecommNewUsers.
     */
    public void setRecommNewUsers(List<Object> recommNewUsers) {
        this.recommNewUsers = recommNewUsers;
    }
    public void setSameCityUserLogo(String sameCityUserLogo) {
        this.sameCityUserLogo = sameCityUserLogo;
    }
    public void setSameCityUserNick(String sameCityUserNick) {
        this.sameCityUserNick = sameCityUserNick;
    }
    public void setScoreNick(String scoreNick) {
        this.scoreNick = scoreNick;
    }
    /**
     * Stores the Date reference itself; passing null clears the field, and getScoreTime then
     * returns null.
     */
    public void setScoreTime(Date scoreTime) {
        this.scoreTime = scoreTime;
    }
    public void setScoreUserLogo(String scoreUserLogo) {
        this.scoreUserLogo = scoreUserLogo;
    }
    public void setSelfChannelLogo(String selfChannelLogo) {
        this.selfChannelLogo = selfChannelLogo;
    }
    public void setWemeet(Date wemeet) {
        this.wemeet = wemeet;
    }
    /**
     * Stores the array reference as given; no length or ordering is checked.
     */
    public void setRecommends(long[] recommends) {
        this.recommends = recommends;
    }
}
