/*
 * Plain holder of sender and receiver ids, an available amount, preset amount options with a
 * separate list of option messages, min and max bounds and tip texts.
 */
package com.mivator.entity;

import java.util.List;

public class PWeiXinPayPreEntity {
	public int code;
	public String desc;
	public String message;
	public int rewardSourceType;
	public int rewardSourceId;
	public String fromUserid;
	public String toUserid;
	public String toUserName;
	public String tips;
	public int availableAmount;
	public List<Integer> options;
	public List<String> optionMsgs;
	public int min;
	public int max;
	public String minTips;
}
