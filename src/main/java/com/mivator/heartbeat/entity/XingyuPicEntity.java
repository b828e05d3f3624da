/*
 * Describes one picture attached to a post: two width and height pairs, the ids in id, xingyuid
 * and picid, and a timestamp. Every field is a boxed value behind a plain getter and setter, so it
 * is null until set. Nothing here derives one size pair from the other or checks that widths and
 * heights are positive.
 */
package com.mivator.heartbeat.entity;

import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

public class XingyuPicEntity implements IEntity {
    private static final long serialVersionUID = 1583066066721675325L;
    private Integer pic640Height;//: 640高度
    private Integer pic640Width;//: 640宽度
    private Integer picHeight;//: 原始高度
    private Integer picWidth;//: 原始宽度
    private Date systime;
    private Integer id;
    private Integer xingyuid;//: 微秀id
    /**
     * Unlike the Integer id and xingyuid, picid is a string, so compare it with equals rather than
     * as a number.
     */
    private String picid;//: 图片id

    public Integer getId() {
        return id;
    }

    public Integer getPic640Height() {
        return pic640Height;
    }

    public Integer getPic640Width() {
        return pic640Width;
    }

    public Integer getPicHeight() {
        return picHeight;
    }

    public Integer getPicWidth() {
        return picWidth;
    }

    public String getPicid() {
        return picid;
    }

    public Date getSystime() {
        return systime;
    }

    public Integer getXingyuid() {
        return xingyuid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPic640Height(Integer pic640Height) {
        this.pic640Height = pic640Height;
    }

    public void setPic640Width(Integer pic640Width) {
        this.pic640Width = pic640Width;
    }

    public void setPicHeight(Integer picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicWidth(Integer picWidth) {
        this.picWidth = picWidth;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    public void setXingyuid(Integer xingyuid) {
        this.xingyuid = xingyuid;
    }
}
