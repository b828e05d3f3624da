/*
 * Holds one userid and a list of userids, each set through a setter; the list is stored by
 * reference, not copied.
 */
package com.mivator.service.model.vo.user;

import java.util.ArrayList;

public class UserFollows {

	private String userid;
	private ArrayList<String> userids;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUserids(ArrayList<String> userids) {
		this.userids = userids;
	}
}
