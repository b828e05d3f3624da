/*
 * Serializable set of a user's push and privacy switches; every getter but getHidePositionFlag
 * turns an unset field into 0, so callers of those getters never see null. All setters but
 * setHidePositionFlag take primitives and autobox, so once set, a field cannot be returned to null
 * through them.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class UserControl implements Serializable {

	private static final long serialVersionUID = 1L;

	// Boxed, so that a switch a request leaves unset is not sent (read back as 0).
	private Integer rpush;
	private Integer pushMayknown;
	private Integer pushDynamic;
	private Integer pushDetail;
	private Integer pushComment;
	private Integer pushFans;
	private Integer pushNotify;
	private Integer pushSound;
	private Integer allowAnonymousSearch;
	private Short hideFollowers;
	private Short hidePositionFlag;

	/**
	 * Example: on a new UserControl rpush is null and this returns 0; after setRpush(1) it returns
	 * 1, so a stored 0 and an unset value look the same to callers.
	 */
	public int getRpush() {
		return rpush == null ? 0 : rpush;
	}

	public void setRpush(int rpush) {
		this.rpush = rpush;
	}

	public int getPushMayknown() {
		return pushMayknown == null ? 0 : pushMayknown;
	}

	public void setPushMayknown(int pushMayknown) {
		this.pushMayknown = pushMayknown;
	}

	public int getPushDynamic() {
		return pushDynamic == null ? 0 : pushDynamic;
	}

	public void setPushDynamic(int pushDynamic) {
		this.pushDynamic = pushDynamic;
	}

	public int getPushDetail() {
		return pushDetail == null ? 0 : pushDetail;
	}

	public void setPushDetail(int pushDetail) {
		this.pushDetail = pushDetail;
	}

	public int getPushComment() {
		return pushComment == null ? 0 : pushComment;
	}

	public void setPushComment(int pushComment) {
		this.pushComment = pushComment;
	}

	public int getPushFans() {
		return pushFans == null ? 0 : pushFans;
	}

	public void setPushFans(int pushFans) {
		this.pushFans = pushFans;
	}

	public int getPushNotify() {
		return pushNotify == null ? 0 : pushNotify;
	}

	public void setPushNotify(int pushNotify) {
		this.pushNotify = pushNotify;
	}

	public int getPushSound() {
		return pushSound == null ? 0 : pushSound;
	}

	public void setPushSound(int pushSound) {
		this.pushSound = pushSound;
	}

	public int getAllowAnonymousSearch() {
		return allowAnonymousSearch == null ? 0 : allowAnonymousSearch;
	}

	public void setAllowAnonymousSearch(int allowAnonymousSearch) {
		this.allowAnonymousSearch = allowAnonymousSearch;
	}

	/**
	 * Returns a primitive short, so null becomes 0 just as in the int getters.
	 */
	public short getHideFollowers() {
		return hideFollowers == null ? 0 : hideFollowers;
	}

	public void setHideFollowers(short hideFollowers) {
		this.hideFollowers = hideFollowers;
	}

	/**
	 * Unlike the other getters this returns the boxed Short unchanged, so callers may get null and
	 * must check before unboxing.
	 */
	public Short getHidePositionFlag() {
		return hidePositionFlag;
	}

	/**
	 * Takes a Short, so null can be stored here to clear the flag.
	 */
	public void setHidePositionFlag(Short hidePositionFlag) {
		this.hidePositionFlag = hidePositionFlag;
	}
}
