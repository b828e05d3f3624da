/*
 * Response holder for a user listing together with ads, a hot area and a latest timestamp. Its
 * trades list holds PostRecommendType entries, not the DicTrade type OfferData uses. All accessors
 * are plain and apply no defaults.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.dic.HotArea;

import java.util.Date;
import java.util.List;

public class NewJoinData {
	List<PostRecommendType> trades;
	public List<PostRecommendType> getTrades() {
		return trades;
	}
	public void setTrades(List<PostRecommendType> trades) {
		this.trades = trades;
	}
	List<IosAds> ads;
	public List<IosAds> getAds() {
		return ads;
	}
	public void setAds(List<IosAds> ads) {
		this.ads = ads;
	}
	public Date getLatest() {
		return latest;
	}
	public void setLatest(Date latest) {
		this.latest = latest;
	}
	/**
	 * Declared after some of the accessors that use them; field placement within a class does not
	 * affect access from its methods.
	 */
	List<User> users;
	Date latest;
	HotArea hotArea;
	public List<User> getUsers() {
		return users;
	}
	public void setUsers(List<User> users) {
		this.users = users;
	}
	public HotArea getHotArea() {
		return hotArea;
	}
	public void setHotArea(HotArea hotArea) {
		this.hotArea = hotArea;
	}
}
