package com.mivator.login.model.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/** One of the three top givers shown on a profile. */
public class RewardTopThreeEntity implements IEntity {
    /**
     * Avatar address of the giver; it is the only field kept.
     */
    public String logourl;
}
