/*
 * Holds one profile feed record: id, type, topic id, user id and time, the sending and receiving
 * users, and one slot per kind of content. The slots cover a post, a service, a saying, a job
 * offer and a warranty, plus a recommendation held as BaseEntity. Only the default constructor
 * exists, so every field starts null and is filled through setters. The setters store references
 * as given and clear no nested data, unlike the constructors of DynamicDataEntity.
 */
package com.mivator.heartbeat.entity;

import com.mivator.login.model.entity.User;

import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 功能：心跳 Profile 社交 实体类
 */
public class DynamicEntity implements IEntity {

    /**
     * If instances are serialized, Java serialization checks this fixed value when reading them
     * back, so changing it makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 702564081468929182L;
    User fromUser;
    private Integer id;
    UserJobEntity offer;
    /**
     * Because the field is declared as BaseEntity, any subtype can be stored here, and callers
     * must check its runtime type before casting.
     */
    BaseEntity recommend;
    XingyuEntity saying;
    UserServeEntity service;
    private Date systime;
    User toUser;
    /**
     * The accessors are getTopicid and setTopicid with a lowercase i, unlike getTopicId on
     * DynamicDataEntity.
     */
    private String topicid;
    private Integer type;
    private String userid;
    XyServeEntity warranty;
    PostEntity works;

    public User getFromUser() {
        return fromUser;
    }

    public Integer getId() {
        return id;
    }

    public UserJobEntity getOffer() {
        return offer;
    }

    public BaseEntity getRecommend() {
        return recommend;
    }

    public XingyuEntity getSaying() {
        return saying;
    }

    public UserServeEntity getService() {
        return service;
    }

    public Date getSystime() {
        return systime;
    }

    public User getToUser() {
        return toUser;
    }

    public String getTopicid() {
        return topicid;
    }

    public Integer getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public XyServeEntity getWarranty() {
        return warranty;
    }

    public PostEntity getWorks() {
        return works;
    }

    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOffer(UserJobEntity offer) {
        this.offer = offer;
    }

    public void setRecommend(BaseEntity recommend) {
        this.recommend = recommend;
    }

    public void setSaying(XingyuEntity saying) {
        this.saying = saying;
    }

    public void setService(UserServeEntity service) {
        this.service = service;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWarranty(XyServeEntity warranty) {
        this.warranty = warranty;
    }

    public void setWorks(PostEntity works) {
        this.works = works;
    }

}
