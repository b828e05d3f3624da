/*
 * A picture's address and width; it is Serializable so it can be stored whole in a Bundle or an
 * Intent extra.
 */
package com.mivator.photo.entity;

import java.io.Serializable;

/**
 * 大图浏览的一张图片
 */
public class ShowDetailPicEntity implements Serializable {
    private String url;
    private int picWidth;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPicWidth() {
        return picWidth;
    }
}
