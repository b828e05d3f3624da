package com.mivator.myincome.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * The entity behind the income screen: balance, total received and refund values as ints, plus a
 * withdraw tip and three URLs. Setters store a value and then raise its BR id for data binding.
 * setMyIncomeDetailEntity fills the bound instance from a parsed response.
 */
public class PMyIncomeEntityNew extends BaseObservable implements IEntity {
   public int balanceValue;
   public int totalReceiveValue;
   public  int refundValueYuan;
   public  String withdrawTip;
   public String tipUrl;
   /**
    * Read by the exchange button in MyIncomeActivity; when it is null or empty, the click does
    * nothing.
    */
   public  String exchangeUrl;
   /**
    * Read by the income-skip button in MyIncomeActivity, which likewise ignores it when empty.
    */
   public String incomeSkipUrl;

    public int getBalanceValue() {
        return balanceValue;
    }

    public String getExchangeUrl() {
        return exchangeUrl;
    }

    public String getIncomeSkipUrl() {
        return incomeSkipUrl;
    }

    public int getRefundValueYuan() {
        return refundValueYuan;
    }

    public String getTipUrl() {
        return tipUrl;
    }

    public int getTotalReceiveValue() {
        return totalReceiveValue;
    }

    public String getWithdrawTip() {
        return withdrawTip;
    }

    /**
     * Assigning the public field directly skips this notification.
     */
    public void setBalanceValue(int balanceValue) {
        this.balanceValue = balanceValue;
        notifyPropertyChanged(BR.balanceValue);
    }

    public void setExchangeUrl(String exchangeUrl) {
        this.exchangeUrl = exchangeUrl;
        notifyPropertyChanged(BR.exchangeUrl);
    }

    public void setIncomeSkipUrl(String incomeSkipUrl) {
        this.incomeSkipUrl = incomeSkipUrl;
    }

    /**
     * Called by MyIncomeService with the parsed response data, so the object bound to the screen
     * stays the same one.
     */
    public void setMyIncomeDetailEntity(PMyIncomeEntityNew myIncomeDetailEntity) {
        EntityUtils.copyProperties(this, myIncomeDetailEntity);
    }

    public void setRefundValueYuan(int refundValueYuan) {
        this.refundValueYuan = refundValueYuan;
        notifyPropertyChanged(BR.refundValueYuan);
    }

    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
        notifyPropertyChanged(BR.tipUrl);
    }

    public void setTotalReceiveValue(int totalReceiveValue) {
        this.totalReceiveValue = totalReceiveValue;
        notifyPropertyChanged(BR.totalReceiveValue);
    }

    public void setWithdrawTip(String withdrawTip) {
        this.withdrawTip = withdrawTip;
        notifyPropertyChanged(BR.withdrawTip);
    }
}
