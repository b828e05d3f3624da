/*
 * Serializable, read-only result of a ladder query: the User list together with the filter options
 * returned alongside it. These are three PostRecommendType lists (periods, lids, catalogs) and one
 * CityModel list.
 */
package com.mivator.service.model.vo.user;

import com.mivator.service.cache.model.CityModel;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;

import java.io.Serializable;
import java.util.List;

public class UserLadderData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Three lists share the PostRecommendType element type, so only their field names tell them
	 * apart.
	 */
	private List<PostRecommendType> periods;
	private List<PostRecommendType> lids;
	private List<User> users;
	private List<PostRecommendType> catalogs;
	private List<CityModel> citys;

	public List<PostRecommendType> getPeriods() {
		return periods;
	}

	public List<PostRecommendType> getLids() {
		return lids;
	}

	public List<User> getUsers() {
		return users;
	}

	public List<PostRecommendType> getCatalogs() {
		return catalogs;
	}

	public List<CityModel> getCitys() {
		return citys;
	}
}
