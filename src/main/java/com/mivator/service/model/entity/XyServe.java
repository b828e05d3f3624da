/*
 * Serializable record of one XyServe entry. It holds private scalar columns such as title, status,
 * two price and price-type pairs, location ids and names, timestamps and URLs. It also has
 * package-private links to an XyServeCounter, an XyServeParam category, a User provider, and lists
 * of XyComment, XyServeItem and ZanData. Each accessor is a plain field read or write with no
 * validation, copying or derived value, so the linked parts stay null until set.
 */
package com.mivator.service.model.entity;

import com.mivator.service.model.vo.dynamic.ZanData;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class XyServe implements Serializable {

  /**
   * Must stay unchanged for already-serialized instances to load; a different value causes
   * InvalidClassException on deserialization.
   */
  private static final long serialVersionUID = -1176476973571121202L;

  //Primary key
  private Integer id;
  /**
   * A String, like the user ids in XyComment, XyServeCounter and XyWemeetUser, while this record's
   * own id is an Integer.
   */
  private String userid;
  private String title;
  private Integer status;
  private Integer overtype;
  private Integer attribute;
  /**
   * There are two independent price pairs, each an Integer amount with a String type; nothing here
   * ties priceXy to priceDef or keeps them in step.
   */
  private Integer priceDef;
  private String priceTypeDef;
  private Integer priceXy;
  private String priceTypeXy;
  private Integer showtype;
  private Integer classid;
  private Integer classnum;
  private String servecode;
  private Integer tradeid;
  /**
   * The ids and the matching names (province and city below) are separate fields; setting an id
   * leaves the name as it was, and the reverse.
   */
  private Integer provinceid;
  private Integer cityid;
  /**
   * A single Integer stored on this record, separate from the view, recommend and collection
   * counts held in counter.
   */
  private Integer count;
  private Integer lianluo;
  private String coverpic;
  String province;
  String city;
  /**
   * Date is mutable and the getters return the stored instance, so calling setTime on a returned
   * value changes this entity too.
   */
  private Date updatetime;
  private Date systime;
  private Integer ismianyi;
  private Integer star;
  Integer forwardCount;
  /**
   * These three URL strings are set independently; none is built from the others or from id.
   */
  String wapUrl;
  String url;
  String weiboUrl;
  
  //行业名称
   String tradeName;
  

  
    //浏览量、推荐量、收藏量
    XyServeCounter counter;
    //服务所属的类别
    XyServeParam category;
    //服务提供者
    User provider;
    //评论
    
	List<XyComment> comments;
	
	/**
	 * Held exactly as given; the getter returns this very list, so adding or removing items
	 * through it changes the entity, and a null list is not replaced by an empty one.
	 */
	List<XyServeItem> items;
	
	//点赞
	List<ZanData> zans;
	//是否已赞
	private Integer alreadyZan;
	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}
	public XyServeCounter getCounter() {
    return counter;
  }

  public void setCounter(XyServeCounter counter) {
    this.counter = counter;
  }

  public XyServeParam getCategory() {
    return category;
  }

  public void setCategory(XyServeParam category) {
    this.category = category;
  }

  public User getProvider() {
    return provider;
  }

  public void setProvider(User provider) {
    this.provider = provider;
  }
  

  /**
   * Each XyComment in this list may itself reference an XyServe through its warranty field, so
   * walking the graph recursively can loop back here.
   */
  public List<XyComment> getComments() {
		return comments;
}

	public void setComments(List<XyComment> comments) {
		this.comments = comments;
}

	/**
	 * Null and an empty list are distinct values here, and neither is turned into the other.
	 */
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

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public Integer getOvertype() {
    return overtype;
  }

  public void setOvertype(Integer overtype) {
    this.overtype = overtype;
  }

  public Integer getAttribute() {
    return attribute;
  }

  public void setAttribute(Integer attribute) {
    this.attribute = attribute;
  }

  public Integer getPriceDef() {
    return priceDef;
  }

  public void setPriceDef(Integer priceDef) {
    this.priceDef = priceDef;
  }

  public String getPriceTypeDef() {
    return priceTypeDef;
  }

  public void setPriceTypeDef(String priceTypeDef) {
    this.priceTypeDef = priceTypeDef;
  }

  public Integer getPriceXy() {
    return priceXy;
  }

  public void setPriceXy(Integer priceXy) {
    this.priceXy = priceXy;
  }

  public String getPriceTypeXy() {
    return priceTypeXy;
  }

  public void setPriceTypeXy(String priceTypeXy) {
    this.priceTypeXy = priceTypeXy;
  }

  public Integer getShowtype() {
    return showtype;
  }

  public void setShowtype(Integer showtype) {
    this.showtype = showtype;
  }

  public Integer getClassid() {
    return classid;
  }

  public void setClassid(Integer classid) {
    this.classid = classid;
  }

  public Integer getClassnum() {
    return classnum;
  }

  public void setClassnum(Integer classnum) {
    this.classnum = classnum;
  }

  public String getServecode() {
    return servecode;
  }

  public void setServecode(String servecode) {
    this.servecode = servecode;
  }

  public Integer getTradeid() {
    return tradeid;
  }

  public void setTradeid(Integer tradeid) {
    this.tradeid = tradeid;
  }

  public Integer getProvinceid() {
    return provinceid;
  }

  public void setProvinceid(Integer provinceid) {
    this.provinceid = provinceid;
  }

  public Integer getCityid() {
    return cityid;
  }

  public void setCityid(Integer cityid) {
    this.cityid = cityid;
  }

  public Integer getCount() {
    return count;
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public Integer getLianluo() {
    return lianluo;
  }

  public void setLianluo(Integer lianluo) {
    this.lianluo = lianluo;
  }

  public String getCoverpic() {
    return coverpic;
  }

  public void setCoverpic(String coverpic) {
    this.coverpic = coverpic;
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

  public Integer getIsmianyi() {
    return ismianyi;
  }

  public void setIsmianyi(Integer ismianyi) {
    this.ismianyi = ismianyi;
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

	public Integer getStar() {
		return star;
	}
	
	public void setStar(Integer star) {
		this.star = star;
	}

	public List<XyServeItem> getItems() {
		return items;
	}

	public void setItems(List<XyServeItem> items) {
		this.items = items;
	}

	public Integer getForwardCount() {
		return forwardCount;
	}

	public void setForwardCount(Integer forwardCount) {
		this.forwardCount = forwardCount;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getWeiboUrl() {
		return weiboUrl;
	}

	public void setWeiboUrl(String weiboUrl) {
		this.weiboUrl = weiboUrl;
	}
  
}
