/*
 * Bundle of per-section values. Most sections carry a Date, some carry nickname and logo strings
 * for a featured user, and several carry long arrays. Every member is a plain get/set pair. No
 * method compares dates, fills in defaults or copies arrays, so arrays and dates passed in stay
 * shared with the caller, and any value never set reads back as null.
 */
package com.mivator.service.model.vo.portal;

import java.util.Date;
import java.util.List;

public class RedData {
	/**
	 * The Date fields, such as daxia, wemeet and hot, hold mutable java.util.Date objects stored
	 * and returned by reference, so changing a returned Date changes this object.
	 */
	Date daxia;
	public Date getDaxia() {
		return daxia;
	}
	public void setDaxia(Date daxia) {
		this.daxia = daxia;
	}
	public Date getWemeet() {
		return wemeet;
	}
	public void setWemeet(Date wemeet) {
		this.wemeet = wemeet;
	}
	public Date getHot() {
		return hot;
	}
	public void setHot(Date hot) {
		this.hot = hot;
	}
	/**
	 * Returns the stored array itself; a caller writing into it alters this object's state.
	 */
	public long[] getHots() {
		return hots;
	}
	/**
	 * Stores the caller's array without copying, so later writes by the caller show through here.
	 */
	public void setHots(long[] hots) {
		this.hots = hots;
	}
	Date wemeet;
	Date hot;
	/**
	 * C-style array declaration, equivalent to long[] hots.
	 */
	long hots[];
	Date channel;
	Date newjoin;
	
	Date nearbyStatus;
	Date nearbyUser;
	
	/**
	 * Nickname and logo are paired per featured user but set separately, so nothing keeps each
	 * pair in step; the same holds for the new-user and same-city pairs below.
	 */
	String recomUserNick;
	String recomUserLogo;
	
	String newUserNick;
	String newUserLogo;
	
	String sameCityUserNick;
	String sameCityUserLogo;
	
	/**
	 * Plain strings with no format checked here.
	 */
	String hbChannel;
	String hbMeet;
	
	/**
	 * A Date kept alongside the logoFaceTest and hbFaceTest strings; the three are set
	 * independently.
	 */
	Date faceTest;
	String logoFaceTest;
	
	String selfChannelLogo;
	
	String meetStarLogo;
	
	String hbFaceTest;
	
	/**
	 * Time, nickname and logo for one score entry, each set on its own with no consistency check.
	 */
	Date scoreTime;
	String scoreNick;
	String scoreUserLogo;
	
	/**
	 * List stored and returned by reference, like every other collection here.
	 */
	List<IosDiscoveryInfo> discoveryInfos;
	
	public Date getNewjoin() {
		return newjoin;
	}
	public void setNewjoin(Date newjoin) {
		this.newjoin = newjoin;
	}
	public Date getChannel() {
		return channel;
	}
	public void setChannel(Date channel) {
		this.channel = channel;
	}
	public Date getNearbyStatus() {
		return nearbyStatus;
	}
	public void setNearbyStatus(Date nearbyStatus) {
		this.nearbyStatus = nearbyStatus;
	}
	public Date getNearbyUser() {
		return nearbyUser;
	}
	public void setNearbyUser(Date nearbyUser) {
		this.nearbyUser = nearbyUser;
	}
	public String getRecomUserNick() {
		return recomUserNick;
	}
	public void setRecomUserNick(String recomUserNick) {
		this.recomUserNick = recomUserNick;
	}
	public String getRecomUserLogo() {
		return recomUserLogo;
	}
	public void setRecomUserLogo(String recomUserLogo) {
		this.recomUserLogo = recomUserLogo;
	}
	public String getNewUserNick() {
		return newUserNick;
	}
	public void setNewUserNick(String newUserNick) {
		this.newUserNick = newUserNick;
	}
	public String getNewUserLogo() {
		return newUserLogo;
	}
	public void setNewUserLogo(String newUserLogo) {
		this.newUserLogo = newUserLogo;
	}
	public String getSameCityUserNick() {
		return sameCityUserNick;
	}
	public void setSameCityUserNick(String sameCityUserNick) {
		this.sameCityUserNick = sameCityUserNick;
	}
	public String getSameCityUserLogo() {
		return sameCityUserLogo;
	}
	public void setSameCityUserLogo(String sameCityUserLogo) {
		this.sameCityUserLogo = sameCityUserLogo;
	}
	public String getHbChannel() {
		return hbChannel;
	}
	public void setHbChannel(String hbChannel) {
		this.hbChannel = hbChannel;
	}
	public String getHbMeet() {
		return hbMeet;
	}
	public void setHbMeet(String hbMeet) {
		this.hbMeet = hbMeet;
	}
	public Date getFaceTest() {
		return faceTest;
	}
	public void setFaceTest(Date faceTest) {
		this.faceTest = faceTest;
	}
	public String getLogoFaceTest() {
		return logoFaceTest;
	}
	public void setLogoFaceTest(String logoFaceTest) {
		this.logoFaceTest = logoFaceTest;
	}
	public String getSelfChannelLogo() {
		return selfChannelLogo;
	}
	public void setSelfChannelLogo(String selfChannelLogo) {
		this.selfChannelLogo = selfChannelLogo;
	}
	public String getMeetStarLogo() {
		return meetStarLogo;
	}
	public void setMeetStarLogo(String meetStarLogo) {
		this.meetStarLogo = meetStarLogo;
	}
	public String getHbFaceTest() {
		return hbFaceTest;
	}
	public void setHbFaceTest(String hbFaceTest) {
		this.hbFaceTest = hbFaceTest;
	}
	public Date getScoreTime() {
		return scoreTime;
	}
	public void setScoreTime(Date scoreTime) {
		this.scoreTime = scoreTime;
	}
	public String getScoreNick() {
		return scoreNick;
	}
	public void setScoreNick(String scoreNick) {
		this.scoreNick = scoreNick;
	}
	public String getScoreUserLogo() {
		return scoreUserLogo;
	}
	public void setScoreUserLogo(String scoreUserLogo) {
		this.scoreUserLogo = scoreUserLogo;
	}

	/**
	 * Returns the stored array directly; the same sharing applies to indexRecommTime.
	 */
	public long[] getRecommends() {
		return recommends;
	}

	public void setRecommends(long[] recommends) {
		this.recommends = recommends;
	}

	public long[] getIndexRecommTime() {
		return indexRecommTime;
	}

	public void setIndexRecommTime(long[] indexRecommTime) {
		this.indexRecommTime = indexRecommTime;
	}

	public Date getNewRecommUser() {
		return newRecommUser;
	}

	public void setNewRecommUser(Date newRecommUser) {
		this.newRecommUser = newRecommUser;
	}
	/**
	 * Declared after their accessors, which Java allows; placement does not affect behaviour.
	 */
	long recommends[];
	long indexRecommTime[];
	Date newRecommUser;
	public List<IosDiscoveryInfo> getDiscoveryInfos() {
		return discoveryInfos;
	}
	public void setDiscoveryInfos(List<IosDiscoveryInfo> discoveryInfos) {
		this.discoveryInfos = discoveryInfos;
	}
	
}
