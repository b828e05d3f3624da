/*
 * Response holder that bundles ads, trade dictionary entries, recommend types, offer posts and a
 * hot area into one object. Every field is a plain get/set pair with no default and no copying, so
 * an unset field reads back as null and a list passed in is stored as given.
 */
package com.mivator.service.model.vo.offer;

import com.mivator.service.model.entity.DicTrade;
import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.vo.dic.HotArea;
import com.mivator.service.model.vo.dynamic.DynamicData;

import java.util.List;

public class OfferData {
    private List<IosAds> ads;
    private List<DicTrade> trades;
    private List<PostRecommendType> types;
    /**
     * Offer posts are carried as DynamicData entries, the same element type HomeData uses for its
     * list.
     */
    private List<DynamicData> offers;
    /**
     * Package-private, unlike the list fields, so code in this package can reach it directly as
     * well as through getHotArea and setHotArea.
     */
    HotArea hotArea;

    public List<DicTrade> getTrades() {
        return trades;
    }

    public void setTrades(List<DicTrade> trades) {
        this.trades = trades;
    }
    public List<PostRecommendType> getTypes() {
        return types;
    }
    public void setTypes(List<PostRecommendType> types) {
        this.types = types;
    }

    public List<DynamicData> getOffers() {
        return offers;
    }

    public void setOffers(List<DynamicData> offers) {
        this.offers = offers;
    }

    public List<IosAds> getAds() {
        return ads;
    }

    public void setAds(List<IosAds> ads) {
        this.ads = ads;
    }

    public HotArea getHotArea() {
        return hotArea;
    }

    public void setHotArea(HotArea hotArea) {
        this.hotArea = hotArea;
    }
}
