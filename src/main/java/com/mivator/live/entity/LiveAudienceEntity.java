/*
 * Holds audience counts and a list of audience entries for data binding. It does not implement
 * Parcelable. The three counters notify observers through their setters, while the list is an
 * ObservableArrayList that reports its own changes.
 */
package com.mivator.live.entity;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import com.mivator.main.BR;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class LiveAudienceEntity extends BaseObservable implements IEntity{

    public List<AudienceEntity> getAudienceList() {
        return audienceList;
    }

    /**
     * Replaces the contents in place instead of swapping the reference, so observers attached to
     * the existing ObservableArrayList keep receiving the changes.
     */
    public void setAudienceList(List<AudienceEntity> audienceList) {
        this.audienceList.clear();
        this.audienceList.addAll(audienceList);
    }



    public int audienceNum;
    public int audienceTotal;
    public int fansNum;
    /**
     * This class never reassigns the list, which lets setAudienceList update it in place.
     */
    public List<AudienceEntity> audienceList = new ObservableArrayList<>();

    public int getAudienceNum() {
        return audienceNum;
    }


    public int getFansNum() {
        return fansNum;
    }
    public int getAudienceTotal() {
        return audienceTotal;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
        notifyPropertyChanged(BR.audienceNum);
    }

    public void setAudienceTotal(int audienceTotal) {
        this.audienceTotal = audienceTotal;
        notifyPropertyChanged(BR.audienceTotal);
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
        notifyPropertyChanged(BR.fansNum);
    }



    @Override
    public String toString() {
        return "LiveAudienceEntity{" +
                "audienceNum=" + audienceNum +
                ", fansNum=" + fansNum +
                ", audienceList=" + audienceList+
                '}';
    }
}
