/*
 * Serializable, read-only bundle for a user's works page: the User, a sidebar of PersonalHomeItem
 * entries, a list of PostClass groups, a hasMoreWorks flag and a count.
 */
package com.mivator.service.model.vo.user;

import com.mivator.service.model.entity.PostClass;
import com.mivator.service.model.entity.User;

import java.io.Serializable;
import java.util.List;

public class UserWorksData implements Serializable {

	private static final long serialVersionUID = 1L;

	private User user;
	private List<PersonalHomeItem> sidebar;
	private List<PostClass> groups;
	/**
	 * Both are boxed Integers, so either may be null when absent; hasMoreWorks is an Integer
	 * rather than a boolean.
	 */
	private Integer hasMoreWorks;
	private Integer count;

	public User getUser() {
		return user;
	}

	public List<PersonalHomeItem> getSidebar() {
		return sidebar;
	}

	public List<PostClass> getGroups() {
		return groups;
	}

	public Integer getHasMoreWorks() {
		return hasMoreWorks;
	}

	public Integer getCount() {
		return count;
	}
}
