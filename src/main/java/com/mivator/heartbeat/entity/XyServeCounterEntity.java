/*
 * Holds one set of counters for a service: collection, recommendation and view counts, with the
 * service id, user id and a timestamp. XyServeEntity carries one of these in its counter field.
 * There are no increment methods, so changing a count means reading it, computing the new value
 * and calling the setter, treating null as no value yet since every field starts null.
 */
package com.mivator.heartbeat.entity;

import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * <p/>
 * 類型: [ 邏輯實體 ]
 * 功能:服务计数器
 */
public class XyServeCounterEntity implements IEntity {
    private static final long serialVersionUID = 4845724660746095069L;


    private Integer collectioncount;
    private Integer id;
    private Integer recommendcount;
    private Integer serveid;
    private Date systime;
    private String userid;
    private Integer viewcount;

    public Integer getCollectioncount() {
        return collectioncount;
    }

    public Integer getId() {
        return id;
    }

    public Integer getRecommendcount() {
        return recommendcount;
    }

    public Integer getServeid() {
        return serveid;
    }

    public Date getSystime() {
        return systime;
    }

    public String getUserid() {
        return userid;
    }

    public Integer getViewcount() {
        return viewcount;
    }

    public void setCollectioncount(Integer collectioncount) {
        this.collectioncount = collectioncount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRecommendcount(Integer recommendcount) {
        this.recommendcount = recommendcount;
    }

    public void setServeid(Integer serveid) {
        this.serveid = serveid;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setViewcount(Integer viewcount) {
        this.viewcount = viewcount;
    }
}
