/*
 * Bundles the data a client receives on welcome: Integer switches, ads, hot cities, a
 * HeartBeatData, new messages, a bound mobile number, a version push, video settings and share
 * configs. It only stores and returns what its setters were given. No field has an initial value,
 * so each reads null until set.
 */
package com.mivator.service.model.vo.welcome;

import com.mivator.service.model.entity.DicArea;
import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.vo.mobile.MobileNumber;
import com.mivator.service.model.vo.status.HeartBeatData;

import java.util.List;

public class WelcomeData {

	/**
	 * This switch and the other Integer switches are boxed, so null means not set and is distinct
	 * from 0. Unboxing a null one into an int throws NullPointerException.
	 */
	Integer showFans;

	String welcomeImageLink;

	/**
	 * serviceAds and statusAds differ in shape: a list of IosAds versus a single IosAds.
	 */
	List<IosAds> serviceAds;

	IosAds statusAds;

	Integer recommendOnce;

	/**
	 * Holds a HeartBeatData object under the name num, reached through getNum and setNum.
	 */
	HeartBeatData num;

	/**
	 * Wildcard typed, so the setter accepts a list of any element type and readers get its
	 * elements only as Object.
	 */
	List<?> newMsgs;

	List<DicArea> hotCities;

	Integer sayingPrivateDefault;
	Integer commentAndForwardDefault;

	/**
	 * recommendHost and recommendHostDefaultChecked are stored independently, and no check ties
	 * one to the other.
	 */
	Integer recommendHost;
	Integer recommendHostDefaultChecked;
	
	Integer showSayingPrivate;
	Integer disableCopy;
	/**
	 * weixinShareLogoEnable and weixinShareLogo are independent fields; the logo string is kept
	 * even when the switch is 0 or null.
	 */
	Integer weixinShareLogoEnable;
	String weixinShareLogo;
	/**
	 * Holds the MobileNumber object passed in, not a copy, because the setter assigns the
	 * reference.
	 */
	MobileNumber bindingMobile;

	Integer xmppEnabled;

	String startupAdPic;

	// 新的版本
	VersionUpdatePush newVersion;

	/**
	 * Null until set, so VideoSetting's defaults reach the client only when a VideoSetting
	 * instance is assigned here.
	 */
	VideoSetting videoSetting;

	/**
	 * Two separate references of the same type. If both setters are given one object, a change
	 * made through either field shows through the other.
	 */
	ShareConfig shareWeixin;
	ShareConfig shareWeibo;
	Integer statusWeiboShareDefault;

	public Integer getShowFans() {
		return showFans;
	}

	public void setShowFans(Integer showFans) {
		this.showFans = showFans;
	}

	public VersionUpdatePush getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(VersionUpdatePush newVersion) {
		this.newVersion = newVersion;
	}

	public String getWelcomeImageLink() {
		return welcomeImageLink;
	}

	public void setWelcomeImageLink(String welcomeImageLink) {
		this.welcomeImageLink = welcomeImageLink;
	}

	public List<IosAds> getServiceAds() {
		return serviceAds;
	}

	public void setServiceAds(List<IosAds> serviceAds) {
		this.serviceAds = serviceAds;
	}

	public IosAds getStatusAds() {
		return statusAds;
	}

	public void setStatusAds(IosAds statusAds) {
		this.statusAds = statusAds;
	}

	public Integer getRecommendOnce() {
		return recommendOnce;
	}

	public void setRecommendOnce(Integer recommendOnce) {
		this.recommendOnce = recommendOnce;
	}

	public HeartBeatData getNum() {
		return num;
	}

	public void setNum(HeartBeatData num) {
		this.num = num;
	}

	public List<?> getNewMsgs() {
		return newMsgs;
	}

	public void setNewMsgs(List<?> newMsgs) {
		this.newMsgs = newMsgs;
	}

	public List<DicArea> getHotCities() {
		return hotCities;
	}

	public void setHotCities(List<DicArea> hotCities) {
		this.hotCities = hotCities;
	}

	public Integer getSayingPrivateDefault() {
		return sayingPrivateDefault;
	}

	public void setSayingPrivateDefault(Integer sayingPrivateDefault) {
		this.sayingPrivateDefault = sayingPrivateDefault;
	}

	public Integer getCommentAndForwardDefault() {
		return commentAndForwardDefault;
	}

	public void setCommentAndForwardDefault(Integer commentAndForwardDefault) {
		this.commentAndForwardDefault = commentAndForwardDefault;
	}

	public Integer getXmppEnabled() {
		return xmppEnabled;
	}

	public void setXmppEnabled(Integer xmppEnabled) {
		this.xmppEnabled = xmppEnabled;
	}

	public String getStartupAdPic() {
		return startupAdPic;
	}

	public void setStartupAdPic(String startupAdPic) {
		this.startupAdPic = startupAdPic;
	}

	public Integer getRecommendHost() {
		return recommendHost;
	}

	public void setRecommendHost(Integer recommendHost) {
		this.recommendHost = recommendHost;
	}

	public Integer getRecommendHostDefaultChecked() {
		return recommendHostDefaultChecked;
	}

	public void setRecommendHostDefaultChecked(
			Integer recommendHostDefaultChecked) {
		this.recommendHostDefaultChecked = recommendHostDefaultChecked;
	}

	public Integer getShowSayingPrivate() {
		return showSayingPrivate;
	}

	public void setShowSayingPrivate(Integer showSayingPrivate) {
		this.showSayingPrivate = showSayingPrivate;
	}

	public MobileNumber getBindingMobile() {
		return bindingMobile;
	}

	public void setBindingMobile(MobileNumber bindingMobile) {
		this.bindingMobile = bindingMobile;
	}

	public VideoSetting getVideoSetting() {
		return videoSetting;
	}

	public void setVideoSetting(VideoSetting videoSetting) {
		this.videoSetting = videoSetting;
	}

	public ShareConfig getShareWeibo() {
		return shareWeibo;
	}

	public void setShareWeibo(ShareConfig shareWeibo) {
		this.shareWeibo = shareWeibo;
	}

	public ShareConfig getShareWeixin() {
		return shareWeixin;
	}

	public void setShareWeixin(ShareConfig shareWeixin) {
		this.shareWeixin = shareWeixin;
	}

	public Integer getStatusWeiboShareDefault() {
		return statusWeiboShareDefault;
	}

	public void setStatusWeiboShareDefault(Integer statusWeiboShareDefault) {
		this.statusWeiboShareDefault = statusWeiboShareDefault;
	}

	public Integer getDisableCopy() {
		return disableCopy;
	}

	public void setDisableCopy(Integer disableCopy) {
		this.disableCopy = disableCopy;
	}

	public Integer getWeixinShareLogoEnable() {
		return weixinShareLogoEnable;
	}

	public void setWeixinShareLogoEnable(Integer weixinShareLogoEnable) {
		this.weixinShareLogoEnable = weixinShareLogoEnable;
	}

	public String getWeixinShareLogo() {
		return weixinShareLogo;
	}

	public void setWeixinShareLogo(String weixinShareLogo) {
		this.weixinShareLogo = weixinShareLogo;
	}

	
}
