/*
 * Response for the star-works listing: posts, ads, a types list set by the caller, and two option
 * lists, stars and orders, that default to class-wide lists built once at class load.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.PostRecommendType;

import java.util.ArrayList;
import java.util.List;

public class StarWorksData {


    private static List<PostRecommendType> DEFAULT_STARS = new ArrayList<>();

    /**
     * Assigned in the second static block rather than here, but that block still runs before any
     * instance exists, so the orders field below never picks up null.
     */
    private static List<PostRecommendType> DEFAULT_ORDERS ;

    List<Post> works;

    List<IosAds> ads;

    List<PostRecommendType> types;

    List<PostRecommendType> stars = DEFAULT_STARS;

    List<PostRecommendType> orders = DEFAULT_ORDERS;

    static {
        // Ids do not follow list position: the entries run 0, 3, 2, 1, 4, so id 3 is the second
        // entry and an entry must be found by comparing ids, not by index.
        DEFAULT_STARS.add(new PostRecommendType(0, "全部"));
        DEFAULT_STARS.add(new PostRecommendType(3, "3星"));
        DEFAULT_STARS.add(new PostRecommendType(2, "2星"));
        DEFAULT_STARS.add(new PostRecommendType(1, "1星"));
        DEFAULT_STARS.add(new PostRecommendType(4, "推广"));
    }

    static{
        DEFAULT_ORDERS = new ArrayList<>();
        DEFAULT_ORDERS.add(new PostRecommendType(1, "最新"));
        DEFAULT_ORDERS.add(new PostRecommendType(6, "赞最多"));
        DEFAULT_ORDERS.add(new PostRecommendType(4, "收藏最多"));

    }


    public List<PostRecommendType> getTypes() {
        return types;
    }

    public void setTypes(List<PostRecommendType> types) {
        this.types = types;
    }

    public List<Post> getWorks() {
        return works;
    }

    public void setWorks(List<Post> works) {
        this.works = works;
    }

    public List<IosAds> getAds() {
        return ads;
    }

    public void setAds(List<IosAds> ads) {
        this.ads = ads;
    }

    public List<PostRecommendType> getStars() {
        return stars;
    }

    public void setStars(List<PostRecommendType> stars) {
        this.stars = stars;
    }

    public List<PostRecommendType> getOrders() {
        return orders;
    }

    public void setOrders(List<PostRecommendType> orders) {
        this.orders = orders;
    }
}
