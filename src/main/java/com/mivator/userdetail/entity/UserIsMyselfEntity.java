/*
 * Bindable single flag for the detail screen, false by default; setMyselt stores it and raises
 * BR.myselt so bound views update.
 */
package com.mivator.userdetail.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class UserIsMyselfEntity extends BaseObservable implements IEntity {
    public boolean myselt = false; //是否自己

    public boolean isMyselt() {
        return myselt;
    }

    public void setMyselt(boolean myselt) {
        this.myselt = myselt;
        notifyPropertyChanged(BR.myselt);
    }
}
