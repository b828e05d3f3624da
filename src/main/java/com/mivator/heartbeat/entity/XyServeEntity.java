/*
 * Holds one service listing as plain mutable state: ids for city, province, class and trade, two
 * price amount and unit pairs, display and status flags, URLs, and resolved names. It also links
 * to a counter object, an item list, a category, the provider User, and comments and likes. All
 * members are direct getters and setters with no validation or derived values, and every field
 * starts null, the lists included. Setters keep the caller's references, so the counter, lists and
 * provider stay shared with whoever set them.
 */
package com.mivator.heartbeat.entity;

import com.mivator.login.model.entity.User;

import java.util.Date;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * <p/>
 * 類型: [ 邏輯實體 ]
 * 功能:服务
 */
public class XyServeEntity implements IEntity {
    private static final long serialVersionUID = -1176476973571121202L;

    private Integer id;//: 服务id
    /**
     * cityid and provinceid are numeric ids, while city and province further down are names stored
     * separately; nothing here keeps a name matched to its id.
     */
    private Integer cityid;//: 热门城市id
    private Integer classid;//: 服务分类
    private Integer classnum;//: 服务分类
    private String coverpic;//: 首页图标Url
    private Integer lianluo;//: 联络方式（0：聊天；1:详情；2:电话）
    private Integer overtype;//: 价格方式（0：免费；1付费）
    /**
     * Each price is an Integer amount with its unit in the following String; they are set
     * separately, so changing priceDef without priceTypeDef pairs a new amount with the old unit.
     */
    private Integer priceDef;// :  <p>默认价格信息</p>
    private String priceTypeDef;//:  <p>价格单位（按天、按次、按小时等）</p>
    private Integer priceXy;// :  <p>兴遇金价格</p>
    private String priceTypeXy;//:  <p>价格单位（按天、按次、按小时等）</p>
    private Integer provinceid;//: 省份id
    /**
     * As an Integer, star holds only whole values, so an average such as 4.5 has to be rounded
     * before it is stored here.
     */
    private Integer star;//: 平均评价
    /**
     * status and the other flag fields accept any Integer; nothing here limits them to the codes
     * in their comments.
     */
    private Integer status;//: 状态(0: 启用 ,1：不启用)
    private Date systime;
    private Date updatetime;
    private Integer tradeid;//: 行业id
    String wapUrl;//: 手机wap地址
    String url;//: 短链接
    private String title;
    private String userid;//: 用户id

    String weiboUrl;
    String city;
    String province;
    private Integer alreadyZan; //:  <p>是否已点赞:1未点赞；2点赞</p>
    private String servecode;//:  <p>服务编码</p>
    private Integer attribute;//:  <p>市场属性:0： 市场；1：兴遇</p>
    private Integer ismianyi;//: 是否显示免疫标志
    private Integer showtype;//:  <p>是否首页显示（0：正常；1：首页显示）</p>
    /**
     * count is kept apart from the comments list and is not computed from comments.size().
     */
    private Integer count;// <p>评价数量</p>
    /**
     * Package-private, like items, comments, zans, tradeName, provider and category, so classes in
     * this package can reach it without the accessors.
     */
    XyServeCounterEntity counter;
    List<XyServeItemEntity> items;
    Integer forwardCount;
    /**
     * 评论
     */
    List<CommentEntity> comments;

    List<ZanEntity> zans;
    /**
     * tradeName is a name held beside the numeric tradeid; nothing here looks it up from the id.
     */
    String tradeName;
    /**
     * 服务提供者
     */
    User provider;

    public Integer getAlreadyZan() {
        return alreadyZan;
    }

    public Integer getAttribute() {
        return attribute;
    }

    /**
     * Reads the category field declared at the bottom of the class, which is null until
     * setCategory runs.
     */
    public XyServeParamEntity getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public Integer getCityid() {
        return cityid;
    }

    public Integer getClassid() {
        return classid;
    }

    public Integer getClassnum() {
        return classnum;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public Integer getCount() {
        return count;
    }

    public XyServeCounterEntity getCounter() {
        return counter;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public Integer getForwardCount() {
        return forwardCount;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsmianyi() {
        return ismianyi;
    }

    public List<XyServeItemEntity> getItems() {
        return items;
    }

    public Integer getLianluo() {
        return lianluo;
    }

    public Integer getOvertype() {
        return overtype;
    }

    public Integer getPriceDef() {
        return priceDef;
    }

    public String getPriceTypeDef() {
        return priceTypeDef;
    }

    public String getPriceTypeXy() {
        return priceTypeXy;
    }

    public Integer getPriceXy() {
        return priceXy;
    }

    public User getProvider() {
        return provider;
    }

    public String getProvince() {
        return province;
    }

    public Integer getProvinceid() {
        return provinceid;
    }

    public String getServecode() {
        return servecode;
    }

    public Integer getShowtype() {
        return showtype;
    }

    public Integer getStar() {
        return star;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getSystime() {
        return systime;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeName() {
        return tradeName;
    }

    public Integer getTradeid() {
        return tradeid;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public String getUrl() {
        return url;
    }

    public String getUserid() {
        return userid;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    public List<ZanEntity> getZans() {
        return zans;
    }

    public void setAlreadyZan(Integer alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public void setAttribute(Integer attribute) {
        this.attribute = attribute;
    }

    public void setCategory(XyServeParamEntity category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public void setClassid(Integer classid) {
        this.classid = classid;
    }

    public void setClassnum(Integer classnum) {
        this.classnum = classnum;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Stores the given counter reference, so changes made to that object later also show through
     * getCounter.
     */
    public void setCounter(XyServeCounterEntity counter) {
        this.counter = counter;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    public void setForwardCount(Integer forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsmianyi(Integer ismianyi) {
        this.ismianyi = ismianyi;
    }

    public void setItems(List<XyServeItemEntity> items) {
        this.items = items;
    }

    public void setLianluo(Integer lianluo) {
        this.lianluo = lianluo;
    }

    public void setOvertype(Integer overtype) {
        this.overtype = overtype;
    }

    public void setPriceDef(Integer priceDef) {
        this.priceDef = priceDef;
    }

    public void setPriceTypeDef(String priceTypeDef) {
        this.priceTypeDef = priceTypeDef;
    }

    public void setPriceTypeXy(String priceTypeXy) {
        this.priceTypeXy = priceTypeXy;
    }

    public void setPriceXy(Integer priceXy) {
        this.priceXy = priceXy;
    }

    public void setProvider(User provider) {
        this.provider = provider;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceid(Integer provinceid) {
        this.provinceid = provinceid;
    }

    public void setServecode(String servecode) {
        this.servecode = servecode;
    }

    public void setShowtype(Integer showtype) {
        this.showtype = showtype;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setTradeid(Integer tradeid) {
        this.tradeid = tradeid;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public void setZans(List<ZanEntity> zans) {
        this.zans = zans;
    }

    XyServeParamEntity category;

}
