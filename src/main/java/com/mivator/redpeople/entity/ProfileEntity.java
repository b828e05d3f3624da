/*
 * Plain data holder for a title and numeric province and city ids.
 */
package com.mivator.redpeople.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ProfileEntity implements IEntity {
    public String title;
    public int provinceid;
    public int cityid;
}
