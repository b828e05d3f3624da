/*
 * Records one blacklist entry as a serializable bean. It pairs a userid with a blockid and holds
 * two timestamps and, optionally, the User object for the blocked side.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class UserBlacklist  implements Serializable {

	private static final long serialVersionUID = -5073255400982410512L;
	// Fields    
     private Long id;
     private String userid;
     private String blockid;
     private Date systime;
     private Date sorttime;
     /**
      * Package access with no private modifier, so same-package code may set it directly. It is
      * separate from blockid, and setting one never updates the other.
      */
     User blockUser;
	// Property accessors

    public Long getId() {
        return this.id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }
    
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBlockid() {
        return this.blockid;
    }
    
    public void setBlockid(String blockid) {
        this.blockid = blockid;
    }

    public Date getSystime() {
        return this.systime;
    }
    
    public void setSystime(Date systime) {
        this.systime = systime;
    }

	public Date getSorttime() {
		return sorttime;
	}

	public void setSorttime(Date sorttime) {
		this.sorttime = sorttime;
	}

	public User getBlockUser() {
		return blockUser;
	}

	public void setBlockUser(User blockUser) {
		this.blockUser = blockUser;
	}
}
