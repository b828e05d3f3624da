/*
 * Observable user record with public fields for direct reads plus a getter and setter per
 * property. Only the setters of properties that views observe call notifyPropertyChanged. The
 * other setters, and any direct field write, change data without refreshing bindings.
 * setUserDetailEntity merges another user into this same instance and then refreshes everything at
 * once. The avatar list is created lazily and edited in place by addLogo and recycleLogo.
 */
package com.mivator.login.model.entity;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.mivator.login.model.dynamic.DynamicPic;
import com.mivator.main.BR;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * A user as the server sends it (sign-in, profile, lists). Each property has a getter and a
 * setter, because UserCache merges users through EntityUtils.copyProperties.
 */
public class User extends BaseObservable implements IEntity {
    /**
     * Writing these public fields directly bypasses every notify call, so use the setter when a
     * bound view must update.
     */
    public String userid;
    public String token;
    public String nickname;
    public String logourl;
    public String xynumber;
    public String email;
    public String pinyinname;
    public String province;
    public String city;
    public String reason;
    public String distance;
    public String verifiedReason;
    public String consumeLevelName;
    public String consumeLevelNameEn;
    public String myOrderUrl;
    public String realNameAuthUrl;
    public int lid;
    public int canSendMessage;
    public int verified;
    public int isFollower;
    public int isFans;
    public int isDouble;
    public int isBlock;
    public int payUser;
    public int consumeLevel;
    public int liveStatus;
    public int expertUser;
    public int fitUser;
    public int visitCount;
    public int rechargeFee;
    public int userIncome;
    public int userConsume;
    public int rewardAmount;
    public int rankingUserIndex;
    public int taskNew;
    public int taskTotal;
    public int taskCompleted;
    public long systime;
    public long latestLocTime;
    public UserCounter counter;
    public UserControlEntity control;
    public UserProfile profile;
    public MobileNumber bindingMobile;
    public WeiboProfile weibo;
    public WechatProfile weChat;
    public QQProfile qqProfile;
    public List<UserLogo> logos;
    public List<String> contactShows;
    public List<String> expertTags;
    public List<DynamicPic> sayings;
    public List<RewardTopThreeEntity> rewardTopThree;
    /**
     * This count is separate from counter.fanscount; setting one never changes the other.
     */
    public int fanscount;
    public String height;
    public String weight;
    public String introduction;

    /**
     * All ints start at 0 and all references at null, including logos, which addLogo and
     * recycleLogo both tolerate.
     */
    public User() {
    }

    /**
     * Only the fields a list row needs are filled. token, counter, profile, logos and the rest
     * stay null or 0.
     */
    public User(String userid, String nickname, int payUser, int isFollower, int isFans, String logourl, String xynumber) {
        this.userid = userid;
        this.nickname = nickname;
        this.payUser = payUser;
        this.isFollower = isFollower;
        this.isFans = isFans;
        this.logourl = logourl;
        this.xynumber = xynumber;
    }

    public int getFanscount() {
        return fanscount;
    }

    /**
     * Does not notify, so a view bound to this value keeps the old number until some notifyChange
     * runs.
     */
    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Takes over another user's properties in place, so bindings to this object stay attached.
     */
    public void setUserDetailEntity(User user) {
        // The copy comes first and one notifyChange follows. Several setters never notify, so
        // per-property events alone could leave views stale after a merge.
        EntityUtils.copyProperties(this, user);
        notifyChange();
    }

    public void addLogo(UserLogo logo) {
        // logos is null after construction or after setLogos(null), so the first add creates the
        // list.
        if (logos == null) {
            logos = new ArrayList<>();
        }
        logos.add(logo);
    }

    /**
     * Puts logo in the place of the avatar with logoId; returns that place, or -1 if there is none.
     */
    public int recycleLogo(int logoId, UserLogo logo) {
        // The null check sits in the loop condition, so a null list returns -1 without an
        // exception. Each entry's id must be non-null, because it is unboxed for the ==
        // comparison. Example: with ids [5, 9, 12] and logoId 9, the middle entry is replaced and
        // 1 is returned.
        for (int i = 0; logos != null && i < logos.size(); i++) {
            if (logos.get(i).id == logoId) {
                logos.set(i, logo);
                // Only the first match is replaced; any later entry with the same id stays.
                return i;
            }
        }
        return -1;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    /**
     * Only sign-in replies carry a token; a user reply without one keeps the session's token.
     */
    public void setToken(String token) {
        // Because of this check, the setter can never clear a token; only a direct write to the
        // field can.
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        // Notifies BR.nickname alone, so only bindings on that id refresh.
        notifyPropertyChanged(BR.nickname);
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
        notifyPropertyChanged(BR.logourl);
    }

    public String getXynumber() {
        return xynumber;
    }

    public void setXynumber(String xynumber) {
        this.xynumber = xynumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPinyinname() {
        return pinyinname;
    }

    public void setPinyinname(String pinyinname) {
        this.pinyinname = pinyinname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVerifiedReason() {
        return verifiedReason;
    }

    public void setVerifiedReason(String verifiedReason) {
        this.verifiedReason = verifiedReason;
    }

    public String getConsumeLevelName() {
        return consumeLevelName;
    }

    public void setConsumeLevelName(String consumeLevelName) {
        this.consumeLevelName = consumeLevelName;
    }

    public String getConsumeLevelNameEn() {
        return consumeLevelNameEn;
    }

    public void setConsumeLevelNameEn(String consumeLevelNameEn) {
        this.consumeLevelNameEn = consumeLevelNameEn;
    }

    public String getMyOrderUrl() {
        return myOrderUrl;
    }

    public void setMyOrderUrl(String myOrderUrl) {
        this.myOrderUrl = myOrderUrl;
    }

    public String getRealNameAuthUrl() {
        return realNameAuthUrl;
    }

    public void setRealNameAuthUrl(String realNameAuthUrl) {
        this.realNameAuthUrl = realNameAuthUrl;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public int getCanSendMessage() {
        return canSendMessage;
    }

    public void setCanSendMessage(int canSendMessage) {
        this.canSendMessage = canSendMessage;
    }

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public int getIsFollower() {
        return isFollower;
    }

    public void setIsFollower(int isFollower) {
        this.isFollower = isFollower;
        // Of the relationship flags, only isFollower and isFans notify. isDouble and isBlock
        // change without refreshing bound views.
        notifyPropertyChanged(BR.isFollower);
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
        notifyPropertyChanged(BR.isFans);
    }

    public int getIsDouble() {
        return isDouble;
    }

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public int getPayUser() {
        return payUser;
    }

    public void setPayUser(int payUser) {
        this.payUser = payUser;
    }

    public int getConsumeLevel() {
        return consumeLevel;
    }

    public void setConsumeLevel(int consumeLevel) {
        this.consumeLevel = consumeLevel;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getExpertUser() {
        return expertUser;
    }

    public void setExpertUser(int expertUser) {
        this.expertUser = expertUser;
    }

    public int getFitUser() {
        return fitUser;
    }

    public void setFitUser(int fitUser) {
        this.fitUser = fitUser;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public int getRechargeFee() {
        return rechargeFee;
    }

    public void setRechargeFee(int rechargeFee) {
        this.rechargeFee = rechargeFee;
    }

    public int getUserIncome() {
        return userIncome;
    }

    public void setUserIncome(int userIncome) {
        this.userIncome = userIncome;
    }

    public int getUserConsume() {
        return userConsume;
    }

    public void setUserConsume(int userConsume) {
        this.userConsume = userConsume;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getRankingUserIndex() {
        return rankingUserIndex;
    }

    public void setRankingUserIndex(int rankingUserIndex) {
        this.rankingUserIndex = rankingUserIndex;
    }

    public int getTaskNew() {
        return taskNew;
    }

    public void setTaskNew(int taskNew) {
        this.taskNew = taskNew;
        // Only taskNew notifies; taskTotal and taskCompleted change without any refresh.
        notifyPropertyChanged(BR.taskNew);
    }

    public int getTaskTotal() {
        return taskTotal;
    }

    public void setTaskTotal(int taskTotal) {
        this.taskTotal = taskTotal;
    }

    public int getTaskCompleted() {
        return taskCompleted;
    }

    public void setTaskCompleted(int taskCompleted) {
        this.taskCompleted = taskCompleted;
    }

    public long getSystime() {
        return systime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public long getLatestLocTime() {
        return latestLocTime;
    }

    public void setLatestLocTime(long latestLocTime) {
        this.latestLocTime = latestLocTime;
    }

    public UserCounter getCounter() {
        return counter;
    }

    public void setCounter(UserCounter counter) {
        this.counter = counter;
        // Replacing the whole counter notifies BR.counter. Changes inside an existing counter rely
        // on UserCounter's own notifications instead.
        notifyPropertyChanged(BR.counter);
    }

    public UserControlEntity getControl() {
        return control;
    }

    public void setControl(UserControlEntity control) {
        this.control = control;
        notifyPropertyChanged(BR.control);
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
        notifyPropertyChanged(BR.profile);
    }

    public MobileNumber getBindingMobile() {
        return bindingMobile;
    }

    public void setBindingMobile(MobileNumber bindingMobile) {
        this.bindingMobile = bindingMobile;
        // The id notified is BR.bindMobile, which is not the property's own name, so a layout must
        // bind to bindMobile to hear this change.
        notifyPropertyChanged(BR.bindMobile);
    }

    public WeiboProfile getWeibo() {
        return weibo;
    }

    public void setWeibo(WeiboProfile weibo) {
        this.weibo = weibo;
        notifyPropertyChanged(BR.weibo);
    }

    public WechatProfile getWeChat() {
        return weChat;
    }

    public void setWeChat(WechatProfile weChat) {
        this.weChat = weChat;
        // Calls notifyChange instead of one property id, so every binding on this user reruns.
        notifyChange();
    }

    public QQProfile getQqProfile() {
        return qqProfile;
    }

    public void setQqProfile(QQProfile qqProfile) {
        this.qqProfile = qqProfile;
        // Notifies BR.qqNick, so only bindings that listen for that id refresh when the QQ profile
        // is replaced.
        notifyPropertyChanged(BR.qqNick);
    }

    public List<UserLogo> getLogos() {
        // Returns the stored list itself, possibly null, so edits through it change this user.
        return logos;
    }

    public void setLogos(List<UserLogo> logos) {
        // Keeps the caller's list as it is; later addLogo and recycleLogo calls edit that same
        // list.
        this.logos = logos;
    }

    public List<String> getContactShows() {
        return contactShows;
    }

    public void setContactShows(List<String> contactShows) {
        this.contactShows = contactShows;
    }

    public List<String> getExpertTags() {
        return expertTags;
    }

    public void setExpertTags(List<String> expertTags) {
        this.expertTags = expertTags;
    }

    public List<DynamicPic> getSayings() {
        return sayings;
    }

    public void setSayings(List<DynamicPic> sayings) {
        this.sayings = sayings;
    }

    public List<RewardTopThreeEntity> getRewardTopThree() {
        return rewardTopThree;
    }

    public void setRewardTopThree(List<RewardTopThreeEntity> rewardTopThree) {
        this.rewardTopThree = rewardTopThree;
    }
}
