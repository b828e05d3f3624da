/*
 * Response holder with the same shape as OfferData, except that the main listing is a list of
 * Opportunity items instead of dynamic posts. Ads, trades, recommend types and a hot area travel
 * alongside it, each through a plain get/set pair that applies no default, so unset fields read as
 * null.
 */
package com.mivator.service.model.vo.opportunity;

import com.mivator.service.model.entity.DicTrade;
import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.vo.dic.HotArea;

import java.util.List;

public class OpportunityData {
    private List<IosAds> ads;
    private List<DicTrade> trades;
    private List<PostRecommendType> types;
    private List<Opportunity> opportunities;
    /**
     * Package-private, so same-package code can assign it directly as well as through setHotArea.
     */
    HotArea hotArea;

    public List<IosAds> getAds() {
        return ads;
    }

    public void setAds(List<IosAds> ads) {
        this.ads = ads;
    }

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

    public List<Opportunity> getOpportunities() {
        return opportunities;
    }

    public void setOpportunities(List<Opportunity> opportunities) {
        this.opportunities = opportunities;
    }

    public HotArea getHotArea() {
        return hotArea;
    }

    public void setHotArea(HotArea hotArea) {
        this.hotArea = hotArea;
    }
}
