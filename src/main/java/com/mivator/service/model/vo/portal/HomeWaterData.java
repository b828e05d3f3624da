/*
 * Same shape as HomeData, with channels, ads and a latest timestamp, but its list holds
 * HotWaterfallItem entries instead of dynamic posts. All accessors are plain.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.entity.IosAds;

import java.util.Date;
import java.util.List;

public class HomeWaterData {
	 //用于显示的频道
	List<HomeChannel> channels;
	public List<HomeChannel> getChannels() {
		return channels;
	}
	public void setChannels(List<HomeChannel> channels) {
		this.channels = channels;
	}
	List<IosAds> ads;

	/**
	 * Waterfall items, the same element type NearbyStatusData carries as its status list.
	 */
	List<HotWaterfallItem> list;
	
	Date latest;

	public List<IosAds> getAds() {
		return ads;
	}
	public void setAds(List<IosAds> ads) {
		this.ads = ads;
	}
	public List<HotWaterfallItem> getList() {
		return list;
	}
	public void setList(List<HotWaterfallItem> list) {
		this.list = list;
	}
	public Date getLatest() {
		return latest;
	}
	public void setLatest(Date latest) {
		this.latest = latest;
	}
}
