/*
 * Carries a reply envelope whose nested ApiResultData holds the payload of type T, next to user
 * level fields that are exposed through getters.
 */
package com.mivator.service.model.vo.base;

/**
 * 接口返回: {code, desc, data:{code, desc, data}}; code 20 时带等级提升信息
 */
public class ApiResponse<T> {

	/**
	 * Nothing in the class assigns these fields, so each keeps its default (0 for ints, null for
	 * references) unless it is filled from outside.
	 */
	private int code;
	private String desc;
	private ApiResultData<T> data;
	private int userLevel;
	private int userNextLevelScore;
	private String levelUpMsg;
	private String bigLevelName;
	private String levelName;

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public ApiResultData<T> getData() {
		return data;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public int getUserNextLevelScore() {
		return userNextLevelScore;
	}

	public String getLevelUpMsg() {
		return levelUpMsg;
	}

	public String getBigLevelName() {
		return bigLevelName;
	}

	public String getLevelName() {
		return levelName;
	}
}
