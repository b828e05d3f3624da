/*
 * Holds block and hide flags for a pair of user id strings, with plain getters and setters and no
 * logic. Each flag is a boxed Integer, so one never set reads back null rather than 0, and the
 * class never compares userid with sourceUserid.
 */
package com.mivator.service.model.vo.status;

public class DynamicUserBlockStatus {
	/**
	 * userid and blockStatus have package access rather than private, so code in the same package
	 * can read or write them without the accessors.
	 */
	String userid;	
	Integer blockStatus;	//0 无屏蔽 1双方拉黑
	
	private Integer hideFriend;
	private Integer isBlock;
	private String sourceUserid;
	private Integer blockFriend;
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public Integer getBlockStatus() {
		return blockStatus;
	}
	public void setBlockStatus(Integer blockStatus) {
		this.blockStatus = blockStatus;
	}
	public Integer getHideFriend() {
		return hideFriend;
	}
	public void setHideFriend(Integer hideFriend) {
		this.hideFriend = hideFriend;
	}
	public Integer getIsBlock() {
		return isBlock;
	}
	public void setIsBlock(Integer isBlock) {
		this.isBlock = isBlock;
	}
	public String getSourceUserid() {
		return sourceUserid;
	}
	public void setSourceUserid(String sourceUserid) {
		this.sourceUserid = sourceUserid;
	}
	public Integer getBlockFriend() {
		return blockFriend;
	}
	public void setBlockFriend(Integer blockFriend) {
		this.blockFriend = blockFriend;
	}	
}
