/*
 * Holds one work record as a flat set of private fields with plain getters and setters and no
 * logic of its own. Many fields are int flags or codes, and nothing limits them to 0 and 1 or to
 * any other range. The three time fields are longs, and the pics list and counter are references
 * kept exactly as passed in. Every string or reference starts null and every number starts at
 * zero. Nothing is derived, so related values such as picCount and pics can disagree, and the
 * class never compares or syncs them.
 */
package com.mivator.dianping.entity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * There is no explicit constructor, so a new instance keeps default field values until its setters
 * are called.
 */
public class WorkEntity implements IEntity {

    /**
     * allowEnroll, allowReward, alreadyZan, hasFavor and the is-prefixed fields are ints rather
     * than booleans, so any int is accepted and callers decide what nonzero means.
     */
    private int allowEnroll;
    private int allowReward;
    private int alreadyZan;
    private int classid;
    private int displaytype;
    private int dynamicid;
    private int enrollCount;
    private int enrollStatus;
    private int forwardCount;
    private int fromtype;
    private int hasFavor;
    /**
     * height and width are independent ints that nothing keeps positive, so a caller dividing one
     * by the other must handle zero, as in a fresh instance where both are 0.
     */
    private int height;
    private int id;
    private int isRecommend;
    private int isVideo;
    private int isdel;
    private int isindex;
    private int istop;
    /**
     * picCount is stored separately from pics and never computed from it; a record can hold
     * picCount 3 while pics is null or empty.
     */
    private int picCount;
    private int posttype;
    /**
     * rewardAmount is a plain int with no unit or bounds enforced here.
     */
    private int rewardAmount;
    private int star;
    private int status;
    private int statusCms;
    private int top;
    private int tradeid;
    private int visitCount;
    private int width;
    /**
     * sortTime, systime and updatetime are longs, so values past 2147483647 fit; the class neither
     * relates nor orders the three.
     */
    private long sortTime;
    private long systime;
    private long updatetime;
    /**
     * pics is null until setPics is called and is held by reference, not copied.
     */
    private List<String> pics;
    private String commentPicUrl;
    private String coverpath;
    private String enrollUrl;
    private String pic;
    /**
     * roup is stored and returned as is, like the other strings.
     */
    private String roup;
    private String title;
    private String url;
    private String userid;
    private String weiboUrl;
    /**
     * counter is a nested CounterEntity reference that stays null until setCounter is called.
     */
    private CounterEntity counter;

    /**
     * Getters return each field unchanged; unset numbers read 0 and unset references read null.
     */
    public int getAllowEnroll() {
        return allowEnroll;
    }

    public int getAllowReward() {
        return allowReward;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public int getClassid() {
        return classid;
    }

    public String getCommentPicUrl() {
        return commentPicUrl;
    }

    public String getCoverpath() {
        return coverpath;
    }

    public int getDisplaytype() {
        return displaytype;
    }

    public int getDynamicid() {
        return dynamicid;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public int getEnrollStatus() {
        return enrollStatus;
    }

    public String getEnrollUrl() {
        return enrollUrl;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public int getFromtype() {
        return fromtype;
    }

    public int getHasFavor() {
        return hasFavor;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public int getIsdel() {
        return isdel;
    }

    public int getIsindex() {
        return isindex;
    }

    public int getIstop() {
        return istop;
    }

    public String getPic() {
        return pic;
    }

    public int getPicCount() {
        return picCount;
    }

    /**
     * Returns the stored list itself, so edits made through it change this record's pics directly.
     */
    public List<String> getPics() {
        return pics;
    }

    public int getPosttype() {
        return posttype;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRoup() {
        return roup;
    }

    public long getSortTime() {
        return sortTime;
    }

    public int getStar() {
        return star;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCms() {
        return statusCms;
    }

    public long getSystime() {
        return systime;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public int getTradeid() {
        return tradeid;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getUrl() {
        return url;
    }

    public String getUserid() {
        return userid;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Setters store their argument directly, with no range, null or consistency checks.
     */
    public void setAllowEnroll(int allowEnroll) {
        this.allowEnroll = allowEnroll;
    }

    public void setAllowReward(int allowReward) {
        this.allowReward = allowReward;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public void setCommentPicUrl(String commentPicUrl) {
        this.commentPicUrl = commentPicUrl;
    }

    public void setCoverpath(String coverpath) {
        this.coverpath = coverpath;
    }

    public void setDisplaytype(int displaytype) {
        this.displaytype = displaytype;
    }

    public void setDynamicid(int dynamicid) {
        this.dynamicid = dynamicid;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public void setEnrollStatus(int enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public void setEnrollUrl(String enrollUrl) {
        this.enrollUrl = enrollUrl;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    public void setHasFavor(int hasFavor) {
        this.hasFavor = hasFavor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public void setIsindex(int isindex) {
        this.isindex = isindex;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    /**
     * Keeps the caller's list instance, so the caller's later edits to that list show up here;
     * picCount is left untouched.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPosttype(int posttype) {
        this.posttype = posttype;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRoup(String roup) {
        this.roup = roup;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusCms(int statusCms) {
        this.statusCms = statusCms;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTradeid(int tradeid) {
        this.tradeid = tradeid;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns the held CounterEntity, which is null if it was never set.
     */
    public CounterEntity getCounter() {
        return counter;
    }

    /**
     * Stores the reference as given, including null, replacing any earlier counter.
     */
    public void setCounter(CounterEntity counter) {
        this.counter = counter;
    }
}
