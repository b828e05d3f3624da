/*
 * Describes one configurable item as a serializable bean. It holds display strings (name, image,
 * link), filter and selection settings, and a seq value, each with its own getter and setter and
 * no logic. Fields are independent, so nothing here keeps, say, a filter flag consistent with
 * period.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class PortalItem implements Serializable{

	private static final long serialVersionUID = 7151941896120405904L;
	private Integer id;
	/**
	 * slide and the filter and select fields are Integer, so they may be null when unset and must
	 * be checked before unboxing.
	 */
	private Integer slide;
	private String  name;
	private String  image;
	/**
	 * vt and qt are kept as opaque Strings; this class neither checks nor interprets them.
	 */
	private String  vt;
	private String  link;
	private String  qt;
	private String  period;
	private Integer tradeid;
	private Integer selectTrade;
	private Integer filterArea;
	private Integer filterPeriod;
	/**
	 * seq is nullable. Code that sorts items by it must decide where null values go, because
	 * natural Integer ordering throws NullPointerException on null.
	 */
	private Integer seq;
	/**
	 * topicid is a String here, as in MessageSystem, while PayTopic uses an Integer.
	 */
	private String  topicid;
	private String  memo;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getSlide() {
		return slide;
	}
	public void setSlide(Integer slide) {
		this.slide = slide;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getVt() {
		return vt;
	}
	public void setVt(String vt) {
		this.vt = vt;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getQt() {
		return qt;
	}
	public void setQt(String qt) {
		this.qt = qt;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public Integer getTradeid() {
		return tradeid;
	}
	public void setTradeid(Integer tradeid) {
		this.tradeid = tradeid;
	}
	public Integer getSelectTrade() {
		return selectTrade;
	}
	public void setSelectTrade(Integer selectTrade) {
		this.selectTrade = selectTrade;
	}
	public Integer getFilterArea() {
		return filterArea;
	}
	public void setFilterArea(Integer filterArea) {
		this.filterArea = filterArea;
	}
	public Integer getFilterPeriod() {
		return filterPeriod;
	}
	public void setFilterPeriod(Integer filterPeriod) {
		this.filterPeriod = filterPeriod;
	}
	public Integer getSeq() {
		return seq;
	}
	public void setSeq(Integer seq) {
		this.seq = seq;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getTopicid() {
		return topicid;
	}
	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}

}
