/*
 * One content block of a show post: its type picks the row layout, seq its order, plus text fields
 * and picture size.
 */
package com.mivator.showdetail.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ShowDetailItemEntity implements IEntity {
    public int id;
    public int postid;
    public int type;
    public int seq;
    public String c1;
    public String c2;
    public String c3;
    public String c4;
    public String c5;
    public long systime;
    public int picWidth;
    public int picHeight;
    public String textTitle;
}
