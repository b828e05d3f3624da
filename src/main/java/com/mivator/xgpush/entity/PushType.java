package com.mivator.xgpush.entity;

import android.util.SparseArray;

/**
 * The receiver matches a message title against name(), not value, so renaming a constant changes
 * which titles are handled.
 */
public enum PushType {
	LINK(0,"链接"),// 链接
	NOTICE(1,"通知"),// 通知
	DYNAMIC(2,"动态"),// 动态
	WORKS(3,"展示"),// 展示
	OFFER(4,"需求"),// 需求
	SERVICE(5,"个人服务"),// 个人服务
	WARRANTY(6,"人才合作"),// 人才合作
	MSG(7,"消息"),// 消息
	SAYING(8,"星友圈"),// 星友圈
	COMMENT(11,"评论"),// 评论
	FANS(12,"粉丝"),//粉丝
	FORWARD(13,"转发"),//转发
	RECOMMEND(14,"推荐"),  // 推荐
 	MAYKNONW(15,"可能认识的人"),//可能认识的人
	NUMS(16,"仅数目"),   //仅数目，客户端需要更新这个数目
 	PUSH_ALL(17,"群发消息"),// 群发
 	COOP(18,"意向合作"),   //意向合作
 	OPPORTUNITY_AD(19,"机遇列表"),   //机遇列表
 	TALENT(20,"人才"),//人才
 	DISCOUNT(21,"精英折扣"),//精英折扣
 	SSO(22,"单点登录通知"),//单点登录
 	INPUT_STATUS(23,"输入状态"),//输入状态
	BIZ(24,"商户"),   // 商户
	LIVE(25,"直播"),   //直播
 	H5(26,"H5链接");//H5链接
	private int value;
	private String label;
	
	/**
	 * Maps value to constant; values 9 and 10 are unused, so getByValue returns null for them.
	 */
	private static SparseArray<PushType> vals = new SparseArray<PushType>();
	
	static{
		for(PushType val:PushType.values())
		{
			vals.put(val.getValue(), val);
		}
	}
	
	private PushType(int value,String label) {
		this.value = value;
		this.label = label;
	}

	/**
	 * Returns null for any value with no constant.
	 */
	public static PushType getByValue(int value){
		return vals.get(value);
	}
	
	public String getLabel() {
		return label;
	}

	/**
	 * Boxes the int value on each call.
	 */
	public Integer getValue() {
		return value;
	}
	
}
