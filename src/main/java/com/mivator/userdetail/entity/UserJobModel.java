/*
 * Job offer record used in the home data's offers list, annotated as an ORMLite table.
 */
package com.mivator.userdetail.entity;

import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

@DatabaseTable
public class UserJobModel implements IEntity{
    public String title;
    public String userid;
    public int gid;
    /**
     * Boxed fields stay null when absent, unlike the primitive gid, which defaults to 0.
     */
    public Integer id;
    public String city;
    public Date systime;
    public Integer tradeidsecond;
    public Integer jobtype;
    public String url;
    public Integer tradeidfirst;
    public Date updatetime;
    public Integer provinceid;
    public String content;
    public String tradeidsecondname;
    public String tradeidfirstname;
    public Integer viewcount;
    public Integer forwardcount;
    public Integer isindex;
    public Integer alreadzan;
    public Integer cityid;
    public String province;
    /**
     * ORMLite and reflective JSON parsers need a no-argument constructor to create instances.
     */
    public UserJobModel(){

    }
}
