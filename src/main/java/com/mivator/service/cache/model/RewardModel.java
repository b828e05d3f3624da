/*
 * Copies a Reward's id, total fee, status and tips into a Serializable holder; the no-argument
 * constructor leaves all four null.
 */
package com.mivator.service.cache.model;

import com.mivator.service.model.vo.reward.Reward;

import java.io.Serializable;

public class RewardModel implements Serializable {

	/**
	 * id : 主键id {"双方"}
	 * 
	 */

	public Integer id;

	/**
	 * totalFee : 打赏总金额 {"双方"} `
	 * 
	 */

	public Integer totalFee;

	/**
	 * rewardStatus : 打赏是否有效 {"双方"}
	 * 
	 */

	public Integer rewardStatus;

	/**
	 * tips : 打赏说明 {"双方"}
	 * 
	 */

	public String tips;

	public RewardModel(Reward reward) {
		this.id = reward.getId();
		this.totalFee = reward.getTotalFee();
		this.rewardStatus = reward.getRewardStatus();
		this.tips = reward.getTips();
	}

	public RewardModel() {
	}

}
