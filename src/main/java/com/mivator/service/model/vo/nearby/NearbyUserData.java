/*
 * Wraps a read-only list of User objects, which stays null unless filled from outside.
 */
package com.mivator.service.model.vo.nearby;

import com.mivator.service.model.entity.User;

import java.io.Serializable;
import java.util.List;

public class NearbyUserData implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<User> users;

	public List<User> getUsers() {
		return users;
	}
}
