package com.mivator.live.entity;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;

/**
 * @Description 用户弹出卡片
 */

public class UserCardEntity extends User {

	/**
	 * age and mute are private and reachable only through setters that notify; isAdmin and
	 * isEnableMute are public, so assigning them directly skips the notification their setters
	 * send.
	 */
	private int age; //年龄
	private int mute; //是否禁言用户
	public int isAdmin; //是否是管理员
	public int isEnableMute; //是否可禁言

	/**
	 * Set only by the eight-argument constructor and setDataIsTrue; the no-arg constructor leaves
	 * it false.
	 */
	private boolean dataIsTrue;

	/**
	 * The implicit super() call runs User's no-arg constructor; every field declared here keeps
	 * its default.
	 */
	public UserCardEntity(){

	}

	/**
	 * Hands the seven leading values to the matching User constructor and keeps only dataIsTrue
	 * here; age, mute, isAdmin, isEnableMute and followcount stay 0, and no notification fires.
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
		notifyPropertyChanged(BR.age);
	}

	public int getMute() {
		return mute;
	}

	public void setMute(int mute) {
		this.mute = mute;
		notifyPropertyChanged(BR.mute);
	}

	public int getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(int isAdmin) {
		this.isAdmin = isAdmin;
		notifyPropertyChanged(BR.isAdmin);
	}

	public int getIsEnableMute() {
		return isEnableMute;
	}

	public void setIsEnableMute(int isEnableMute) {
		this.isEnableMute = isEnableMute;
		notifyPropertyChanged(BR.isEnableMute);
	}

	public boolean isDataIsTrue() {
		return dataIsTrue;
	}

	public void setDataIsTrue(boolean dataIsTrue) {
		this.dataIsTrue = dataIsTrue;
		notifyPropertyChanged(BR.dataIsTrue);
	}

	public int getFollowcount() {
		return followcount;
	}

	public void setFollowcount(int followcount) {
		this.followcount = followcount;
		notifyPropertyChanged(BR.followcount);
	}

	/**
	 * From here on each method overrides User's accessor and reads or writes a field inherited
	 * from User, and each setter adds a notifyPropertyChanged call with the matching binding id.
	 * Because the calls dispatch dynamically, code holding a User reference to a UserCardEntity
	 * also triggers the notification.
	 */
	@Override
	public int getFanscount() {
		return fanscount;
	}

	@Override
	public void setFanscount(int fanscount) {
		this.fanscount = fanscount;
		notifyPropertyChanged(BR.fanscount);
	}

	@Override
	public String getHeight() {
		return height;
	}

	@Override
	public void setHeight(String height) {
		this.height = height;
		notifyPropertyChanged(BR.height);
	}

	@Override
	public String getWeight() {
		return weight;
	}

	@Override
	public void setWeight(String weight) {
		this.weight = weight;
		notifyPropertyChanged(BR.weight);
	}

	@Override
	public String getCity() {
		return city;
	}

	@Override
	public void setCity(String city) {
		this.city = city;
		notifyPropertyChanged(BR.city);
	}

	@Override
	public int getConsumeLevel() {
		return consumeLevel;
	}

	@Override
	public void setConsumeLevel(int consumeLevel) {
		this.consumeLevel = consumeLevel;
		notifyPropertyChanged(BR.consumeLevel);
	}

	@Override
	public String getConsumeLevelName() {
		return consumeLevelName;
	}

	@Override
	public void setConsumeLevelName(String consumeLevelName) {
		this.consumeLevelName = consumeLevelName;
		notifyPropertyChanged(BR.consumeLevelName);
	}

	@Override
	public String getIntroduction() {
		return introduction;
	}

	@Override
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
		notifyPropertyChanged(BR.introduction);
	}

	@Override
	public int getIsDouble() {
		return isDouble;
	}

	@Override
	public void setIsDouble(int isDouble) {
		this.isDouble = isDouble;
		notifyPropertyChanged(BR.isDouble);
	}

	@Override
	public int getIsFans() {
		return isFans;
	}

	@Override
	public void setIsFans(int isFans) {
		this.isFans = isFans;
		notifyPropertyChanged(BR.isFans);
	}

	@Override
	public int getIsFollower() {
		return isFollower;
	}

	@Override
	public void setIsFollower(int isFollower) {
		this.isFollower = isFollower;
		notifyPropertyChanged(BR.isFollower);
	}

	@Override
	public String getLogourl() {
		return logourl;
	}

	@Override
	public void setLogourl(String logourl) {
		this.logourl = logourl;
		notifyPropertyChanged(BR.logourl);
	}

	@Override
	public String getNickname() {
		return nickname;
	}

	@Override
	public void setNickname(String nickname) {
		this.nickname = nickname;
		notifyPropertyChanged(BR.nickname);
	}

	@Override
	public int getPayUser() {
		return payUser;
	}

	@Override
	public void setPayUser(int payUser) {
		this.payUser = payUser;
		notifyPropertyChanged(BR.payUser);
	}

	@Override
	public int getUserConsume() {
		return userConsume;
	}

	@Override
	public void setUserConsume(int userConsume) {
		this.userConsume = userConsume;
		notifyPropertyChanged(BR.userConsume);
	}

	@Override
	public int getUserIncome() {
		return userIncome;
	}

	@Override
	public void setUserIncome(int userIncome) {
		this.userIncome = userIncome;
		notifyPropertyChanged(BR.userIncome);
	}

	@Override
	public String getUserid() {
		return userid;
	}

	@Override
	public void setUserid(String userid) {
		this.userid = userid;
		notifyPropertyChanged(BR.userid);
	}

	@Override
	public String getVerifiedReason() {
		return verifiedReason;
	}

	@Override
	public void setVerifiedReason(String verifiedReason) {
		this.verifiedReason = verifiedReason;
		notifyPropertyChanged(BR.verifiedReason);
	}

	@Override
	public String getXynumber() {
		return xynumber;
	}

	@Override
	public void setXynumber(String xynumber) {
		this.xynumber = xynumber;
		notifyPropertyChanged(BR.xynumber);
	}

	/**
	 * Declared after the methods that use it, which Java allows; it stays 0 until setFollowcount
	 * runs, since neither constructor sets it.
	 */
	private int followcount;
}
