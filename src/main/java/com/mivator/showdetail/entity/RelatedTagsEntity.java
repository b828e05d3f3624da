/*
 * Plain data holder for one related tag: a numeric id and a name.
 */
package com.mivator.showdetail.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RelatedTagsEntity implements IEntity{
    public int dataId;
    public String dataName;
}
