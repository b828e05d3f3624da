/*
 * Models one experience listing as an observable data-binding item: string and int fields filled
 * through setters, plus the user and link lists it shows and helpers a layout calls with an index.
 * The index helpers check for a null list and an out-of-range position, then fall back to the
 * empty string, 0 or INVISIBLE, so a layout can ask for slots that may not exist.
 * experienceUserLogoOnclick and jumpToBizInfo start navigation from a view or context using the
 * stored ids. Only setAverageSpend sends a change notice, for averageSpend, which getPrice also
 * formats.
 */
package com.mivator.dianping.entity;

import android.app.Activity;
import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextUtils;
import android.view.View;

import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.main.BR;
import com.mivator.play.LiveRouter;
import com.mivator.timelinedetail.TimelineDetailNavigator;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 体验项目
 */
public class ExperienceEntity extends BaseObservable implements IEntity {

    private String authorId;
    private String authorLogo;
    private String authorNickname;
    private String bizContent;
    private String bizLogoUrl;
    private String contact;
    private String distance;
    private String experienceAddress;
    /**
     * The counts here (experienceCount, favoriteCount, signInCount) and the coordinates are held
     * as strings. They are shown as received and must be parsed before any arithmetic, unlike the
     * double lat and lon of DianPingStatusEntity.
     */
    private String experienceCount;
    private String favoriteCount;
    private String latitude;
    private String longitude;
    private String recommendDesc;
    private String signInCount;
    private String title;
    // payUser == 1 ，需要参加单笔付款按钮（优惠券数据返回）
    private int payUser;
    private int dynamicId;
    private int bizid;
    private int bizImageCount;
    private int consumeLevel;
    private int expType;
    private int isFavor;
    private int isNew;
    private int recommendStatus;
    /**
     * roomId and topictype exist both on this item and on each ExperienceUserEntity; the avatar
     * click handler reads only the user's copies.
     */
    private int roomId;
    private int topictype;
    private int verified;
    private int liveStatus; //0:正常，1:直播
    // 0：否 1：是
    private int proStatus;
    // 平均消费
    private int averageSpend;
    // 点评数量
    private int dynamicCount;
    // 排名
    private int rank;
    // 是否显示排名
    private boolean isShowRank = false;
    // 签到用户列表
    private List<SignInUserEntity> signInUsersArray;
    // 体验用户列表
    private List<ExperienceUserEntity> experienceUsersArray;
    // 详情地址和联系方式列表
    private List<LinkEntity> links;

    /**
     * 体验项目头像点击事件
     * topictype为6时进入直播间，否则进入动态详情页
     */
    public void experienceUserLogoOnclick(View view, int position) {
        // An out-of-range position is ignored, so a tap on an empty avatar slot does nothing. For
        // example, with 2 users, position 2 returns before any lookup.
        if (position < 0 || position >= experienceUsersArray.size()) {
            return;
        }

        ExperienceUserEntity item = experienceUsersArray.get(position);

        // topictype 6 sends the tap to the live room with the user's id, room id and logo; any
        // other value opens the detail screen by the user's dynamicId. Both branches cast
        // view.getContext() to Activity, so the view must be attached to an Activity context or
        // the cast throws ClassCastException.
        if (item.getTopictype() == 6) {//进入直播间
            LiveRouter.enterLiveRoom( (Activity) view.getContext(),item.getUserid(), item.getRoomId(), item.getLogourl());
        } else {
            TimelineDetailNavigator.openDetail((Activity) view.getContext(), item.getDynamicId());
        }

    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorLogo() {
        return authorLogo;
    }

    public void setAuthorLogo(String authorLogo) {
        this.authorLogo = authorLogo;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    public String getBizContent() {
        return bizContent;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public String getBizLogoUrl() {
        return bizLogoUrl;
    }

    public void setBizLogoUrl(String bizLogoUrl) {
        this.bizLogoUrl = bizLogoUrl;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getExperienceAddress() {
        return experienceAddress;
    }

    public void setExperienceAddress(String experienceAddress) {
        this.experienceAddress = experienceAddress;
    }

    public String getExperienceCount() {
        return experienceCount;
    }

    public void setExperienceCount(String experienceCount) {
        this.experienceCount = experienceCount;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() { return longitude; }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getPayUser() { return payUser; }

    public void setPayUser(int payUser) {
        this.payUser = payUser;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getSignInCount() {
        return signInCount;
    }

    public void setSignInCount(String signInCount) {
        this.signInCount = signInCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getBizid() {
        return bizid;
    }

    public void setBizid(int bizid) {
        this.bizid = bizid;
    }

    public int getBizImageCount() {
        return bizImageCount;
    }

    public void setBizImageCount(int bizImageCount) {
        this.bizImageCount = bizImageCount;
    }

    public int getConsumeLevel() {
        return consumeLevel;
    }

    public void setConsumeLevel(int consumeLevel) {
        this.consumeLevel = consumeLevel;
    }

    public int getExpType() {
        return expType;
    }

    public void setExpType(int expType) {
        this.expType = expType;
    }

    public int getIsFavor() {
        return isFavor;
    }

    public void setIsFavor(int isFavor) {
        this.isFavor = isFavor;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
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

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getProStatus() {
        return proStatus;
    }

    public void setProStatus(int proStatus) { this.proStatus = proStatus; }

    public int getAverageSpend() {
        return averageSpend;
    }

    public void setAverageSpend(int averageSpend) {
        this.averageSpend = averageSpend;
        // Notifies BR.averageSpend so bound views refresh. getPrice formats the same field, but no
        // separate notice is sent for it.
        notifyPropertyChanged(BR.averageSpend);
    }

    public String getPrice() {
        // Formats the whole amount after the escaped prefix character, with a fixed ".00" suffix.
        // For example, averageSpend 85 gives the prefix followed by "85.00"; no fraction is ever
        // shown, because averageSpend is an int.
        return String.format("\uffe5%d.00", averageSpend);
    }

    public List<ExperienceUserEntity> getExperienceUsersArray() {
        return experienceUsersArray;
    }

    public void setExperienceUsersArray(List<ExperienceUserEntity> experienceUsers) {
        this.experienceUsersArray = experienceUsers;
    }

    public int getExperienceUsersArraySize() {
        // Returns 0 rather than failing when the list is null.
        return null != experienceUsersArray ? experienceUsersArray.size() : 0;
    }


    public String getLogoUrlFromUsers(int userNum){
        // A null list or an out-of-range index gives the empty string. For example, with 3 users,
        // userNum 3 or -1 returns it, and userNum 0 returns the first user's logourl.
        if ( null == experienceUsersArray || userNum<0 || userNum>=getExperienceUsersArray().size()){
            return "";
        }

        return experienceUsersArray.get(userNum).getLogourl();
    }


    /**
     * Uses INVISIBLE, not GONE, so the icon keeps its space in the layout. Only a user with
     * liveStatus 1 shows it, and a missing slot keeps it hidden.
     */
    public int getLivingIconVisibility(int userNum){
        if ( null == experienceUsersArray || userNum<0 || userNum>=experienceUsersArray.size()){
            return View.INVISIBLE;
        }

        if (experienceUsersArray.get(userNum).getLiveStatus() == 1 ){
            return View.VISIBLE;
        }else {
            return View.INVISIBLE;
        }

    }

    public String getLinkUrl(int pos) {
        // getLinkUrl, getLinkType and getLinkTitle share one guard. A null list or a bad pos gives
        // the empty string for url and title and 0 for type; otherwise each returns the matching
        // public field of the LinkEntity at pos.
        return (null != links && pos >= 0 && pos < links.size()) ? links.get(pos).url:"";
    }

    public int getLinkType(int pos) {
        return (null != links && pos >= 0 && pos < links.size()) ? links.get(pos).type:0;
    }

    public String getLinkTitle(int pos) {
        return (null != links && pos >= 0 && pos < links.size()) ? links.get(pos).title:"";
    }

    public List<LinkEntity> getLinks() {
        return links;
    }

    public void setLinks(List<LinkEntity> links) {
        this.links = links;
    }

    public int getRank() { return rank; }

    public void setRank(int rank) { this.rank = rank; }

    public boolean isShowRank() { return isShowRank; }

    public void setShowRank(boolean showRank) { isShowRank = showRank; }

    public List<SignInUserEntity> getSignInUsersArray() {
        return signInUsersArray;
    }

    public void setSignInUsersArray(List<SignInUserEntity> signInUsersArray) {
        this.signInUsersArray = signInUsersArray;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public String getItemLogo(){
        // Prefers bizLogoUrl when it is non-null and non-empty, otherwise returns authorLogo,
        // which may itself be null. For example, an empty bizLogoUrl falls through to authorLogo.
        if (bizLogoUrl != null && bizLogoUrl.length()>0 ){
            return this.bizLogoUrl;
        }

        return authorLogo;
    }

    /**
     * 跳转到商户详情页
     */
    public void jumpToBizInfo(Context context) {
        // Opens DianPingDetailActivity for bizid. bizid keeps its int default of 0 until setBizid
        // runs.
        context.startActivity(DianPingDetailActivity.newIntent(context, bizid));
    }

    /**
     * Treats a null experienceAddress or contact as empty. isAdressAndLinkExist
     * checks null-tolerantly but looks at the link title instead of the url.
     */
    public boolean isShowDivider(){
        // getLinkUrl(0) returns the empty string when links is null or empty. So with no address,
        // no first link url and no contact, the divider is hidden.
        return !TextUtils.isEmpty(experienceAddress)
                || !getLinkUrl(0).equalsIgnoreCase("") || !TextUtils.isEmpty(contact);
    }

    /**
     * True when any of the address, the first link title or the contact is non-empty;
     * getLinkTitle(0) already maps a missing link to the empty string.
     */
    public boolean isAdressAndLinkExist(){
        return !TextUtils.isEmpty(getExperienceAddress())
                || !TextUtils.isEmpty(getLinkTitle(0))|| !TextUtils.isEmpty(getContact());
    }

    public String getStoreTitle(){
        // Returns the product-details title only when expType is 1; 0 and every other value get
        // the merchant-details title. For example, expType 2 gives the same text as 0.
        return expType==0?"商家详情":(expType==1?"商品详情":"商家详情");
    }

}
