/*
 * Holds the reward target, made of source type, source id and recipient user id, plus the grid
 * flag. Only setGrid notifies bindings; the pay listener reads the other fields when it builds the
 * request.
 */
package com.mivator.wxpay_pre.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class IntentEntity extends BaseObservable implements IEntity {

    public boolean grid;

    public int rewardSourceType; // type

    public int rewardSourceId; // id

    public String toUserid; // userid

    public boolean isGrid() {
        return grid;
    }

    public void setGrid(boolean grid) {
        this.grid = grid;
        notifyPropertyChanged(BR.grid);
    }
}
