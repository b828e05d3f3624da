/*
 * Serializable record that pairs a user (userid and username) with introduction text, a vid, a
 * picpath, an Integer status, an oldurl and two Dates, onlinetime and systime; every accessor
 * reads or writes its field directly.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class XychannelWord implements Serializable {

  /**
   * Keep this constant so earlier serialized instances still load; changing it triggers
   * InvalidClassException.
   */
  private static final long serialVersionUID = 826759692251965688L;

  private Integer id;

  private String userid;

  private String username;

  /**
   * introduction and introductionDetail are separate Strings; neither is derived from or trimmed
   * to the other here.
   */
  private String introduction;

  private String introductionDetail;

  private String vid;

  private String picpath;

  private Integer status;

  private String oldurl;

  /**
   * onlinetime and systime are distinct Dates that nothing in the class orders or compares, and
   * the getters hand back the stored mutable instances.
   */
  private Date onlinetime;

  private Date systime;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getUserid() {
    return userid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getIntroduction() {
    return introduction;
  }

  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  public String getIntroductionDetail() {
    return introductionDetail;
  }

  public void setIntroductionDetail(String introductionDetail) {
    this.introductionDetail = introductionDetail;
  }

  public String getVid() {
    return vid;
  }

  public void setVid(String vid) {
    this.vid = vid;
  }

  public String getPicpath() {
    return picpath;
  }

  public void setPicpath(String picpath) {
    this.picpath = picpath;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public String getOldurl() {
    return oldurl;
  }

  public void setOldurl(String oldurl) {
    this.oldurl = oldurl;
  }

  public Date getOnlinetime() {
    return onlinetime;
  }

  public void setOnlinetime(Date onlinetime) {
    this.onlinetime = onlinetime;
  }

  public Date getSystime() {
    return systime;
  }

  public void setSystime(Date systime) {
    this.systime = systime;
  }
}
