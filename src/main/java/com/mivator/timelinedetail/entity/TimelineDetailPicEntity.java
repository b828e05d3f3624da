/*
 * Plain data holder for one picture in a detail: an id, a picid string, a xingyuid string, a
 * systime, and two width/height pairs (picWidth/picHeight and pic640Width/pic640Height).
 */
package com.mivator.timelinedetail.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * @Desc 信动详情的图片Entity
 */

public class TimelineDetailPicEntity implements IEntity {
    /**
     * The fields are public and also exposed through getters and setters that do no checks, so
     * both paths read and write the same values.
     */
    public int id;
    public int pic640Height;
    public int pic640Width;
    public int picHeight;
    public int picWidth;
    public String picid;
    /**
     * Stored as a long, like systime in TimelineDetailEntity.
     */
    public long systime;
    public String xingyuid;

    public int getId() {
        return id;
    }

    public int getPic640Height() {
        return pic640Height;
    }

    public int getPic640Width() {
        return pic640Width;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public String getPicid() {
        return picid;
    }

    public long getSystime() {
        return systime;
    }

    public String getXingyuid() {
        return xingyuid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic640Height(int pic640Height) {
        this.pic640Height = pic640Height;
    }

    public void setPic640Width(int pic640Width) {
        this.pic640Width = pic640Width;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public void setXingyuid(String xingyuid) {
        this.xingyuid = xingyuid;
    }
}
