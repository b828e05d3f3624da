/*
 * Holds one uploaded picture's identifier as a plain string that the caller sets and reads back.
 */
package com.mivator.heartbeat.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 上传的图片: id 是上传返回的图片id或地址
 */
public class UploadPictureEntity implements IEntity {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
