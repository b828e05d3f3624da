/*
 * Carries one system setting, showFans, as a nullable Integer.
 */
package com.mivator.service.model.vo.base;

public class SysParam {
	
	Integer showFans;

	public Integer getShowFans() {
		return showFans;
	}

	public void setShowFans(Integer showFans) {
		this.showFans = showFans;
	}

}
