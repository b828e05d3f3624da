/*
 * Home feed response that holds the channels to display, ads, a list of dynamic posts and a latest
 * timestamp. Each is exposed by plain accessors with no defaults.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.vo.dynamic.DynamicData;

import java.util.Date;
import java.util.List;

public class HomeData {
	 //用于显示的频道
	List<HomeChannel> channels;
	public List<HomeChannel> getChannels() {
		return channels;
	}
	public void setChannels(List<HomeChannel> channels) {
		this.channels = channels;
	}
	List<IosAds> ads;

	List<DynamicData> list;
	
	/**
	 * Timestamp carried alongside the list; nothing here derives it from the list contents.
	 */
	Date latest;

	public List<IosAds> getAds() {
		return ads;
	}
	public void setAds(List<IosAds> ads) {
		this.ads = ads;
	}
	public List<DynamicData> getList() {
		return list;
	}
	public void setList(List<DynamicData> list) {
		this.list = list;
	}
	public Date getLatest() {
		return latest;
	}
	public void setLatest(Date latest) {
		this.latest = latest;
	}
}
