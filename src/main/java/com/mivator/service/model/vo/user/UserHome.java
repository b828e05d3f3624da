/*
 * Serializable aggregate for a user home page: the user, sidebar items, a UserHomeData block, a
 * profile module, warranties, status entries, a cantShowMoreStatus string and two counts.
 * Accessors only assign and return, so lists are shared with whoever set them. toString includes
 * every field and nests the toString of each referenced object.
 */
package com.mivator.service.model.vo.user;

import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserProfileOther;
import com.mivator.service.model.entity.XyServe;
import com.mivator.service.model.vo.dynamic.DynamicData;

import java.io.Serializable;
import java.util.List;

public class UserHome implements Serializable {
	/**
	 * Serialization also needs every non-transient field's runtime object to be Serializable.
	 * Otherwise writing fails with NotSerializableException.
	 */
	private static final long serialVersionUID = 903013406962503339L;

	User user;

	List<PersonalHomeItem> sidebar;

	UserHomeData homeData;

	UserProfileOther module;

	List<XyServe> warranties;

	List<DynamicData> status;

	/**
	 * Held as a String rather than a Boolean, so callers must agree on its values. It defaults to
	 * null.
	 */
	String cantShowMoreStatus;

	/**
	 * These boxed counts stay null until set, unlike the int counts in UserHomeData, which default
	 * to 0.
	 */
	Integer dynamicCount;
	Integer experDynCount;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public List<PersonalHomeItem> getSidebar() {
		return sidebar;
	}

	public void setSidebar(List<PersonalHomeItem> sidebar) {
		this.sidebar = sidebar;
	}

	public UserHomeData getHomeData() {
		return homeData;
	}

	public void setHomeData(UserHomeData homeData) {
		this.homeData = homeData;
	}

	public UserProfileOther getModule() {
		return module;
	}

	public void setModule(UserProfileOther module) {
		this.module = module;
	}

	public List<XyServe> getWarranties() {
		return warranties;
	}

	public void setWarranties(List<XyServe> warranties) {
		this.warranties = warranties;
	}

	public List<DynamicData> getStatus() {
		return status;
	}

	public void setStatus(List<DynamicData> status) {
		this.status = status;
	}

	public String getCantShowMoreStatus() {
		return cantShowMoreStatus;
	}

	public void setCantShowMoreStatus(String cantShowMoreStatus) {
		this.cantShowMoreStatus = cantShowMoreStatus;
	}

	@Override
	public String toString() {
		return "UserHome [user=" + user + ", sidebar=" + sidebar + ", homeData=" + homeData + ", module=" + module
				+ ", warranties=" + warranties + ", status=" + status + ", cantShowMoreStatus=" + cantShowMoreStatus
				+ ", dynamicCount=" + dynamicCount + ", experDynCount=" + experDynCount + "]";
	}

	public Integer getDynamicCount() {
		return dynamicCount;
	}

	public void setDynamicCount(Integer dynamicCount) {
		this.dynamicCount = dynamicCount;
	}

	public Integer getExperDynCount() {
		return experDynCount;
	}

	public void setExperDynCount(Integer experDynCount) {
		this.experDynCount = experDynCount;
	}

}
