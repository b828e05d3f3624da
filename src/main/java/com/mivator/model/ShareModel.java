/*
 * Carries the four values a share needs, all null until set; the class only stores and returns
 * them, with no checks or defaults.
 */
package com.mivator.model;

/**
 * What a share sends: link, text, picture and the author's name.
 */
public class ShareModel {
    /**
     * The shared link, held as a plain string and not checked to be a valid address.
     */
    private String weixinUrl;
    private String content;
    private String imageUrl;
    private String nickName;

    public String getWeixinUrl() {
        return weixinUrl;
    }

    public void setWeixinUrl(String weixinUrl) {
        this.weixinUrl = weixinUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
