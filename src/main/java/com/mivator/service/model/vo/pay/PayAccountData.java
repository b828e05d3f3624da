/*
 * Serializable wallet view for one account. It holds an id, type, status, owning user id and
 * timestamp, plus fee amounts, level data and recharge tips. Every amount is a string rather than
 * a number, so values reach callers in whatever textual form they were set. The four-argument
 * constructor fills only id, type, status and systime, and the rest stay null until their setters
 * run. No accessor validates or converts its value.
 */
package com.mivator.service.model.vo.pay;

import java.io.Serializable;

/**
 * 我的钱包
 */
public class PayAccountData implements Serializable{
	/**
	 * Fixed serialization id; changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 550380406558781617L;
	/**
	 * Boxed Integer, so it can be null, which is the case after the no-argument constructor.
	 */
	private Integer id;
	
    private String type;
    private String status;
    private String userid;
    /**
     * Fee amounts are strings. Any arithmetic or comparison needs parsing by the caller, and
     * nothing here checks their format.
     */
    private String detailFee;
    private String balanceFee;
    private String totalReceiveFee; 

    private String upgradeDesc;
    
    private String nextLevelFee;
    private String rewardConsumeFee;
    
    private String withdrawReqFee;
    
    /**
     * Timestamp kept as a string with no format enforced by this class.
     */
    private String systime;
    private String consumeLevelName;
    /**
     * The numeric level sits next to consumeLevelName, but each is set independently, so nothing
     * keeps them consistent.
     */
    private Integer consumeLevel;
    private String rechargeFee;
    private String rechargeFeeTips;
	/**
	 * Leaves every field null; values arrive through the setters.
	 */
	public PayAccountData(){}
    /**
     * Fills only the four identifying fields; every fee, level and recharge field stays null.
     */
    public PayAccountData(Integer id, String type, String status,
			String systime) {
		super();
		this.id = id;
		this.type = type;
		this.status = status;
		this.systime = systime;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getDetailFee() {
		return detailFee;
	}
	public void setDetailFee(String detailFee) {
		this.detailFee = detailFee;
	}
	public String getBalanceFee() {
		return balanceFee;
	}
	public void setBalanceFee(String balanceFee) {
		this.balanceFee = balanceFee;
	}

	public String getTotalReceiveFee() {
		return totalReceiveFee;
	}
	public void setTotalReceiveFee(String totalReceiveFee) {
		this.totalReceiveFee = totalReceiveFee;
	}
	public String getUpgradeDesc() {
		return upgradeDesc;
	}
	public void setUpgradeDesc(String upgradeDesc) {
		this.upgradeDesc = upgradeDesc;
	}

	public String getNextLevelFee() {
		return nextLevelFee;
	}
	public void setNextLevelFee(String nextLevelFee) {
		this.nextLevelFee = nextLevelFee;
	}
	public String getRewardConsumeFee() {
		return rewardConsumeFee;
	}
	public void setRewardConsumeFee(String rewardConsumeFee) {
		this.rewardConsumeFee = rewardConsumeFee;
	}
	public String getWithdrawReqFee() {
		return withdrawReqFee;
	}
	public void setWithdrawReqFee(String withdrawReqFee) {
		this.withdrawReqFee = withdrawReqFee;
	}

	public String getSystime() {
		return systime;
	}
	public void setSystime(String systime) {
		this.systime = systime;
	}
	public String getConsumeLevelName() {
		return consumeLevelName;
	}
	public void setConsumeLevelName(String consumeLevelName) {
		this.consumeLevelName = consumeLevelName;
	}
	public Integer getConsumeLevel() {
		return consumeLevel;
	}
	public void setConsumeLevel(Integer consumeLevel) {
		this.consumeLevel = consumeLevel;
	}
	public String getRechargeFee() {
		return rechargeFee;
	}
	public void setRechargeFee(String rechargeFee) {
		this.rechargeFee = rechargeFee;
	}
	public String getRechargeFeeTips() {
		return rechargeFeeTips;
	}
	public void setRechargeFeeTips(String rechargeFeeTips) {
		this.rechargeFeeTips = rechargeFeeTips;
	}

	
}
