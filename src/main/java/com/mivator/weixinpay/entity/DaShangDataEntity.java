/*
 * Plain data holder for a reward request. Its public fields carry the amount, the giving and
 * receiving user ids, a message and tips, the allowed min and max, preset options with their
 * labels, and the rewarded resource's type and id.
 */
package com.mivator.weixinpay.entity;

import java.util.ArrayList;

public class DaShangDataEntity {

	/**
	 * 赏金额度
	 */
	public int availableAmount;
	
	/**
	 * 赏主Id
	 */
	public String fromUserid;

	/**
	 * 被赏Id
	 */
	public String toUserid;
	
	/** 
	 * 消息
	 */
	public String message;
	
	/** 
	 * 提示
	 */
	public String tips;
	
	/**
	 * 赏金最大值
	 */
	public int max;
	
	/**
	 * 赏金最小值
	 */
	public int min;
	
	/**
	 * 赏金选项
	 */
	public ArrayList<Integer> options;
	
	/**
	 * 赏金选项文本
	 */
	public ArrayList<String> optionMsgs;
	
	/**
	 * 类型打赏资源的类型
	 */
	public int rewardSourceType;
	
	/**
	 * ID（如CardCom,Post,Sub等）
	 */
	public int rewardSourceId;
	
	
}
