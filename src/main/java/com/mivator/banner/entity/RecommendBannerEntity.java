/*
 * Banner record parsed from the list response; BannerNavigator.openBanner reads its link fields
 * and its sized image URL.
 */
package com.mivator.banner.entity;

import com.common.utils.image.ImageUrlUtils2;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RecommendBannerEntity implements IEntity {//首页顶部轮播图

    public int id;
    public String link;
    public String image;
    public String linkType;//类型
    public String linkId;//id
    public int topictype;
    public int seq;
    public String title;

    public String getImageUrl(){
        // Asks ImageUrlUtils2 for the image URL sized with the "750" argument.
        return ImageUrlUtils2.getSizedUrl(image, "750");
    }


}
