/*
 * Carries a single maxId value, set through its setter and 0 otherwise.
 */
package com.mivator.service.model.vo.status;

public class StatusPlazaParam {

	private int maxId;

	public void setMaxId(int maxId) {
		this.maxId = maxId;
	}
}
