/*
 * Bundles a tip message and its URL with banner ads and timeline entries; all public, null until
 * assigned.
 */
package com.mivator.dianping.entity;

import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class DianPingLiveInfo implements IEntity{

    public String tipUrl;

    public String tipMessage;

    public List<RecommendBannerEntity> ads;
    
    public List<TimeLineEntity> list;
}
