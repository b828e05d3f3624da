/*
 * Observable bundle of a user's counters. followcount and fanscount notify their own binding ids.
 * bifollowcount and newFansCount call notifyChange, which refreshes every binding on the object.
 * supportCount has no accessors and strTotalViewCount has only a getter, so both change only
 * through direct field writes, which notify nothing.
 */
package com.mivator.login.model.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

/** A user's counts: follows, fans, mutual follows, new fans. */
public class UserCounter extends BaseObservable implements IEntity {
    public int followcount;
    public int fanscount;
    public int bifollowcount;
    public int newFansCount;
    public int supportCount;
    /**
     * The total is kept as text, so nothing here parses or formats it.
     */
    public String strTotalViewCount;

    public int getFollowcount() {
        return followcount;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
        notifyPropertyChanged(BR.followcount);
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
        notifyPropertyChanged(BR.fanscount);
    }

    public int getBifollowcount() {
        return bifollowcount;
    }

    public void setBifollowcount(int bifollowcount) {
        this.bifollowcount = bifollowcount;
        notifyChange();
    }

    public int getNewFansCount() {
        return newFansCount;
    }

    public void setNewFansCount(int newFansCount) {
        this.newFansCount = newFansCount;
        notifyChange();
    }

    public String getStrTotalViewCount() {
        return strTotalViewCount;
    }
}
