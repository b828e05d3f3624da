/*
 * Lists the outcomes of a recommend request. Each outcome pairs a numeric code from 0 to 8 with a
 * label key under api.recommend. Through LabelValueObject, getValue returns the code and getLabel
 * returns the key.
 */
package com.mivator.service.model.vo.recommend;

import com.mivator.service.model.vo.base.LabelValueObject;

public enum RecommendResultStatus implements LabelValueObject {

	/**
	 * 推荐用户成功
	 */
	RECOMMEND_SUCCESS(0, "api.recommend.success"),
	/**
	 * 今天已经推荐过该用户
	 */
	RECOMMEND_DUPLICATE(1, "api.recommend.duplicate"),

	/**
	 * 用户应该没有编写推荐理由呀
	 */
	RECOMMEND_NOT_EXIST(2, "api.recommend.not.exist"),
	
	/**
	 * 由于一些非常特殊的原因失败了
	 */
	RECOMMEND_FAIL(3, "api.recommend.fail"),

	
	/**
     * 该才艺秀暂不对外展示！
     */
    RECOMMEND_BLOCK(4, "api.recommend.block"),

	/**
	 * 请先登录成为会员后使用~！
	 */
	RECOMMEND_YOUKE(5, "api.recommend.guest"),
	
	/**
	 * 每天推荐用户数已达上限~~
	 */
	RECOMMEND_MAX(6, "api.recommend.max"),
	/**
	 * 不能推荐自己~~
	 */
	RECOMMEND_SELF(7, "api.recommend.self"),
	
	
	/**
	 * 您已经推荐过该用户~~
	 */
	
	RECOMMEND_DUP(8, "api.recommend.dup")
	;

	/**
	 * The codes follow declaration order, so today value equals ordinal(), but only the stored
	 * value is exposed, so reordering constants leaves codes unchanged.
	 */
	private int value;
	private String label;

	private RecommendResultStatus(int value, String label) {
		this.value = value;
		this.label = label;
	}

	/**
	 * The int field is autoboxed to Integer here to match the interface.
	 */
	@Override
	public Integer getValue() {
		return value;
	}

	@Override
	public String getLabel() {
		return label;
	}

	

}
