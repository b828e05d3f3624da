package com.mivator.login.model.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.IEntity;

/** The WeChat account bound to the user. */
public class WechatProfile extends BaseObservable implements IEntity {
    /**
     * openid has no getter; only the nickname is read through one.
     */
    public String openid;
    public String nickname;

    public String getNickname() {
        return nickname;
    }
}
