/*
 * Holds one author's profile as plain mutable data: identity and display text, verification
 * details, an audio clip's details, counters and several status values. Each value sits in a
 * private field with a getter that returns it and a setter that stores it unchanged; nothing is
 * checked, derived or kept in step between fields. A field never set reads as the Java default:
 * null for strings, 0 for int and long, 0.0f for the score.
 */
package com.mivator.dianping.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * Implements IEntity like the other entity classes here, so it can be passed wherever that type is
 * expected; it adds no equals or hashCode, so two instances with equal fields are still unequal.
 */
public class AuthorInfoEntity implements IEntity {

    private String wkey;

    /**
     * Kept apart from score: setting the score does not update this count, nor the reverse.
     */
    private int scoreUserCount;

    private int hostUser;

    private String verifiedName;

    private String nickname;

    private int payUser;

    /**
     * An int, not a boolean, so any value is stored; changing it leaves verifiedName and
     * verifiedReason as they were.
     */
    private int verified;

    /**
     * A long, while the counters are ints; no unit or conversion is applied here.
     */
    private long systime;

    private String userid;

    /**
     * First of four audio fields (url, type, duration, id) that are each set on their own; nothing
     * keeps them consistent, so a url may be set while audioDuration is still 0.
     */
    private String audioUrl;

    private String verifiedReason;

    private int audioDuration;

    private int isRecommend;

    private String logourl;

    private int rencai;

    private String reason;

    /**
     * Like the other status ints, it accepts any value; no range is enforced.
     */
    private int blockStatus;

    private String title;

    private String email;

    private int recommendCount;

    private int consumeLevel;

    /**
     * A float keeps fractional values; the default 0.0f cannot be told apart from a score that
     * really is zero.
     */
    private float score;

    private int mastertype;

    private String audioType;

    private int jobStatus;

    private String xynumber;

    private long audioId;

    private int voteUser;

    private int lid;

    private String pinyinname;

    private String constellation;

    private String introduction;

    /**
     * String getters return null when the matching setter was never called, so callers that format
     * or compare these values need a null check.
     */
    public int getAudioDuration() {
        return this.audioDuration;
    }

    public long getAudioId() {
        return this.audioId;
    }

    public String getAudioType() {
        return this.audioType;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public int getBlockStatus() {
        return this.blockStatus;
    }

    public String getConstellation() {
        return this.constellation;
    }

    public int getConsumeLevel() {
        return this.consumeLevel;
    }

    public String getEmail() {
        return this.email;
    }

    public int getHostUser() {
        return this.hostUser;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public int getIsRecommend() {
        return this.isRecommend;
    }

    public int getJobStatus() {
        return this.jobStatus;
    }

    public int getLid() {
        return this.lid;
    }

    public String getLogourl() {
        return this.logourl;
    }

    public int getMastertype() {
        return this.mastertype;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getPayUser() {
        return this.payUser;
    }

    public String getPinyinname() {
        return this.pinyinname;
    }

    public String getReason() {
        return this.reason;
    }

    public int getRecommendCount() {
        return this.recommendCount;
    }

    public int getRencai() {
        return this.rencai;
    }

    public float getScore() {
        return this.score;
    }

    public int getScoreUserCount() {
        return this.scoreUserCount;
    }

    public long getSystime() {
        return this.systime;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUserid() {
        return this.userid;
    }

    public int getVerified() {
        return this.verified;
    }

    public String getVerifiedName() {
        return this.verifiedName;
    }

    public String getVerifiedReason() {
        return this.verifiedReason;
    }

    public int getVoteUser() {
        return this.voteUser;
    }

    public String getWkey() {
        return this.wkey;
    }

    public String getXynumber() {
        return this.xynumber;
    }

    /**
     * Setters store the argument as given with no validation; null is accepted for any string
     * field and later handed back by its getter.
     */
    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setConsumeLevel(int consumeLevel) {
        this.consumeLevel = consumeLevel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHostUser(int hostUser) {
        this.hostUser = hostUser;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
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

    public void setPinyinname(String pinyinname) {
        this.pinyinname = pinyinname;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public void setRencai(int rencai) {
        this.rencai = rencai;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScoreUserCount(int scoreUserCount) {
        this.scoreUserCount = scoreUserCount;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public void setVerifiedName(String verifiedName) {
        this.verifiedName = verifiedName;
    }

    public void setVerifiedReason(String verifiedReason) {
        this.verifiedReason = verifiedReason;
    }

    public void setVoteUser(int voteUser) {
        this.voteUser = voteUser;
    }

    public void setWkey(String wkey) {
        this.wkey = wkey;
    }

    public void setXynumber(String xynumber) {
        this.xynumber = xynumber;
    }

}
