package com.mivator.myincome.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

public class PMyIncomeEntityNew extends BaseObservable implements IEntity {
   /**
    * This follows the same binding pattern as PMyIncomeEntity: use the setters so bound views
    * refresh.
    */
   public int balanceValue;
   public int totalReceiveValue;
   public  int refundValueYuan;
   public  String withdrawTip;
   public String tipUrl;
   /**
    * The activity's click handlers read exchangeUrl and incomeSkipUrl. A null or empty value makes
    * the click do nothing.
    */
   public  String exchangeUrl;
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

    public void setBalanceValue(int balanceValue) {
        this.balanceValue = balanceValue;
        notifyPropertyChanged(27);
    }

    public void setExchangeUrl(String exchangeUrl) {
        this.exchangeUrl = exchangeUrl;
        notifyPropertyChanged(74);
    }

    public void setIncomeSkipUrl(String incomeSkipUrl) {
        this.incomeSkipUrl = incomeSkipUrl;
    }

    /**
     * MyIncomeService calls this only for a successful response. No id is notified here, so any
     * refresh depends on EntityUtils.copyProperties.
     */
    public void setMyIncomeDetailEntity(PMyIncomeEntityNew myIncomeDetailEntity) {
        EntityUtils.copyProperties(this, myIncomeDetailEntity);
    }

    public void setRefundValueYuan(int refundValueYuan) {
        this.refundValueYuan = refundValueYuan;
        notifyPropertyChanged(195);
    }

    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
        notifyPropertyChanged(244);
    }

    public void setTotalReceiveValue(int totalReceiveValue) {
        this.totalReceiveValue = totalReceiveValue;
        notifyPropertyChanged(252);
    }

    public void setWithdrawTip(String withdrawTip) {
        this.withdrawTip = withdrawTip;
        notifyPropertyChanged(289);
    }
}
