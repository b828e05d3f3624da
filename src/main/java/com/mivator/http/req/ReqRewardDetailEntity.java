/*
 * Builds the reward-detail request from a fixed path and a parameter map that holds only id, and
 * getId returns null.
 */
package com.mivator.http.req;

import com.mivator.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 打赏详情
 */
public class ReqRewardDetailEntity extends ReqBaseEntity {

    /**
     * Sent as the only request parameter; an id never set goes out as 0.
     */
    public int id;

    @Override
    public String getReqUrl() {
        return "/reward/detail.api";
    }

    @Override
    public Map<String, Object> getReqMap() {
        Map<String, Object> mReqMap = new HashMap<String, Object>();
        mReqMap.put("id", id);
        return mReqMap;
    }

    @Override
    public String getId() {
        return null;
    }
}
