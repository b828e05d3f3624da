/*
 * Holds a post's author, comments, likes as ZanEntity, tags and a list of untyped items. Each
 * field is package-private and written only through its setter, which stores the given list
 * without copying it.
 */
package com.mivator.heartbeat.entity;

import com.mivator.login.model.entity.User;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 作品
 */
public class PostEntity implements IEntity {

    User author;
    List<CommentEntity> comments;
    List<ZanEntity> zans;
    List<String> tags;
    List<Object> items;

    public void setAuthor(User author) {
        this.author = author;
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

    public void setItems(List<Object> items) {
        this.items = items;
    }
}
