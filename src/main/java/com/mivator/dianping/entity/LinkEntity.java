/*
 * Holds one link record as six public mutable fields, with no accessors or checks.
 */
package com.mivator.dianping.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class LinkEntity implements IEntity {

    public int bizid;
    public int id;
    public int seq;
    public String title;
    public int type;
    public String url;
}
