/*
 * Serializable holder that pairs a city with the channel list and the waterfall post items shown
 * for it. Each field is set and read through plain accessors with no defaults, so a field left
 * unset reads back as null.
 */
package com.mivator.service.model.vo.nearby;

import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.service.model.vo.portal.HotWaterfallItem;

import java.io.Serializable;
import java.util.List;

/**
 * 附近频道+帖子
 */
public class NearbyStatusData implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 7972470539563098684L;
    String city;
    List<HomeChannelModel> channels;
    List<HotWaterfallItem> status;

    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }

    public List<HotWaterfallItem> getStatus() {
        return status;
    }
    public void setStatus(List<HotWaterfallItem> status) {
        this.status = status;
    }
    public List<HomeChannelModel> getChannels() {
        return channels;
    }
    public void setChannels(List<HomeChannelModel> channels) {
        this.channels = channels;
    }
}
