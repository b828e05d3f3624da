/*
 * Describes the /wxpay/prepay.api request: a new map on each call copies all six public fields
 * under keys named like the fields, and the id is null.
 */
package com.mivator.http.req;

import com.mivator.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付实体
 */
public class ReqWeiXinPayEntity extends ReqBaseEntity{

    public int payType;
    public int type;
    public String id;
    public String userid;
    public int totalFee;
    public String message;

    @Override
    public String getReqUrl() {
        return "/wxpay/prepay.api";
    }

    @Override
    public Map<String, Object> getReqMap() {
        Map<String, Object> mReqMap = new HashMap<String, Object>();
        // Unset ints go in as 0 and unset Strings as null values, which HashMap keeps.
        mReqMap.put("payType", payType);
        mReqMap.put("type", type);
        mReqMap.put("id", id);
        mReqMap.put("userid", userid);
        mReqMap.put("totalFee", totalFee);
        mReqMap.put("message", message);
        return mReqMap;
    }

    @Override
    public String getId() {
        return null;
    }
}
