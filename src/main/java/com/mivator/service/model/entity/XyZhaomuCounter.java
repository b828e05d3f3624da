/*
 * Serializable counter holding a viewcount for the record named by zhaomuid, with its own id and a
 * systime Date.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class XyZhaomuCounter implements Serializable {
	private static final long serialVersionUID = 4928088938787148199L;
    private Integer id;
    private Integer zhaomuid;
    /**
     * Null until set, and the setter takes any value; a caller that adds to it must handle null
     * before unboxing.
     */
    private Integer viewcount;
    private Date systime;
    
    
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public Integer getZhaomuid() {
        return zhaomuid;
    }
    public void setZhaomuid(Integer zhaomuid) {
        this.zhaomuid = zhaomuid;
    }
    public Integer getViewcount() {
        return viewcount;
    }
    public void setViewcount(Integer viewcount) {
        this.viewcount = viewcount;
    }
    public Date getSystime() {
        return systime;
    }
    public void setSystime(Date systime) {
        this.systime = systime;
    }
    
}
