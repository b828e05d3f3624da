/*
 * Bindable holder for an image count that bound views refresh through the BR.size property.
 */
package com.mivator.sendnews.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;
import com.mivator.sendnews.ChooseNewPhotoActivity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class SelectImageSizeEntity extends BaseObservable implements IEntity {
    public int size;

    public int getSize() {
        return this.size;
    }

    public void setSize(int pos) {
        // The stored value is offset by ChooseNewPhotoActivity.selectedCount rather than being pos
        // itself. For example, selectedCount 3 and pos 2 give 3 + 2 - 1 = 4.
        this.size = ChooseNewPhotoActivity.selectedCount + pos -1;
        notifyPropertyChanged(BR.size);
    }

}
