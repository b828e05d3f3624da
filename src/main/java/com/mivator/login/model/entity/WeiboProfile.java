/*
 * Exposes the bound Weibo account's name and expired value to data binding through getters;
 * nothing here notifies bindings of later changes.
 */
package com.mivator.login.model.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.IEntity;

/** The Weibo account bound to the user. */
public class WeiboProfile extends BaseObservable implements IEntity {
    public String uid;
    public String screenName;
    public int expired;

    public String getScreenName() {
        return screenName;
    }

    public int getExpired() {
        return expired;
    }
}
