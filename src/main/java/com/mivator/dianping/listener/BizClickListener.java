package com.mivator.dianping.listener;

import com.mivator.live.entity.DianpingNearbyBiz;

/**
 * Hears a tap on a business row.
 */
public interface BizClickListener {
    /**
     * Gets the business of the tapped row.
     */
    void onBizClick(DianpingNearbyBiz biz);
}
