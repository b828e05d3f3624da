/*
 * Plain holder for one reward record. Every protected field has a getter and a setter that return
 * and store it unchanged, with no checks. Numeric fields are boxed, so any of them can be null.
 * fromUser and toUser sit beside the fromuserid and touserid strings, and nothing here keeps the
 * pairs in step.
 */
package com.mivator.heartbeat.entity;

import com.mivator.login.model.entity.User;

import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 打赏记录
 */
public class RewardEntity implements IEntity {

    protected Integer id;//打赏记录id
    protected String fromuserid;//打赏人ID
    protected String touserid;//被打赏者ID
    protected String orderNo;//订单号&交易号
    protected Integer totalFee;//支付金额
    protected Integer payType;//支付方式
    protected Integer rewardSourceType;//打赏来源
    protected Long rewardSourceId;//打赏来源id
    protected Integer rewardStatus;//打赏状态
    protected String message;//打赏留言
    protected String memo;//打赏备注
    protected Date addTime;//创建时间
    protected Date acceptTime;//接收时间
    protected Date updateTime;//更新时间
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

    /**
     * Returns null when the fee is unset, and unboxing that into an int throws a
     * NullPointerException.
     */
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

    /**
     * Boxed values should be compared with equals, because == matches reliably only for small
     * cached values.
     */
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

    /**
     * The Date is returned as stored, so a caller that changes it also changes this record.
     */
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

    /**
     * Stored separately from fromuserid; setting one does not update the other.
     */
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
