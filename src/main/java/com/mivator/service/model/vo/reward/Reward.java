/*
 * Holds one reward record: sender and receiver ids and User objects, order number, fee, pay type,
 * source type and id, status, message, memo, three times and tips. Every field has a plain getter
 * and setter. The fields are protected, so subclasses and classes in the same package can reach
 * them directly.
 */
package com.mivator.service.model.vo.reward;

import com.mivator.service.model.entity.User;

import java.io.Serializable;
import java.util.Date;

public class Reward implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is an Integer while the source id is a Long, so the two are not interchangeable.
	 */
	protected Integer id;
	protected String fromuserid;
	protected String touserid;
	protected String orderNo;
	/**
	 * Boxed fee that is null when unset, so unboxing it needs a check.
	 */
	protected Integer totalFee;
	protected Integer payType;
	protected Integer rewardSourceType;
	protected Long rewardSourceId;
	protected Integer rewardStatus;
	protected String message;
	protected String memo;
	/**
	 * Setters keep the given Date object and getters return it, so changing a returned Date
	 * changes this reward.
	 */
	protected Date addTime;
	protected Date acceptTime;
	protected Date updateTime;
	/**
	 * The User objects are set apart from fromuserid and touserid, and nothing here keeps an id
	 * and its User in step.
	 */
	protected User fromUser;
	protected User toUser;
	protected String tips;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFromuserid() {
		return fromuserid;
	}

	public void setFromuserid(String fromuserid) {
		this.fromuserid = fromuserid;
	}

	public String getTouserid() {
		return touserid;
	}

	public void setTouserid(String touserid) {
		this.touserid = touserid;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(Integer totalFee) {
		this.totalFee = totalFee;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public Integer getRewardSourceType() {
		return rewardSourceType;
	}

	public void setRewardSourceType(Integer rewardSourceType) {
		this.rewardSourceType = rewardSourceType;
	}

	public Long getRewardSourceId() {
		return rewardSourceId;
	}

	public void setRewardSourceId(Long rewardSourceId) {
		this.rewardSourceId = rewardSourceId;
	}

	public Integer getRewardStatus() {
		return rewardStatus;
	}

	public void setRewardStatus(Integer rewardStatus) {
		this.rewardStatus = rewardStatus;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public Date getAcceptTime() {
		return acceptTime;
	}

	public void setAcceptTime(Date acceptTime) {
		this.acceptTime = acceptTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public User getFromUser() {
		return fromUser;
	}

	public void setFromUser(User fromUser) {
		this.fromUser = fromUser;
	}

	public User getToUser() {
		return toUser;
	}

	public void setToUser(User toUser) {
		this.toUser = toUser;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
}
