/*
 * Holds a list of NearbyBiz entries together with a dianpingDataSource string. Both fields stay
 * null until their setters are called.
 */
package com.mivator.service.model.vo.experience;

import java.util.List;

public class NearbyBizData {
	private String dianpingDataSource;
	private List<NearbyBiz> bizs;

	public String getDianpingDataSource() {
		return dianpingDataSource;
	}

	public void setDianpingDataSource(String dianpingDataSource) {
		this.dianpingDataSource = dianpingDataSource;
	}

	public List<NearbyBiz> getBizs() {
		return bizs;
	}

	public void setBizs(List<NearbyBiz> bizs) {
		this.bizs = bizs;
	}
	
	
}
