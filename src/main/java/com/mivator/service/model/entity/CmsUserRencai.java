/*
 * Holds one user's six trade id slots, three display flags and a timestamp as a serializable bean
 * with plain getters and setters. The slots are separate fields rather than a collection, so code
 * that reads them has to name each of tradeid0 through tradeid5, and any slot may be null.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class CmsUserRencai implements Serializable {

    /**
     * Fixed serialization id. Changing it stops deserialization of CmsUserRencai objects that were
     * stored with the previous value.
     */
    private static final long serialVersionUID = 1713386696842334363L;

    private Integer id;
    private String userid;
    /**
     * There are six fixed slots, so adding another means a new field and new accessors. Nothing
     * prevents the same id from appearing in two slots, or empty slots sitting between filled
     * ones.
     */
    private Integer tradeid0;
    private Integer tradeid1;
    private Integer tradeid2;
    private Integer tradeid3;
    private Integer tradeid4;
    private Integer tradeid5;
    private Integer isindex; //是否显示人才首页0：不显示,1：显示
    private Integer istrade; //是否显示人才行业0：不显示,1：显示
    private Integer istebie; //是否显示人才特别推荐0：不显示,1：显示
    /**
     * Set only through setSystime. Nothing here stamps it automatically.
     */
    private Date systime;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getTradeid0() {
        return this.tradeid0;
    }

    /**
     * Stores the id as given, without comparing it to the other five slots.
     */
    public void setTradeid0(Integer tradeid0) {
        this.tradeid0 = tradeid0;
    }

    public Integer getTradeid1() {
        return this.tradeid1;
    }

    public void setTradeid1(Integer tradeid1) {
        this.tradeid1 = tradeid1;
    }

    public Integer getTradeid2() {
        return this.tradeid2;
    }

    public void setTradeid2(Integer tradeid2) {
        this.tradeid2 = tradeid2;
    }

    public Integer getTradeid3() {
        return this.tradeid3;
    }

    public void setTradeid3(Integer tradeid3) {
        this.tradeid3 = tradeid3;
    }

    public Integer getTradeid4() {
        return this.tradeid4;
    }

    public void setTradeid4(Integer tradeid4) {
        this.tradeid4 = tradeid4;
    }

    public Integer getTradeid5() {
        return this.tradeid5;
    }

    public void setTradeid5(Integer tradeid5) {
        this.tradeid5 = tradeid5;
    }

    public Integer getIsindex() {
        return this.isindex;
    }

    /**
     * Accepts any Integer, including null. The documented 0/1 values are not enforced, and each of
     * the three flags is set independently of the others.
     */
    public void setIsindex(Integer isindex) {
        this.isindex = isindex;
    }

    public Integer getIstrade() {
        return this.istrade;
    }

    public void setIstrade(Integer istrade) {
        this.istrade = istrade;
    }

    public Integer getIstebie() {
        return this.istebie;
    }

    public void setIstebie(Integer istebie) {
        this.istebie = istebie;
    }

    public Date getSystime() {
        return this.systime;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

}
