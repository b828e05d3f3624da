/*
 * Push message categories, each with an int value and a Chinese label. A static map built at class
 * load turns a numeric value back into its constant.
 */
package com.mivator.service.model.vo.msg;

import java.util.HashMap;
import java.util.Map;

public enum PushMsgType {
	LINK(0, "链接"),
	NOTICE(1, "通知"),
	DYNAMIC(2, "动态"),
	WORKS(3, "展示"),
	OFFER(4, "需求"),
	SERVICE(5, "个人服务"),
	WARRANTY(6, "人才合作"),
	MSG(7, "消息"),
	SAYING(8, "星友圈"),
	COMMENT(11, "评论"),
	FANS(12, "粉丝"),
	FORWARD(13, "转发"),
	RECOMMEND(14, "推荐"),
	MAYKNONW(15, "可能认识的人"),
	NUMS(16,"仅数目"),
	PUSH_ALL(17, "群发消息"),
	COOP(18, "意向合作"),
	OPPORTUNITY_AD(19, "机遇列表"),
	TALENT(20, "人才"),
	DISCOUNT(21, "精英折扣"),
	SSO(22, "单点登录通知"),
	INPUT_STATUS(23,"输入状态");
	private int value;
	private String label;

	/**
	 * Declared after the constants, so it is already initialised when the static block below runs
	 * and fills it.
	 */
	private static Map<Integer, PushMsgType> vals = new HashMap<Integer, PushMsgType>();
	static{
		PushMsgType pmts[] = PushMsgType.values();
		// Keyed by value. All values here are distinct, so no constant overwrites another.
		for(PushMsgType pmt : pmts)
			vals.put(pmt.getValue(), pmt);
	}
	/**
	 * Looks the value up in the map and returns null when nothing matches: for example 12 gives
	 * FANS, while 9 or 10, which no constant uses, give null.
	 */
	public static PushMsgType getByValue(int value){
		return vals.get(value);
	}


	private PushMsgType(int value, String label) {
		this.value = value;
		this.label = label;
	}

	public Integer getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

}
