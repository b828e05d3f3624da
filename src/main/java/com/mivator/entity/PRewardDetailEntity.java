/*
 * Plain public-field record of one reward: sender and receiver ids, amount, payment type, status,
 * order number and three long timestamps.
 */
package com.mivator.entity;

public class PRewardDetailEntity {
	public int rewardStatus;
	public String tips;
	public long addTime;
	public long acceptTime;
	public long updateTime;	
	public String fromuserid;
	public int totalFee;	
	public int payType;	
	public String touserid;
	public String message;
	public int rewardSourceId;
	public String orderNo;
	public int rewardSourceType;
	public int id;
}
