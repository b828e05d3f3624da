/*
 * Holds the reward button's observable state for data binding: whether it is enabled, its amount
 * label and the integer amount. Each setter stores its value and then fires notifyPropertyChanged
 * with its BR id. The fields are public, so writing them directly skips the notification.
 */
package com.mivator.wxpay_pre.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class BtnEnableEntity extends BaseObservable implements IEntity {

    public boolean enable;

    public String myJinE;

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
        notifyPropertyChanged(BR.enable);
    }

    public void setMyJinE(String myJinE) {
        this.myJinE = myJinE;
        notifyPropertyChanged(BR.myJinE);
    }

    public void setOptionJinE(int optionJinE) {
        this.optionJinE = optionJinE;
        notifyPropertyChanged(BR.optionJinE);
    }


}
