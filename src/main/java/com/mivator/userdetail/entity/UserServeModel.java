/*
 * Service record used in the home data's services list; prices are held as strings and tags as a
 * plain ArrayList.
 */
package com.mivator.userdetail.entity;

import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;
import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

public class UserServeModel implements IEntity{

    public Integer tradeid1;
    public Integer id;
    public Integer ismianyi;
    public String trade1name;
    /**
     * pricemin and pricemax are strings, so any numeric comparison needs parsing first.
     */
    public String pricemax;
    public int gid;
    public Date systime;
    public String description;
    public String trade0name;
    public Integer forwardcount;
    public String pricemin;
    public String city;
    public Integer fromtype;
    public String userid;
    public Integer isindex;
    public Date updatetime;
    public String title;
    public Integer pricetype;
    public Integer tradeid0;
    public Integer viewcount;
    public String coverpath;
    public String province;
    @ForeignCollectionField
    public ArrayList<String> tags;


    /**
     * No-argument constructor for reflective creation by parsers.
     */
    public UserServeModel(){

    }


}
