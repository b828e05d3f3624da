/*
 * Describes a tag with id, name and default-tag flag. It extends BaseObservable so data-binding
 * layouts can observe it.
 */
package com.mivator.home.rsp.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.IEntity;

public class HotTagEntity extends BaseObservable implements IEntity{
    public int id;
    public int isDefaultTag;
    public String tagName;

}
