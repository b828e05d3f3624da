/*
 * Serializable aggregate of what is shown about a user: identity and token, relation flags toward
 * another user, region and trade lists, scoring and level data, audio fields, settings, and nested
 * objects for counters, linked accounts, logos, profile, controls, progress and a meeting entry.
 * All fields but three floats are boxed or object types, and most are read-only here, so unset
 * values surface as null. Getters and setters pass references through without copying. A User can
 * nest other Users through upUser and through wemeet.
 */
package com.mivator.service.model.entity;

import com.mivator.service.model.vo.dynamic.DynamicPic;
import com.mivator.service.model.vo.mobile.MobileNumber;
import com.mivator.service.model.vo.user.UpdateUserProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id and userid are two distinct identifiers; only userid can be set through a method.
	 */
	private Integer id;
	private String userid;
	private String token;
	private Integer lid;
	private String nickname;
	private String introduction;
	private String pinyinname;
	private String wkey;
	private Integer rencai;
	private Integer verified;
	private String verifiedName;
	private String verifiedReason;
	private String email;
	private Integer jobStatus;
	private String logourl;
	private String xynumber;
	private Date systime;
	/**
	 * The is*, can* and allow* flags are boxed Integers, so a getter returns null when unset and
	 * unboxing it into an int throws NullPointerException.
	 */
	private Integer isFollower;
	private Integer isFans;
	private Integer isDouble;
	private Integer isRecommend;
	private Integer canSendMessage;
	private Integer canRecommend;
	private Integer canCancelReccomend;
	private Integer gender;
	private Integer provinceid;
	private String province;
	private Integer cityid;
	private String city;
	/**
	 * tradeIds and trades are separate lists; setTradeIds replaces only the ids, and nothing keeps
	 * the two lengths or orders in step.
	 */
	private List<Integer> tradeIds;
	private List<String> trades;
	/**
	 * goodAt and contactShows are replaced wholesale by their setters, which store the caller's
	 * list reference.
	 */
	private List<String> goodAt;
	private Integer vob;
	private Integer isAgent;
	private Integer isWarranty;
	private Integer payUser;
	private Integer hostUser;
	private Integer subscribed;
	private Long sortTime;
	private String title;
	private Integer myCommentsCount;
	private Integer fowardMyCount;
	private String reason;
	/**
	 * audioId is a Long while audioDuration is an Integer; all four audio fields are read-only
	 * here.
	 */
	private Long audioId;
	private String audioUrl;
	private Integer audioDuration;
	private String audioType;
	private Integer visitCount;
	private Integer mastertype;
	private Integer isHide;
	private Integer isAdmin;
	private Integer isBlock;
	private Integer blockStatus;
	private Integer recommendCount;
	private Integer recommendByMe;
	private Integer surpportScore;
	private Integer ladderScore;
	/**
	 * Nested UserCounter with its own tallies; User also has separate count fields such as
	 * recommendCount and mutualCount, and nothing here syncs them with it.
	 */
	private UserCounter counter;
	private String mobileBackground;
	private String defaultMobileBackground;
	private String interest;
	private List<String> contactShows;
	/**
	 * weibo is settable, yet weiboVerified and weiboVerifiedReason are separate fields on User
	 * with no setter, so this class never copies them from the WeiboProfile.
	 */
	private WeiboProfile weibo;
	private Integer weiboVerified;
	private String weiboVerifiedReason;
	private WechatProfile weChat;
	/**
	 * logos and sayings are both lists of nested objects; only logos has a setter.
	 */
	private List<UserLogo> logos;
	private List<DynamicPic> sayings;
	/**
	 * The score fields are primitive floats, so they read 0.0 until filled and are never null,
	 * unlike the boxed counts around them.
	 */
	private float score;
	private float starScore;
	private float myScore;
	private String myScoreComment;
	/**
	 * Declared as ArrayList rather than List, so whatever fills it must supply an ArrayList or a
	 * subclass.
	 */
	private ArrayList<String> scoreTips;
	private Integer isVote;
	private Integer voteUser;
	private Integer scoreUserCount;
	private Integer scoreWeekUserCount;
	private String scoreMsg;
	private String scoreShareTitle;
	private String shareWeixinContent;
	/**
	 * userLevel and levelName each have their own setter; setting one does not update the other.
	 */
	private Integer userLevel;
	private String levelName;
	private Integer minScoreUserCount;
	private String awardMsg;
	/**
	 * upUser is another User, so a User can contain a chain of Users; Java serialization writes
	 * each reachable one and reuses shared instances by back-reference.
	 */
	private User upUser;
	private Integer allowChangeViewFollowersSetting;
	private Integer allowViewFollowers;
	private Integer allowDianping;
	private Integer consumeLevel;
	private String consumeLevelName;
	/**
	 * income is a boxed Double, the only floating-point field here that can be null.
	 */
	private Double income;
	private Integer mutualCount;
	/**
	 * bindingMobile and control can be replaced through setters, while profile, progress and
	 * wemeet are read-only here.
	 */
	private MobileNumber bindingMobile;
	private UserControl control;
	private UserProfile profile;
	private Progress progress;
	/**
	 * wemeet holds an XyWemeet, whose own user field points back to a User, so the two types can
	 * form a cycle.
	 */
	private XyWemeet wemeet;
	/**
	 * updateProfile can be set through setUpdateProfile, but no getter returns it.
	 */
	private UpdateUserProfile updateProfile;

	/**
	 * 资料完善进度
	 */
	public static class Progress implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Boxed and with only a getter, so it reads null unless filled outside these methods.
		 */
		private Integer isfinishNickname;

		public Integer getIsfinishNickname() {
			return isfinishNickname;
		}
	}

	public Integer getId() {
		return id;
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

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getLid() {
		return lid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getPinyinname() {
		return pinyinname;
	}

	public String getWkey() {
		return wkey;
	}

	public Integer getRencai() {
		return rencai;
	}

	public Integer getVerified() {
		return verified;
	}

	public String getVerifiedName() {
		return verifiedName;
	}

	public String getVerifiedReason() {
		return verifiedReason;
	}

	public void setVerifiedReason(String verifiedReason) {
		this.verifiedReason = verifiedReason;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getJobStatus() {
		return jobStatus;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getXynumber() {
		return xynumber;
	}

	public Date getSystime() {
		return systime;
	}

	public Integer getIsFollower() {
		return isFollower;
	}

	public Integer getIsFans() {
		return isFans;
	}

	public Integer getIsDouble() {
		return isDouble;
	}

	public Integer getIsRecommend() {
		return isRecommend;
	}

	public Integer getCanSendMessage() {
		return canSendMessage;
	}

	public Integer getCanRecommend() {
		return canRecommend;
	}

	public Integer getCanCancelReccomend() {
		return canCancelReccomend;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Integer getProvinceid() {
		return provinceid;
	}

	public String getProvince() {
		return province;
	}

	public Integer getCityid() {
		return cityid;
	}

	public String getCity() {
		return city;
	}

	public List<Integer> getTradeIds() {
		return tradeIds;
	}

	public void setTradeIds(List<Integer> tradeIds) {
		this.tradeIds = tradeIds;
	}

	public List<String> getTrades() {
		return trades;
	}

	public List<String> getGoodAt() {
		return goodAt;
	}

	public void setGoodAt(List<String> goodAt) {
		this.goodAt = goodAt;
	}

	public Integer getVob() {
		return vob;
	}

	public Integer getIsAgent() {
		return isAgent;
	}

	public Integer getIsWarranty() {
		return isWarranty;
	}

	public Integer getPayUser() {
		return payUser;
	}

	public Integer getHostUser() {
		return hostUser;
	}

	public Integer getSubscribed() {
		return subscribed;
	}

	public Long getSortTime() {
		return sortTime;
	}

	public String getTitle() {
		return title;
	}

	public Integer getMyCommentsCount() {
		return myCommentsCount;
	}

	public Integer getFowardMyCount() {
		return fowardMyCount;
	}

	public String getReason() {
		return reason;
	}

	public Long getAudioId() {
		return audioId;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public Integer getAudioDuration() {
		return audioDuration;
	}

	public String getAudioType() {
		return audioType;
	}

	public Integer getVisitCount() {
		return visitCount;
	}

	public Integer getMastertype() {
		return mastertype;
	}

	public Integer getIsHide() {
		return isHide;
	}

	public Integer getIsAdmin() {
		return isAdmin;
	}

	public Integer getIsBlock() {
		return isBlock;
	}

	public Integer getBlockStatus() {
		return blockStatus;
	}

	public Integer getRecommendCount() {
		return recommendCount;
	}

	public Integer getRecommendByMe() {
		return recommendByMe;
	}

	public Integer getSurpportScore() {
		return surpportScore;
	}

	public Integer getLadderScore() {
		return ladderScore;
	}

	public UserCounter getCounter() {
		return counter;
	}

	public String getMobileBackground() {
		return mobileBackground;
	}

	public void setMobileBackground(String mobileBackground) {
		this.mobileBackground = mobileBackground;
	}

	public String getDefaultMobileBackground() {
		return defaultMobileBackground;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public List<String> getContactShows() {
		return contactShows;
	}

	public void setContactShows(List<String> contactShows) {
		this.contactShows = contactShows;
	}

	public WeiboProfile getWeibo() {
		return weibo;
	}

	public void setWeibo(WeiboProfile weibo) {
		this.weibo = weibo;
	}

	public Integer getWeiboVerified() {
		return weiboVerified;
	}

	public String getWeiboVerifiedReason() {
		return weiboVerifiedReason;
	}

	public WechatProfile getWeChat() {
		return weChat;
	}

	public void setWeChat(WechatProfile weChat) {
		this.weChat = weChat;
	}

	public List<UserLogo> getLogos() {
		return logos;
	}

	public void setLogos(List<UserLogo> logos) {
		this.logos = logos;
	}

	public List<DynamicPic> getSayings() {
		return sayings;
	}

	/**
	 * Returns the primitive, so a User never filled with a score gives 0.0 here, not null.
	 */
	public float getScore() {
		return score;
	}

	public float getStarScore() {
		return starScore;
	}

	public float getMyScore() {
		return myScore;
	}

	public String getMyScoreComment() {
		return myScoreComment;
	}

	/**
	 * Returns the stored list itself; a caller adding tips changes this User.
	 */
	public ArrayList<String> getScoreTips() {
		return scoreTips;
	}

	public Integer getIsVote() {
		return isVote;
	}

	public Integer getVoteUser() {
		return voteUser;
	}

	public Integer getScoreUserCount() {
		return scoreUserCount;
	}

	public Integer getScoreWeekUserCount() {
		return scoreWeekUserCount;
	}

	public String getScoreMsg() {
		return scoreMsg;
	}

	public String getScoreShareTitle() {
		return scoreShareTitle;
	}

	public String getShareWeixinContent() {
		return shareWeixinContent;
	}

	public Integer getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(Integer userLevel) {
		this.userLevel = userLevel;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public Integer getMinScoreUserCount() {
		return minScoreUserCount;
	}

	public String getAwardMsg() {
		return awardMsg;
	}

	/**
	 * May return null when no upUser is attached; the result is itself a full User.
	 */
	public User getUpUser() {
		return upUser;
	}

	public Integer getAllowChangeViewFollowersSetting() {
		return allowChangeViewFollowersSetting;
	}

	public Integer getAllowViewFollowers() {
		return allowViewFollowers;
	}

	public Integer getAllowDianping() {
		return allowDianping;
	}

	public Integer getConsumeLevel() {
		return consumeLevel;
	}

	public String getConsumeLevelName() {
		return consumeLevelName;
	}

	public Double getIncome() {
		return income;
	}

	public void setIncome(Double income) {
		this.income = income;
	}

	public Integer getMutualCount() {
		return mutualCount;
	}

	public MobileNumber getBindingMobile() {
		return bindingMobile;
	}

	public void setBindingMobile(MobileNumber bindingMobile) {
		this.bindingMobile = bindingMobile;
	}

	public UserControl getControl() {
		return control;
	}

	public void setControl(UserControl control) {
		this.control = control;
	}

	public UserProfile getProfile() {
		return profile;
	}

	public Progress getProgress() {
		return progress;
	}

	public XyWemeet getWemeet() {
		return wemeet;
	}

	/**
	 * Stores the reference as given; passing null clears it.
	 */
	public void setUpdateProfile(UpdateUserProfile updateProfile) {
		this.updateProfile = updateProfile;
	}
}
