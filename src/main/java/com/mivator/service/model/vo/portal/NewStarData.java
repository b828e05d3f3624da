/*
 * Response holder for a user list with ads, catalogs and a recommends list. The recommends list
 * starts out as a shared default of three PostRecommendType entries, ids 0, 1 and 2, built once in
 * a static block. The other fields start null.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;

import java.util.ArrayList;
import java.util.List;

public class NewStarData {
	List<User> users;
	/**
	 * Built once when the class loads and shared by reference. Every instance's recommends field
	 * points at this same mutable list unless setRecommends replaces it, so adding to or removing
	 * from the list returned by getRecommends changes it for all such instances.
	 */
	private static List<PostRecommendType> DEFAULT_RECOMMENDS=new ArrayList<PostRecommendType>();

	List<PostRecommendType> catalogs;
	static {
		PostRecommendType recommend = new PostRecommendType();
		recommend.setId(0);
		recommend.setName("明星");
		DEFAULT_RECOMMENDS.add(recommend);

		 recommend = new PostRecommendType();
		recommend.setId(1);
		recommend.setName("精英");
		DEFAULT_RECOMMENDS.add(recommend);

		 recommend = new PostRecommendType();
		recommend.setId(2);
		recommend.setName("新人");
		DEFAULT_RECOMMENDS.add(recommend);
	}
	/**
	 * Initialised at construction. The static block has already run by then, so the list holds its
	 * three entries.
	 */
	List<PostRecommendType> recommends = DEFAULT_RECOMMENDS;
	public List<User> getUsers() {
		return users;
	}
	public void setUsers(List<User> users) {
		this.users = users;
	}
	public List<PostRecommendType> getRecommends() {
		return recommends;
	}
	public void setRecommends(List<PostRecommendType> recommends) {
		this.recommends = recommends;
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
	List<IosAds> ads;
}
