/*
 * Records one payment against a topic as a serializable bean. It holds who paid, the amounts,
 * separate user-prefixed and xy-prefixed status and cancel fields, and a Date for each stage. All
 * fields are nullable wrappers or Strings that are set independently, so nothing here enforces a
 * link, such as a cancel time going with a cancel type; callers own those rules.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class PayTopic  implements Serializable {


	private static final long serialVersionUID = -3574218306122281403L;
	// Fields    
     private Integer id;
     private String userid;
     private Integer type;
     /**
      * Amounts are Strings, so arithmetic or numeric comparison needs parsing first, and this
      * class does not check their format.
      */
     private String paymoney;
     private Integer topicid;
     private String topictitle;
     private String topicmoney;
     /**
      * Statuses and cancel types are free-form Strings. The allowed values are not defined here,
      * so nothing rejects an unknown one, and comparisons must use equals rather than ==.
      */
     private String paystatus;
     private String xystatus;
     private String usercanceltype;
     private String xycanceltype;
     /**
      * Integer like type, so both are null until set and must be checked before unboxing.
      */
     private Integer systype;
     /**
      * The stage Date fields are independent and stored by reference. Setting one never sets or
      * clears another, so a consistent timeline depends on the callers.
      */
     private Date paytime;
     private Date overtime;
     private Date returntime;
     private Date usercanceltime;
     private Date xycanceltime;
     private Date systime;


	// Property accessors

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

    public String getPaymoney() {
        return this.paymoney;
    }
    
    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public Integer getType() {
        return this.type;
    }
    
    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTopicid() {
        return this.topicid;
    }
    
    public void setTopicid(Integer topicid) {
        this.topicid = topicid;
    }

    public String getTopictitle() {
        return this.topictitle;
    }
    
    public void setTopictitle(String topictitle) {
        this.topictitle = topictitle;
    }

    public String getTopicmoney() {
        return this.topicmoney;
    }
    
    public void setTopicmoney(String topicmoney) {
        this.topicmoney = topicmoney;
    }

    public String getPaystatus() {
        return this.paystatus;
    }
    
    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getXystatus() {
        return this.xystatus;
    }
    
    public void setXystatus(String xystatus) {
        this.xystatus = xystatus;
    }

    public String getUsercanceltype() {
        return this.usercanceltype;
    }
    
    public void setUsercanceltype(String usercanceltype) {
        this.usercanceltype = usercanceltype;
    }

    public String getXycanceltype() {
        return this.xycanceltype;
    }
    
    public void setXycanceltype(String xycanceltype) {
        this.xycanceltype = xycanceltype;
    }

    public Integer getSystype() {
        return this.systype;
    }
    
    public void setSystype(Integer systype) {
        this.systype = systype;
    }

    public Date getPaytime() {
        return this.paytime;
    }
    
    public void setPaytime(Date paytime) {
        this.paytime = paytime;
    }

    public Date getOvertime() {
        return this.overtime;
    }
    
    public void setOvertime(Date overtime) {
        this.overtime = overtime;
    }

    public Date getReturntime() {
        return this.returntime;
    }
    
    public void setReturntime(Date returntime) {
        this.returntime = returntime;
    }

    public Date getUsercanceltime() {
        return this.usercanceltime;
    }
    
    public void setUsercanceltime(Date usercanceltime) {
        this.usercanceltime = usercanceltime;
    }

    public Date getXycanceltime() {
        return this.xycanceltime;
    }
    
    public void setXycanceltime(Date xycanceltime) {
        this.xycanceltime = xycanceltime;
    }

    public Date getSystime() {
        return this.systime;
    }
    
    public void setSystime(Date systime) {
        this.systime = systime;
    }
   


}
