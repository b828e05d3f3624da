/*
 * Plain data holder for a set of counts, with the total view count kept both as a number and as
 * text.
 */
package com.mivator.redpeople.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class CounterEntity implements IEntity {
    public int followcount;
    public int fanscount;
    public int affectcount;
    public int supportCount;
    public String strTotalViewCount;
    public int totalViewCount;
    public int recommendcount;
}
