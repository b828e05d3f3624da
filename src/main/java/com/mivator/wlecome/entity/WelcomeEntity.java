/*
 * Holds the settings returned by the welcome request as public fields with getters and setters,
 * and extends BaseObservable so data-bound views can watch it. Only setAllowPublishVideo,
 * setShowIncome and setShowTask call notifyPropertyChanged, so a change made through any other
 * setter, or by writing a public field directly, is not pushed to bound views. chatServerHosts and
 * newVersion start as non-null objects; showTask starts at 1, and every other field starts at its
 * Java default.
 */
package com.mivator.wlecome.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 *      chatServerHosts "xx.xx.xx.xx:端口"  用于客户端建立连接
 is_real_name_auth 0,用户未实名认证，1,实名认证
 giftVersion 礼物列表版本
 liveConnecting 直播拉流失败时使用的地址
 */

public class WelcomeEntity extends BaseObservable implements IEntity {

    public int isShowMyOrder;//是否展示 "我的订单" 页面入口 0 不展示, 1 展示

    public String livePause;

    /**
     * Starts as an empty list, so getChatServerHosts returns a list even before any hosts are set;
     * setChatServerHosts refills this same list rather than replacing it.
     */
    public ArrayList<String> chatServerHosts = new ArrayList<>();

    public long giftVersion;

    public int isRealNameAuth;//是否实名认证

    public int recommendHost;

    public int recommendOnce;

    public int recommendHostDefaultChecked;//新晋主播返回值，default_checked字段的实际值

    public String patchUrl;//热修复补丁包的地址

    public String patchMd5; //热修复补丁包的版本, 补丁包的md5

    public int showIncome;

    public String officialFilmUserid;

    public String liveConnecting;//直播拉流失败,地址

    public String praiseIconUrl; //点赞动画图片地址

    public String praiseIconName; //点赞动画图片名称

    public String gradeExplainUrl; //等级说明页H5地址

    /**
     * Starts as an empty NewVersion whose level is 0, so getNewVersion returns an object before
     * any data arrives.
     */
    public NewVersion newVersion = new NewVersion();

    public int hotIndex;

    public int hdImageThreshold;//大图宽度达到此值时提供查看原图

    /**
     * The explicit 0 equals the int default; bound views learn of later changes only through
     * setAllowPublishVideo.
     */
    public int allowPublishVideo = 0;

    public int showAppRecommend;//是否显示应用推荐 1显示 0不显示

    public String ilvbSig;

    /**
     * Defaults to 1, while the other int flags start at 0.
     */
    public int showTask=1;

    // getter

    public int getShowTask() {
        return showTask;
    }

    public int getAllowPublishVideo() {
        return allowPublishVideo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this entity's
     * hosts.
     */
    public ArrayList<String> getChatServerHosts() {
        return chatServerHosts;
    }

    public long getGiftVersion() {
        return giftVersion;
    }

    public String getGradeExplainUrl() {
        return gradeExplainUrl;
    }

    public int getHotIndex() {
        return hotIndex;
    }

    public int getHdImageThreshold() {
        return hdImageThreshold;
    }

    public String getIlvbSig() {
        return ilvbSig;
    }

    public int getIsRealNameAuth() {
        return isRealNameAuth;
    }

    public int getIsShowMyOrder() {
        return isShowMyOrder;
    }

    public String getLiveConnecting() {
        return liveConnecting;
    }

    public String getLivePause() {
        return livePause;
    }

    public NewVersion getNewVersion() {
        return newVersion;
    }

    public String getOfficialFilmUserid() {
        return officialFilmUserid;
    }

    public String getPatchMd5() {
        return patchMd5;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public String getPraiseIconName() {
        return praiseIconName;
    }

    public String getPraiseIconUrl() {
        return praiseIconUrl;
    }

    public int getRecommendHost() {
        return recommendHost;
    }

    public int getRecommendHostDefaultChecked() {
        return recommendHostDefaultChecked;
    }

    public int getRecommendOnce() {
        return recommendOnce;
    }

    public int getShowAppRecommend() {
        return showAppRecommend;
    }

    public int getShowIncome() {
        return showIncome;
    }

    // setter
    public void setAllowPublishVideo(int allowPublishVideo) {
        // The field is assigned before the notification so that listeners reading
        // allowPublishVideo see the new value.
        this.allowPublishVideo = allowPublishVideo;
        notifyPropertyChanged(BR.allowPublishVideo);
    }

    /**
     * Clears and refills the existing list, which keeps any reference obtained from
     * getChatServerHosts in step; for example, two old hosts and a one-element argument leave one
     * host. A null argument makes addAll throw NullPointerException after the old hosts are
     * already cleared.
     */
    public void setChatServerHosts(ArrayList<String> chatServerHosts) {
        this.chatServerHosts.clear();
        this.chatServerHosts.addAll(chatServerHosts);
    }

    public void setGiftVersion(long giftVersion) {
        this.giftVersion = giftVersion;
    }

    public void setGradeExplainUrl(String gradeExplainUrl) {
        this.gradeExplainUrl = gradeExplainUrl;
    }

    public void setHotIndex(int hotIndex) {
        this.hotIndex = hotIndex;
    }

    public void setIlvbSig(String ilvbSig) {
        this.ilvbSig = ilvbSig;
    }

    public void setIsRealNameAuth(int isRealNameAuth) {
        this.isRealNameAuth = isRealNameAuth;
    }

    public void setIsShowMyOrder(int isShowMyOrder) {
        this.isShowMyOrder = isShowMyOrder;
    }

    public void setLiveConnecting(String liveConnecting) {
        this.liveConnecting = liveConnecting;
    }

    public void setLivePause(String livePause) {
        this.livePause = livePause;
    }

    /**
     * Stores the given reference as is, null included, unlike setChatServerHosts; anyone holding
     * the old NewVersion keeps the old object.
     */
    public void setNewVersion(NewVersion newVersion) {
        this.newVersion = newVersion;
    }

    public void setOfficialFilmUserid(String officialFilmUserid) {
        this.officialFilmUserid = officialFilmUserid;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setPraiseIconName(String praiseIconName) {
        this.praiseIconName = praiseIconName;
    }

    public void setPraiseIconUrl(String praiseIconUrl) {
        this.praiseIconUrl = praiseIconUrl;
    }

    public void setRecommendHost(int recommendHost) {
        this.recommendHost = recommendHost;
    }

    public void setRecommendHostDefaultChecked(int recommendHostDefaultChecked) {
        this.recommendHostDefaultChecked = recommendHostDefaultChecked;
    }

    public void setRecommendOnce(int recommendOnce) {
        this.recommendOnce = recommendOnce;
    }

    public void setShowAppRecommend(int showAppRecommend) {
        this.showAppRecommend = showAppRecommend;
    }

    /**
     * Like setAllowPublishVideo and setShowTask, this assigns first and then notifies its BR id,
     * so bound views refresh with the new value.
     */
    public void setShowIncome(int showIncome) {
        this.showIncome = showIncome;
        notifyPropertyChanged(BR.showIncome);
    }

    public void setShowTask(int showTask) {
        this.showTask = showTask;
        notifyPropertyChanged(BR.showTask);
    }
}
