/*
 * One entry of the dynamic tab's side list; fields are written directly, so no binding
 * notification is raised.
 */
package com.mivator.userdetail.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 记录动态tab的侧边
 */
public class Sidebar extends BaseObservable implements IEntity{
    public String name;
    public int seq;
    public int id;
    public String type;
}
