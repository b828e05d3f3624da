package com.mivator.wxpay_pre.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * Observable button state; each setter notifies its generated binding id so the bound views
 * refresh.
 */
public class BtnEnableEntity extends BaseObservable implements IEntity {

    public boolean enable;

    /**
     * Label shown to the user, with the 钻 unit added by the controller.
     */
    public String myJinE;

    /**
     * Amount as a number; 0 means none is chosen and blocks payment.
     */
    public int optionJinE;

    public boolean isEnable() {
        return enable;
    }

    public String getMyJinE() {
        return myJinE;
    }

    public int getOptionJinE() {
        return optionJinE;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        notifyPropertyChanged(68);
    }

    public void setMyJinE(String myJinE) {
        this.myJinE = myJinE;
        notifyPropertyChanged(156);
    }

    public void setOptionJinE(int optionJinE) {
        this.optionJinE = optionJinE;
        notifyPropertyChanged(166);
    }


}
