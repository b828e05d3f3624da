/*
 * Holds one user-published service record as plain mutable state: price range, location, trade
 * categories and display flags, plus nested objects for its tags, item list, cover picture,
 * provider, comments and likes. Each member is a getter or setter that reads or replaces one field
 * directly, with no validation, defaults or derived values, so every field stays null until
 * something sets it. Setters keep the caller's reference to lists and nested objects, so later
 * changes made to those objects show through this entity.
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
public class UserServeEntity implements IEntity {
    /**
     * If instances go through Java serialization, this fixed version is what lets stored copies be
     * read back; changing it makes previously written instances unreadable.
     */
    private static final long serialVersionUID = 9120198071342524943L;
    /**
     * Package-private, like province, city, viewCount, tags, items, coverPic and provider, so
     * classes in this package can read or write it without going through the accessors.
     */
    Integer forwardCount;
    private Integer id;//: 短链接id
    private String userid;//: 用户id
    private String description;//: 描述
    /**
     * Nothing here keeps priceType within the codes listed in its comment; any Integer, or null,
     * is stored as given.
     */
    private Integer priceType;//: 单价类型(0:按小时，1按次，2按月，3按年)
    /**
     * Price bounds are kept as text, not numbers; nothing here parses them or checks that priceMin
     * is not above priceMax.
     */
    private String priceMin;//: 最小值
    private String priceMax;//: 最大值
    String province;//: 省份
    String city;//: 城市
    private Date systime;
    private Date updatetime;
    private String coverpath;//: 微秀封面
    private Integer isindex;//:  <p>是否首页显示（0：正常；1：首页显示）</p>
    private Integer fromtype;//: (0:抹茶运营数据，1:用户自己导入)
    private Integer ismianyi;//: 是否显示免疫标志
    private Integer tradeid0;//:  <p>行业服务（一级）ID</p>
    private Integer tradeid1;//:  <p>行业服务（二级）ID</p>
    private String trade0Name;//:  <p>行业服务（一级）名称</p>
    private String trade1Name;//:  <p>行业服务（二级）名称</p>
    Integer viewCount;
    /**
     * Stored exactly as given; an unset value is null rather than either listed code, so callers
     * must handle null as a third case.
     */
    private Integer alreadyZan; //:  <p>是否已点赞:1未点赞；2点赞</p>


    /**
     * 标签
     */
    List<String> tags;

    /**
     * 服务项集合
     */
    List<UserServeItemEntity> items;

    /**
     * 服务封面
     */
    UploadPictureEntity coverPic;
    /**
     * 服务提供者
     */
    User provider;
    /**
     * 评论
     */
    private List<CommentEntity> comments;
    /**
     * 赞
     */
    private List<ZanEntity> zans;

    public Integer getAlreadyZan() {
        return alreadyZan;
    }

    public String getCity() {
        return city;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public UploadPictureEntity getCoverPic() {
        return coverPic;
    }

    public String getCoverpath() {
        return coverpath;
    }

    public String getDescription() {
        return description;
    }

    public Integer getForwardCount() {
        return forwardCount;
    }

    public Integer getFromtype() {
        return fromtype;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsindex() {
        return isindex;
    }

    public Integer getIsmianyi() {
        return ismianyi;
    }

    public List<UserServeItemEntity> getItems() {
        return items;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public Integer getPriceType() {
        return priceType;
    }

    public User getProvider() {
        return provider;
    }

    public String getProvince() {
        return province;
    }

    public Date getSystime() {
        return systime;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Reads the title field declared at the bottom of the class; Java allows a field to be
     * declared after the methods that use it.
     */
    public String getTitle() {
        return title;
    }

    public String getTrade0Name() {
        return trade0Name;
    }

    public String getTrade1Name() {
        return trade1Name;
    }

    public Integer getTradeid0() {
        return tradeid0;
    }

    public Integer getTradeid1() {
        return tradeid1;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public String getUserid() {
        return userid;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public List<ZanEntity> getZans() {
        return zans;
    }

    public void setAlreadyZan(Integer alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public void setCoverPic(UploadPictureEntity coverPic) {
        this.coverPic = coverPic;
    }

    public void setCoverpath(String coverpath) {
        this.coverpath = coverpath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Counts such as forwardCount and viewCount have no increment method; updating one means
     * reading it, treating null as no value yet, computing the new total and calling the setter.
     */
    public void setForwardCount(Integer forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setFromtype(Integer fromtype) {
        this.fromtype = fromtype;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsindex(Integer isindex) {
        this.isindex = isindex;
    }

    public void setIsmianyi(Integer ismianyi) {
        this.ismianyi = ismianyi;
    }

    public void setItems(List<UserServeItemEntity> items) {
        this.items = items;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }

    /**
     * provider is a separate User object; nothing here keeps it matched to the userid string.
     */
    public void setProvider(User provider) {
        this.provider = provider;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    /**
     * Stores the given list reference itself, so adding to that list afterwards also changes what
     * getTags returns.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrade0Name(String trade0Name) {
        this.trade0Name = trade0Name;
    }

    public void setTrade1Name(String trade1Name) {
        this.trade1Name = trade1Name;
    }

    public void setTradeid0(Integer tradeid0) {
        this.tradeid0 = tradeid0;
    }

    public void setTradeid1(Integer tradeid1) {
        this.tradeid1 = tradeid1;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public void setZans(List<ZanEntity> zans) {
        this.zans = zans;
    }


    private String title;
}
