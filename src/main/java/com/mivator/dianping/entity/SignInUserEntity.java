/*
 * Holds one user's id and logo URL as private strings with plain accessors; both stay null until
 * set, and nothing validates them.
 */
package com.mivator.dianping.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class SignInUserEntity implements IEntity {

    private String logourl;
    private String userid;

    public String getLogourl() {
        return logourl;
    }

    public String getUserid() {
        return userid;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
