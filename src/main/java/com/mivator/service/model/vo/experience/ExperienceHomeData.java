/*
 * Response holder for a home screen: a list of IosAds, a list of regions as PostRecommendType
 * entries, and a list of Experience items, each set and read through plain accessors.
 */
package com.mivator.service.model.vo.experience;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;

import java.util.ArrayList;
import java.util.List;

public class ExperienceHomeData{
	/**
	 * Static and public, so one list is shared by every instance and by all callers; anything
	 * added or removed through this field is seen everywhere.
	 */
	public static List<PostRecommendType> FAVORITE_FILTERS = new ArrayList<PostRecommendType>();
	List<IosAds> ads;
	List<PostRecommendType> regions;
	List<Experience> experiences;

	static{
		// Filled once when the class loads, with code 0 labelled "all" and code 1 labelled
		// "nearby", in that order.
		FAVORITE_FILTERS.add(new PostRecommendType(0,"全部"));
		FAVORITE_FILTERS.add(new PostRecommendType(1,"附近"));
	}
	public List<IosAds> getAds() {
		return ads;
	}
	public void setAds(List<IosAds> ads) {
		this.ads = ads;
	}
	public List<PostRecommendType> getRegions() {
		return regions;
	}
	public void setRegions(List<PostRecommendType> regions) {
		this.regions = regions;
	}
	public List<Experience> getExperiences() {
		return experiences;
	}
	public void setExperiences(List<Experience> experiences) {
		this.experiences = experiences;
	}
}
