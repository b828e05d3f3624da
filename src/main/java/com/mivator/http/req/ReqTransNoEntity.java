/*
 * Describes the /wxpay/validate.api request, which sends one number in its parameter map and has a
 * null id.
 */
package com.mivator.http.req;

import com.mivator.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取业务流水号
 */
public class ReqTransNoEntity extends ReqBaseEntity{


    public String transNo;


    @Override
    public String getReqUrl() {
        return "/wxpay/validate.api";
    }

    @Override
    public Map<String, Object> getReqMap() {
        Map<String, Object> mReqMap = new HashMap<String, Object>();
        // The transNo field goes in under the key tradeNo, not transNo.
        mReqMap.put("tradeNo", transNo);
        return mReqMap;
    }

    @Override
    public String getId() {
        return null;
    }
}
