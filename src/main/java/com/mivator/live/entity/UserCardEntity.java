package com.mivator.live.entity;

import com.mivator.login.model.entity.User;

/**
 * @Description 用户弹出卡片
 */

public class UserCardEntity extends User {

	private int age; //年龄
	private int mute; //是否禁言用户
	public int isAdmin; //是否是管理员
	public int isEnableMute; //是否可禁言

	private boolean dataIsTrue;

	/**
	 * Needed for creating an empty card that is filled in field by field; dataIsTrue stays false.
	 */
	public UserCardEntity(){

	}

	/**
	 * The user fields go to the User constructor. dataIsTrue is the only field set directly here.
	 */
	public UserCardEntity(String userid, String nickname, int payUser, int isFollower, int isFans, String logourl, String xynumber, boolean dataIsTrue){
        super(userid, nickname, payUser, isFollower, isFans, logourl, xynumber);
        this.dataIsTrue = dataIsTrue;
    }

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
		notifyPropertyChanged(5);
	}

	public int getMute() {
		return mute;
	}

	public void setMute(int mute) {
		this.mute = mute;
		notifyPropertyChanged(150);
	}

	public int getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(int isAdmin) {
		this.isAdmin = isAdmin;
		notifyPropertyChanged(107);
	}

	public int getIsEnableMute() {
		return isEnableMute;
	}

	public void setIsEnableMute(int isEnableMute) {
		this.isEnableMute = isEnableMute;
		notifyPropertyChanged(112);
	}

	public boolean isDataIsTrue() {
		return dataIsTrue;
	}

	public void setDataIsTrue(boolean dataIsTrue) {
		this.dataIsTrue = dataIsTrue;
		notifyPropertyChanged(56);
	}

	/**
	 * Reads this class's own private followcount declared at the bottom, not anything in User, so
	 * User-side code does not see values set here.
	 */
	public int getFollowcount() {
		return followcount;
	}

	public void setFollowcount(int followcount) {
		this.followcount = followcount;
		notifyPropertyChanged(83);
	}

	/**
	 * Overrides from here on keep the User fields but add notifyPropertyChanged, so a card bound
	 * to a layout refreshes on each change.
	 */
	@Override
	public int getFanscount() {
		return fanscount;
	}

	@Override
	public void setFanscount(int fanscount) {
		this.fanscount = fanscount;
		notifyPropertyChanged(81);
	}

	@Override
	public String getHeight() {
		return height;
	}

	@Override
	public void setHeight(String height) {
		this.height = height;
		notifyPropertyChanged(91);
	}

	@Override
	public String getWeight() {
		return weight;
	}

	@Override
	public void setWeight(String weight) {
		this.weight = weight;
		notifyPropertyChanged(286);
	}

	@Override
	public String getCity() {
		return city;
	}

	@Override
	public void setCity(String city) {
		this.city = city;
		notifyPropertyChanged(38);
	}

	@Override
	public int getConsumeLevel() {
		return consumeLevel;
	}

	@Override
	public void setConsumeLevel(int consumeLevel) {
		this.consumeLevel = consumeLevel;
		notifyPropertyChanged(47);
	}

	@Override
	public String getConsumeLevelName() {
		return consumeLevelName;
	}

	@Override
	public void setConsumeLevelName(String consumeLevelName) {
		this.consumeLevelName = consumeLevelName;
		notifyPropertyChanged(48);
	}

	@Override
	public String getIntroduction() {
		return introduction;
	}

	@Override
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
		notifyPropertyChanged(106);
	}

	@Override
	public int getIsDouble() {
		return isDouble;
	}

	@Override
	public void setIsDouble(int isDouble) {
		this.isDouble = isDouble;
		notifyPropertyChanged(111);
	}

	@Override
	public int getIsFans() {
		return isFans;
	}

	@Override
	public void setIsFans(int isFans) {
		this.isFans = isFans;
		notifyPropertyChanged(113);
	}

	@Override
	public int getIsFollower() {
		return isFollower;
	}

	@Override
	public void setIsFollower(int isFollower) {
		this.isFollower = isFollower;
		notifyPropertyChanged(115);
	}

	@Override
	public String getLogourl() {
		return logourl;
	}

	@Override
	public void setLogourl(String logourl) {
		this.logourl = logourl;
		notifyPropertyChanged(138);
	}

	@Override
	public String getNickname() {
		return nickname;
	}

	@Override
	public void setNickname(String nickname) {
		this.nickname = nickname;
		notifyPropertyChanged(164);
	}

	@Override
	public int getPayUser() {
		return payUser;
	}

	@Override
	public void setPayUser(int payUser) {
		this.payUser = payUser;
		notifyPropertyChanged(171);
	}

	@Override
	public int getUserConsume() {
		return userConsume;
	}

	@Override
	public void setUserConsume(int userConsume) {
		this.userConsume = userConsume;
		notifyPropertyChanged(263);
	}

	@Override
	public int getUserIncome() {
		return userIncome;
	}

	@Override
	public void setUserIncome(int userIncome) {
		this.userIncome = userIncome;
		notifyPropertyChanged(265);
	}

	@Override
	public String getUserid() {
		return userid;
	}

	@Override
	public void setUserid(String userid) {
		this.userid = userid;
		notifyPropertyChanged(270);
	}

	@Override
	public String getVerifiedReason() {
		return verifiedReason;
	}

	@Override
	public void setVerifiedReason(String verifiedReason) {
		this.verifiedReason = verifiedReason;
		notifyPropertyChanged(274);
	}

	@Override
	public String getXynumber() {
		return xynumber;
	}

	@Override
	public void setXynumber(String xynumber) {
		this.xynumber = xynumber;
		notifyPropertyChanged(290);
	}

	/**
	 * Private field of this class, used only by getFollowcount and setFollowcount above.
	 */
	private int followcount;
}
