/*
 * Holds one UserServe record as a mutable bean, with its own column values plus attached objects
 * such as the provider, tags, items, cover picture, comments and zans, which callers fill
 * separately. Each getter returns the field as stored, and each setter overwrites it with the
 * given reference, so lists and Dates are shared with the caller rather than copied. No field has
 * an initializer, so every property, including the lists, reads null until a setter runs.
 */
package com.mivator.service.model.entity;

import com.mivator.service.model.vo.dynamic.ZanData;
import com.mivator.service.model.vo.upload.UploadPicture;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserServe implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after the class changes;
	 * altering it makes earlier serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 9120198071342524943L;

	private Integer id;

	private String userid;

	private String title;

	/**
	 * Prices are kept as Strings, so nothing here parses them or checks that priceMin is not above
	 * priceMax; a pair such as "100" and "50" is stored unchanged.
	 */
	private String priceMin;

	private String priceMax;

	private Integer priceType;

	private Integer ismianyi;

	private String description;

	private String coverpath;

	private Integer tradeid0;

	private Integer tradeid1;

	private Date updatetime;

	private Date systime;

	private Integer isindex;

	private Integer fromtype;
	
	/**
	 * trade0Name and trade1Name are not derived from tradeid0 and tradeid1, and changing an id
	 * through its setter leaves the stored name as it was, so both must be set together to stay
	 * consistent.
	 */
	private String trade0Name;
	
	private String trade1Name;

	/**
	 * provider, tags, items, coverPic, viewCount, province, city and forwardCount have no access
	 * modifier, so other classes in this package can read or write them directly, bypassing the
	 * accessors.
	 */
	User provider;

	/**
	 * tags is a plain list of strings and holds no UserServeTag objects, so the ids and times of
	 * tag rows are not carried here.
	 */
	List<String> tags;

	List<UserServeItem> items;
	
	/**
	 * coverPic is held apart from the coverpath String; setting either one leaves the other
	 * unchanged.
	 */
	UploadPicture coverPic;
	
	/**
	 * viewCount is separate from UserServeCounter.viewcount; nothing in this class reads or
	 * updates that counter.
	 */
	Integer viewCount;

	private List<XyComment> comments;

	private List<ZanData> zans;

	private Integer alreadyZan;
	
	String province;
	
	String city;
	
	Integer forwardCount;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPriceMin() {
		return priceMin;
	}

	public void setPriceMin(String priceMin) {
		this.priceMin = priceMin;
	}

	public String getPriceMax() {
		return priceMax;
	}

	public void setPriceMax(String priceMax) {
		this.priceMax = priceMax;
	}

	public Integer getPriceType() {
		return priceType;
	}

	public void setPriceType(Integer priceType) {
		this.priceType = priceType;
	}

	public Integer getIsmianyi() {
		return ismianyi;
	}

	public void setIsmianyi(Integer ismianyi) {
		this.ismianyi = ismianyi;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCoverpath() {
		return coverpath;
	}

	public void setCoverpath(String coverpath) {
		this.coverpath = coverpath;
	}

	public Integer getTradeid0() {
		return tradeid0;
	}

	public void setTradeid0(Integer tradeid0) {
		this.tradeid0 = tradeid0;
	}

	public Integer getTradeid1() {
		return tradeid1;
	}

	public void setTradeid1(Integer tradeid1) {
		this.tradeid1 = tradeid1;
	}

	public Date getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Integer getIsindex() {
		return isindex;
	}

	public void setIsindex(Integer isindex) {
		this.isindex = isindex;
	}

	public Integer getFromtype() {
		return fromtype;
	}

	public void setFromtype(Integer fromtype) {
		this.fromtype = fromtype;
	}

	public User getProvider() {
		return provider;
	}

	public void setProvider(User provider) {
		this.provider = provider;
	}

	/**
	 * Returns the stored list itself, so a caller adding to it changes this object's tags; on a
	 * new instance it returns null.
	 */
	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public List<UserServeItem> getItems() {
		return items;
	}

	public void setItems(List<UserServeItem> items) {
		this.items = items;
	}

	public UploadPicture getCoverPic() {
		return coverPic;
	}

	public void setCoverPic(UploadPicture coverPic) {
		this.coverPic = coverPic;
	}

	public List<XyComment> getComments() {
		return comments;
	}

	public void setComments(List<XyComment> comments) {
		this.comments = comments;
	}

	public List<ZanData> getZans() {
		return zans;
	}

	public void setZans(List<ZanData> zans) {
		this.zans = zans;
	}

	public Integer getAlreadyZan() {
		return alreadyZan;
	}

	public void setAlreadyZan(Integer alreadyZan) {
		this.alreadyZan = alreadyZan;
	}

	public String getTrade0Name() {
		return trade0Name;
	}

	public void setTrade0Name(String trade0Name) {
		this.trade0Name = trade0Name;
	}

	public String getTrade1Name() {
		return trade1Name;
	}

	public void setTrade1Name(String trade1Name) {
		this.trade1Name = trade1Name;
	}

	public Integer getViewCount() {
		return viewCount;
	}

	public void setViewCount(Integer viewCount) {
		this.viewCount = viewCount;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Integer getForwardCount() {
		return forwardCount;
	}

	public void setForwardCount(Integer forwardCount) {
		this.forwardCount = forwardCount;
	}

}
