/*
 * Serializable link between a record named by wemeetId and a user named by userid, with two
 * Integer flags, a mobile, a weixin value and a timestamp; every accessor reads or writes its
 * field unchanged.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class XyWemeetUser implements Serializable {

  private static final long serialVersionUID = 1994518005345734032L;

  private Integer id;

  /**
   * An Integer key, while userid beside it is a String.
   */
  private Integer wemeetId;

  private String userid;

  /**
   * 是否已联系用户
   */
  private Integer isContact;

  /**
   * 是否已确认
   */
  private Integer isConfirm;
  
  /**
   * Stored as a String, so leading zeros and a plus sign survive; the setter checks no format.
   */
  private String mobile;

  private String weixin;
  
  /**
   * Date is mutable and getSystime returns the stored instance, so copy it before changing it.
   */
  private Date systime;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getWemeetId() {
    return wemeetId;
  }

  public void setWemeetId(Integer wemeetId) {
    this.wemeetId = wemeetId;
  }

  public String getUserid() {
    return userid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  public Integer getIsContact() {
    return isContact;
  }

  public void setIsContact(Integer isContact) {
    this.isContact = isContact;
  }

  public Integer getIsConfirm() {
    return isConfirm;
  }

  public void setIsConfirm(Integer isConfirm) {
    this.isConfirm = isConfirm;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getWeixin() {
    return weixin;
  }

  public void setWeixin(String weixin) {
    this.weixin = weixin;
  }

  public Date getSystime() {
    return systime;
  }

  public void setSystime(Date systime) {
    this.systime = systime;
  }
  
  
}
