/*
 * One amount choice in the grid: its label text and its selected flag. setSelected notifies
 * BR.isSelected; a grid tap leaves one entry selected and clear leaves none.
 */
package com.mivator.wxpay_pre.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class PayEntity extends BaseObservable implements IEntity {

    // 金额选项是否选中标记
    public boolean isSelected;

    // 金额选项金钱数
    public String msg;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        notifyPropertyChanged(BR.isSelected);
    }
}
