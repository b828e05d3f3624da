package com.mivator.login.model.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.IEntity;

/** The QQ account bound to the user. */
public class QQProfile extends BaseObservable implements IEntity {
    public String openid;
    public String nickname;

    /**
     * The getter serves bindings; openid is read as a field.
     */
    public String getNickname() {
        return nickname;
    }
}
