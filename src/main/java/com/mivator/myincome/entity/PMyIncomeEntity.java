/*
 * An observable account entity whose setters store a value and then raise a BR id, so data-bound
 * views refresh. Fields are public, so code such as EntityUtils can fill them directly.
 * setMyIncomeDetailEntity fills this instance from another entity in one call. IncomeDetailState
 * holds one instance of it.
 */
package com.mivator.myincome.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * @describe 我的账户返回包 【实体类】
 */
public class PMyIncomeEntity extends BaseObservable implements IEntity {

    /**
     * Money amounts are kept as strings, and this class does no arithmetic or formatting on them.
     */
    public String balanceFee;
    public int showIncome;//和显示收益相关
    /**
     * consumeLevel and the other int fields are stored as given; no range is checked anywhere in
     * this class.
     */
    public int consumeLevel;
    public String consumeLevelName;
    public String nextLevelFee;
    public String rechargeFee;
    /**
     * rechargeFeeTips, showConsumeTips and upgradeDesc are display texts with their own setters
     * and BR ids.
     */
    public String rechargeFeeTips;
    public int refundNow;
    public int showConsume;
    public String showConsumeTips;
    public String rewardConsumeFee;
    public String totalReceiveFee;
    public String upgradeDesc;
    /**
     * refundStatus, refundTotal and refunding each have a setter that raises its own BR id, so
     * each one refreshes on its own.
     */
    public int refundStatus;
    public int refundTotal;
    public int refunding;
    public String withdrawReqFee;

    /**
     * The getters only return the public fields, so reading through a getter or through the field
     * gives the same value.
     */
    public String getBalanceFee() {
        return balanceFee;
    }

    public int getConsumeLevel() {
        return consumeLevel;
    }

    public String getConsumeLevelName() {
        return consumeLevelName;
    }

    public String getNextLevelFee() {
        return nextLevelFee;
    }

    public String getRechargeFee() {
        return rechargeFee;
    }

    public String getRechargeFeeTips() {
        return rechargeFeeTips;
    }

    public int getRefundNow() {
        return refundNow;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getRefundTotal() {
        return refundTotal;
    }

    public int getRefunding() {
        return refunding;
    }

    public String getRewardConsumeFee() {
        return rewardConsumeFee;
    }

    public int getShowConsume() {
        return showConsume;
    }

    public String getShowConsumeTips() {
        return showConsumeTips;
    }

    public int getShowIncome() {
        return showIncome;
    }

    public String getTotalReceiveFee() {
        return totalReceiveFee;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public String getWithdrawReqFee() {
        return withdrawReqFee;
    }

    /**
     * Only setters notify; assigning a public field directly changes the value without telling
     * bound views.
     */
    public void setBalanceFee(String balanceFee) {
        this.balanceFee = balanceFee;
        notifyPropertyChanged(BR.balanceFee);
    }

    public void setConsumeLevel(int consumeLevel) {
        this.consumeLevel = consumeLevel;
        notifyPropertyChanged(BR.nextLevelFee);
    }

    /**
     * The consume level name has its own BR id, separate from the numeric level.
     */
    public void setConsumeLevelName(String consumeLevelName) {
        this.consumeLevelName = consumeLevelName;
        notifyPropertyChanged(BR.consumeLevelName);
    }

    /**
     * Passes this object and the given entity to EntityUtils.copyProperties, so the instance the
     * layout already holds receives the values and is not replaced.
     */
    public void setMyIncomeDetailEntity(PMyIncomeEntity myIncomeDetailEntity) {
        EntityUtils.copyProperties(this, myIncomeDetailEntity);
    }

    public void setNextLevelFee(String nextLevelFee) {
        this.nextLevelFee = nextLevelFee;
        notifyPropertyChanged(BR.nextLevelFee);
    }

    /**
     * Recharge amount and its tip text have separate setters, so one can change without the other.
     */
    public void setRechargeFee(String rechargeFee) {
        this.rechargeFee = rechargeFee;
        notifyPropertyChanged(BR.rechargeFee);
    }

    public void setRechargeFeeTips(String rechargeFeeTips) {
        this.rechargeFeeTips = rechargeFeeTips;
        notifyPropertyChanged(BR.rechargeFeeTips);
    }

    public void setRefundNow(int refundNow) {
        this.refundNow = refundNow;
        notifyPropertyChanged(BR.refundNow);
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
        notifyPropertyChanged(BR.refundStatus);
    }

    public void setRefundTotal(int refundTotal) {
        this.refundTotal = refundTotal;
        notifyPropertyChanged(BR.refundTotal);
    }

    public void setRefunding(int refunding) {
        this.refunding = refunding;
        notifyPropertyChanged(BR.refunding);
    }

    public void setRewardConsumeFee(String rewardConsumeFee) {
        this.rewardConsumeFee = rewardConsumeFee;
        notifyPropertyChanged(BR.rewardConsumeFee);
    }

    /**
     * showConsume is an int, and any value is stored.
     */
    public void setShowConsume(int showConsume) {
        this.showConsume = showConsume;
        notifyPropertyChanged(BR.showConsume);
    }

    public void setShowConsumeTips(String showConsumeTips) {
        this.showConsumeTips = showConsumeTips;
        notifyPropertyChanged(BR.showConsumeTips);
    }

    public void setShowIncome(int showIncome) {
        this.showIncome = showIncome;
        notifyPropertyChanged(BR.showIncome);
    }

    public void setTotalReceiveFee(String totalReceiveFee) {
        this.totalReceiveFee = totalReceiveFee;
        notifyPropertyChanged(BR.totalReceiveFee);
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
        notifyPropertyChanged(BR.upgradeDesc);
    }

    public void setWithdrawReqFee(String withdrawReqFee) {
        this.withdrawReqFee = withdrawReqFee;
        notifyPropertyChanged(BR.withdrawReqFee);
    }
}
