/*
 * Holds one observable flag for whether the add-experience control is shown; it starts true.
 */
package com.mivator.sendnews.experience.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ShowExperienceEntity extends BaseObservable implements IEntity{

    public boolean isShowAddExperience() {
        return showAddExperience;
    }

    /**
     * Notifies BR.showAddExperience so bound views update; writing the public field directly does
     * not.
     */
    public void setShowAddExperience(boolean isShowAddExperience) {
        this.showAddExperience = isShowAddExperience;
        notifyPropertyChanged(BR.showAddExperience);
    }

    public boolean showAddExperience = true;

}
