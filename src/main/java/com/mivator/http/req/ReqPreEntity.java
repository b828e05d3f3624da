/*
 * Describes the /reward/prepare.api request; the map carries the three public fields under
 * same-named keys, and the id is null.
 */
package com.mivator.http.req;

import com.mivator.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 预支付接口实体类
 * 
 */

public class ReqPreEntity extends ReqBaseEntity{
	
	public String toUserid;
	public int rewardSourceType;
	public int rewardSourceId;
	
	@Override
	public String getReqUrl() {
		return "/reward/prepare.api";
	}

	@Override
	public Map<String, Object> getReqMap() {
		Map<String, Object> mReqMap = new HashMap<String, Object>();
		// An unset toUserid goes in as null, and unset ints go in as a boxed 0.
		mReqMap.put("toUserid", toUserid);
		mReqMap.put("rewardSourceType", rewardSourceType);
		mReqMap.put("rewardSourceId", rewardSourceId);
		return mReqMap;
	}

	@Override
	public String getId() {
		return null;
	}

}
