/*
 * Serializable holder of two User lists, list and hiddens; each getter returns the stored list,
 * and both are null until assigned.
 */
package com.mivator.service.model.vo.user;

import com.mivator.service.model.entity.User;

import java.io.Serializable;
import java.util.List;

public class DoubleFollowData implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<User> list;
	private List<User> hiddens;

	public List<User> getList() {
		return list;
	}

	public List<User> getHiddens() {
		return hiddens;
	}
}
