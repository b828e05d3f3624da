/*
 * Observable data-binding model for the reward and receive rankings, holding the ranked users and
 * the periods; each setter replaces its list and notifies bound views through the generated BR id.
 */
package com.mivator.reward_rank.entity;

import android.databinding.BaseObservable;

import com.mivator.home.rsp.entity.HomeChannelEntity;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RewardAndReceieRankEntity extends BaseObservable implements IEntity {
    /**
     * Starts as an empty list, so a freshly parsed or built entity returns a non-null users list,
     * while periods stays null until set.
     */
    public ArrayList<User> users=new ArrayList<>();
    public ArrayList<HomeChannelEntity> periods;

    public ArrayList<HomeChannelEntity> getPeriods() {
        return periods;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public void setPeriods(ArrayList<HomeChannelEntity> periods) {
        this.periods = periods;
        notifyPropertyChanged(BR.periods);
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
        notifyPropertyChanged(BR.users);
    }
}
