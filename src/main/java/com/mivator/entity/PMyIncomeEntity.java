/*
 * Plain holder of income and consumption-level fields; money amounts are strings, so callers parse
 * them, as LoginController.setIncome does.
 */
package com.mivator.entity;

public class PMyIncomeEntity {
	public String totalReceiveFee;
	public String nextLevelFee;
	public int showIncome;
	public String balanceFee;
	public int consumeLevel;
	public int showConsume;
	public String rewardConsumeFee;
	public String upgradeDesc;
	public String consumeLevelName;
	public String rechargeFee;
	public String withdrawReqFee;

	public String rechargeFeeTips;
	public String showConsumeTips;
}
