/*
 * Observable data-binding row model holding a left title, right content and optional top content.
 * Each setter stores its value and then notifies the matching generated BR id so that bound views
 * refresh. Writing the public fields directly skips that notification.
 */
package com.mivator.person_setup.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ProfileItemEntity extends BaseObservable implements IEntity {
    public String lefttile;
    public String rightContent;
    public String topContent;
    /**
     * Top content is hidden by default. The constructor sets neither this nor type, so type starts
     * at 0.
     */
    public boolean showTop = false;
    public int type;

    /**
     * Assigns the three texts without notifying, so views bound before this point would not see
     * them.
     */
    public ProfileItemEntity(String lefttile, String rightContent, String topContent) {
        this.lefttile = lefttile;
        this.rightContent = rightContent;
        this.topContent = topContent;
    }

    public boolean isShowTop() {
        return showTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
        notifyPropertyChanged(BR.showTop);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    public String getLefttile() {
        return lefttile;
    }

    public void setLefttile(String lefttile) {
        this.lefttile = lefttile;
        notifyPropertyChanged(BR.lefttile);
    }

    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
        notifyPropertyChanged(BR.rightContent);
    }

    public String getTopContent() {
        return topContent;
    }

    public void setTopContent(String topContent) {
        this.topContent = topContent;
        notifyPropertyChanged(BR.topContent);
    }
}
