package com.mivator.login.model.dynamic;

import main.mmwork.com.mmworklib.utils.IEntity;

/** A post's picture as user and profile replies list it. */
public class DynamicPic implements IEntity {
    public int id;
    public String pic;
}
