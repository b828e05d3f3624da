/*
 * Carries a job request's data as package-visible fields that have setters but no getters, so
 * other classes read them from within the package.
 */
package com.mivator.heartbeat.entity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 职位需求
 */
public class UserJobEntity implements IEntity {

    /**
     * Typed as the same class, so one job entity can nest another.
     */
    UserJobEntity jobOffer;
    List<CommentEntity> comments;
    List<ZanEntity> zans;
    List<String> tags;

    public void setJobOffer(UserJobEntity jobOffer) {
        this.jobOffer = jobOffer;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public void setZans(List<ZanEntity> zans) {
        this.zans = zans;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
