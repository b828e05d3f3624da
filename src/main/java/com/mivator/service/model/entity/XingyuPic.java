/*
 * Serializable bean used as the element type of Xingyu.images. It holds an id, a xingyuid, a picid
 * string, two width and height pairs and a systime, all exposed by plain accessors.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class XingyuPic implements Serializable {

	private static final long serialVersionUID = 1583066066721675325L;

	private Integer id;

	/**
	 * xingyuid changes only through its setter; adding a XingyuPic to a Xingyu's images list does
	 * not fill it in from that Xingyu's id.
	 */
	private Integer xingyuid;

	private String picid;
	
	/**
	 * The two size pairs are independent Integers that stay null until set. A ratio such as
	 * picHeight / picWidth with 400 and 800 gives 0 under integer division, and it throws
	 * NullPointerException if either value is null.
	 */
	private Integer picWidth;
	
	private Integer picHeight;
	
	private Integer pic640Width;
	
	private Integer pic640Height;

	private Date systime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getXingyuid() {
		return xingyuid;
	}

	public void setXingyuid(Integer xingyuid) {
		this.xingyuid = xingyuid;
	}

	public String getPicid() {
		return picid;
	}

	public void setPicid(String picid) {
		this.picid = picid;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Integer getPicWidth() {
		return picWidth;
	}

	public void setPicWidth(Integer picWidth) {
		this.picWidth = picWidth;
	}

	public Integer getPicHeight() {
		return picHeight;
	}

	public void setPicHeight(Integer picHeight) {
		this.picHeight = picHeight;
	}

	public Integer getPic640Width() {
		return pic640Width;
	}

	public void setPic640Width(Integer pic640Width) {
		this.pic640Width = pic640Width;
	}

	public Integer getPic640Height() {
		return pic640Height;
	}

	public void setPic640Height(Integer pic640Height) {
		this.pic640Height = pic640Height;
	}

}
