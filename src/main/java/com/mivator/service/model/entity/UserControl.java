package com.mivator.service.model.entity;

import java.io.Serializable;

public class UserControl implements Serializable {

	private static final long serialVersionUID = 1L;

	private int rpush;
	private int pushMayknown;
	private int pushDynamic;
	private int pushDetail;
	private int pushComment;
	private int pushFans;
	private int pushNotify;
	private int pushSound;
	private int allowAnonymousSearch;
	private short hideFollowers;
	private Short hidePositionFlag;

	public int getRpush() {
		return rpush;
	}

	public void setRpush(int rpush) {
		this.rpush = rpush;
	}

	public int getPushMayknown() {
		return pushMayknown;
	}

	public void setPushMayknown(int pushMayknown) {
		this.pushMayknown = pushMayknown;
	}

	public int getPushDynamic() {
		return pushDynamic;
	}

	public void setPushDynamic(int pushDynamic) {
		this.pushDynamic = pushDynamic;
	}

	public int getPushDetail() {
		return pushDetail;
	}

	public void setPushDetail(int pushDetail) {
		this.pushDetail = pushDetail;
	}

	public int getPushComment() {
		return pushComment;
	}

	public void setPushComment(int pushComment) {
		this.pushComment = pushComment;
	}

	public int getPushFans() {
		return pushFans;
	}

	public void setPushFans(int pushFans) {
		this.pushFans = pushFans;
	}

	public int getPushNotify() {
		return pushNotify;
	}

	public void setPushNotify(int pushNotify) {
		this.pushNotify = pushNotify;
	}

	public int getPushSound() {
		return pushSound;
	}

	public void setPushSound(int pushSound) {
		this.pushSound = pushSound;
	}

	public int getAllowAnonymousSearch() {
		return allowAnonymousSearch;
	}

	public void setAllowAnonymousSearch(int allowAnonymousSearch) {
		this.allowAnonymousSearch = allowAnonymousSearch;
	}

	public short getHideFollowers() {
		return hideFollowers;
	}

	public void setHideFollowers(short hideFollowers) {
		this.hideFollowers = hideFollowers;
	}

	public Short getHidePositionFlag() {
		return hidePositionFlag;
	}

	public void setHidePositionFlag(Short hidePositionFlag) {
		this.hidePositionFlag = hidePositionFlag;
	}
}
