/*
 * Represents one like by a user, built either empty or by copying selected fields out of a
 * CommentEntity. The copying constructor takes the ids, timestamp, nickname and verification from
 * the comment and the logo URL from the comment's sender, if there is one. Getters for id, lid and
 * verified return int, unboxing the Integer fields, so each of those must be set before it is
 * read.
 */
package com.mivator.heartbeat.entity;

import com.mivator.login.model.entity.User;

import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 点赞实体
 */
public class ZanEntity implements IEntity {


    Integer id;
    String userid;
    Date systime;

    private Integer lid;
    private String nickname;
    private Integer verified;
    String logoUrl;

    /**
     * commentEntity must not be null, since its getters are called at once; a null fromUser only
     * leaves logoUrl null rather than failing.
     */
    public ZanEntity(CommentEntity commentEntity) {
        id = commentEntity.getId();
        userid = commentEntity.getUserid();
        systime = commentEntity.getSystime();

        lid = commentEntity.getLid();
        nickname = commentEntity.getNickname();
        verified = commentEntity.getVerified();
        User fromUser = commentEntity.getFromUser();
        if (null != fromUser) {
            logoUrl = fromUser.logourl;
        }
    }
    public ZanEntity(){

    }

    public int getId() {
        return id;
    }

    public int getLid() {
        return lid;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public Date getSystime() {
        return systime;
    }

    public String getUserid() {
        return userid;
    }

    public int getVerified() {
        return verified;
    }

    /**
     * Takes a primitive int, so unlike setLid and setVerified it cannot store null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLid(Integer lid) {
        this.lid = lid;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }


}
