/*
 * Serializable counter row tied to a serve by serveid and to a user by userid, holding view,
 * recommend and collection counts with a systime Date; XyServe carries one of these in its counter
 * field.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class XyServeCounter implements Serializable {
	/**
	 * Fixed so that serialized counters remain readable after the class is recompiled.
	 */
	private static final long serialVersionUID = 4845724660746095069L;
    private Integer id;
    private Integer serveid;
    private String userid;
    /**
     * The counts are boxed and the setters store whatever is passed. Incrementing is therefore a
     * read-then-set done by the caller, a null count throws NullPointerException when unboxed, and
     * no check stops values outside the int range from wrapping in the caller's arithmetic.
     */
    private Integer viewcount;
    private Integer recommendcount;
    private Integer collectioncount;
    private Date systime;
    
    
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public Integer getServeid() {
        return serveid;
    }
    public void setServeid(Integer serveid) {
        this.serveid = serveid;
    }
    public String getUserid() {
        return userid;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public Integer getViewcount() {
        return viewcount;
    }
    public void setViewcount(Integer viewcount) {
        this.viewcount = viewcount;
    }
    public Integer getRecommendcount() {
        return recommendcount;
    }
    public void setRecommendcount(Integer recommendcount) {
        this.recommendcount = recommendcount;
    }
    public Integer getCollectioncount() {
        return collectioncount;
    }
    public void setCollectioncount(Integer collectioncount) {
        this.collectioncount = collectioncount;
    }
    public Date getSystime() {
        return systime;
    }
    public void setSystime(Date systime) {
        this.systime = systime;
    }
    
}
