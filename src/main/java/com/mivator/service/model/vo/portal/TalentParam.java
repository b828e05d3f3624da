/*
 * Request filters for the talent listing on top of Page's paging fields: text fields qt, con and
 * encon, an order code, and trade, province and city ids as boxed Integers that stay null when
 * absent.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.vo.page.Page;

public class TalentParam extends Page{

    /**
     * These six codes hold the same strings as TalentData's, so a code taken from TalentData's
     * orders list equals the matching constant here under equals(), for example "fans" matches
     * FANS.
     */
    public static String FANS = "fans";

    public static String AFFECT = "affect";

    public static String LATEST = "latest";

    public static String VOB ="vob";

    public static String PAY_USER = "payuser";

    public static String WARRANTY = "warranty";

    String qt;

    String con;

    String order;

    String encon;

    Integer tradeid;

    Integer provinceid;

    Integer cityid;

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public Integer getTradeid() {
        return tradeid;
    }

    public void setTradeid(Integer tradeid) {
        this.tradeid = tradeid;
    }

    public String getEncon() {
        return encon;
    }

    public void setEncon(String encon) {
        this.encon = encon;
    }

    public Integer getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(Integer provinceid) {
        this.provinceid = provinceid;
    }

    public Integer getCityid() {
        return cityid;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }
}
