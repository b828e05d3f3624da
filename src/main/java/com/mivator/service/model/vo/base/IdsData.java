/*
 * Wraps a list of integer ids; the setter keeps the caller's list reference.
 */
package com.mivator.service.model.vo.base;

import java.util.ArrayList;

public class IdsData {

	private ArrayList<Integer> ids;

	public void setIds(ArrayList<Integer> ids) {
		this.ids = ids;
	}
}
