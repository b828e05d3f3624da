/*
 * Holds one recommended entertainer as parsed from the recommendation reply, plus a local
 * isChecked flag for the selection screen. Extending BaseObservable lets setIsChecked notify bound
 * views.
 */
package com.mivator.recommend_entertainer.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RecommendEntertainerInfoEntity extends BaseObservable implements IEntity {

    public boolean isPayUser;
    public int payUser;
    public int hostUser;
    public int consumeLevel;
    public String consumeLevelName;

    public int blockStatus;
    public String logourl;
    public String nickname;
    public int mastertype;
    public String reason;
    public int allowReward;
    public String userid;
    public int registerFrom;

    public String verifiedReason;
    public boolean isChecked;

    public boolean getIsChecked() {
        return this.isChecked;
    }

    /**
     * Writing the public isChecked field directly skips the notification, so only this setter
     * refreshes bound views.
     */
    public void setIsChecked(Boolean isCheck) {
        this.isChecked = isCheck;
        notifyPropertyChanged(BR.isChecked);
    }

}
