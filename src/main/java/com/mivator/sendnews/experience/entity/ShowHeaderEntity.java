/*
 * Holds one observable flag, starting true, that ExperienceFragment shares between the list header
 * view and ExperienceListHandler.
 */
package com.mivator.sendnews.experience.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ShowHeaderEntity extends BaseObservable implements IEntity{
    public boolean isShowSelected() {
        return showSelected;
    }

    /**
     * Bound header views refresh only when the flag changes through this setter.
     */
    public void setShowSelected(boolean isShowSelected) {
        this.showSelected = isShowSelected;
        notifyPropertyChanged(BR.showSelected);
    }

    public boolean showSelected = true;
}
