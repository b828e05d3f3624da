/*
 * Groups what one feed response returns: a list of ads, the list of dynamic entries, a list of
 * catalogs and one separate statusAds object. Each field stays null until its setter runs, and the
 * getters return the stored lists themselves.
 */
package com.mivator.service.model.vo.dynamic;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;

import java.util.List;

public class DynamicResult {
	List<IosAds> ads;//页面广告
	List<DynamicData> status;//动态列表
	List<PostRecommendType> catalogs;//目录列表
	IosAds statusAds;
	public IosAds getStatusAds() {
		return statusAds;
	}
	public void setStatusAds(IosAds statusAds) {
		this.statusAds = statusAds;
	}
	public List<DynamicData> getStatus() {
		return status;
	}
	public void setStatus(List<DynamicData> status) {
		this.status = status;
	}
	public List<IosAds> getAds() {
		return ads;
	}
	public void setAds(List<IosAds> ads) {
		this.ads = ads;
	}
	public List<PostRecommendType> getCatalogs() {
		return catalogs;
	}
	public void setCatalogs(List<PostRecommendType> catalogs) {
		this.catalogs = catalogs;
	}
	
}
