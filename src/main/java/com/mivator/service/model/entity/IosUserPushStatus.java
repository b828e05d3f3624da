/*
 * Holds one user's per-page values for push handling: each field belongs to one page, and for the
 * comment page the value is the id of the work or offer being commented on. It is a serializable
 * bean with plain accessors and no logic.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

/**
 * 苹果通知用户所在页面
 */
public class IosUserPushStatus implements Serializable {

    private static final long serialVersionUID = -9223016727047563464L;

    private String userid; // 用户ID

    private Integer commentId; // 评论列表页（原创，兼职）,id是被评论的作品id或offer id

    private Integer fansId; // 粉丝列表页

    /**
     * The only page field typed String; the rest are Integer, so code copying values between these
     * fields must convert.
     */
    private String mayknownId; // 可能认识页

    private Integer forwardId; // 储藏页

    private Integer recommendId; // 推荐页

    private Integer dynamicId; // 动态状态页
    
    /**
     * An Integer like the other page fields, but with no page description of its own.
     */
    private Integer coopId;
    
    
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public Integer getFansId() {
        return fansId;
    }

    public void setFansId(Integer fansId) {
        this.fansId = fansId;
    }

    public String getMayknownId() {
        return mayknownId;
    }

    public void setMayknownId(String mayknownId) {
        this.mayknownId = mayknownId;
    }

    public Integer getForwardId() {
        return forwardId;
    }

    public void setForwardId(Integer forwardId) {
        this.forwardId = forwardId;
    }

    public Integer getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(Integer recommendId) {
        this.recommendId = recommendId;
    }

    public Integer getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }

    public Integer getCoopId() {
        return coopId;
    }

    public void setCoopId(Integer coopId) {
        this.coopId = coopId;
    }

    
    
}
