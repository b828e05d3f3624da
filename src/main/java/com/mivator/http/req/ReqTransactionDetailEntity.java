/*
 * Describes the paged /payaccount/detail.api request; page and size fill the map, and the id is an
 * empty string.
 */
package com.mivator.http.req;

import com.mivator.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易明细接口的实体类
 * 
 */

public class ReqTransactionDetailEntity extends ReqBaseEntity{
	
	public int page;
	public int size;
	
	@Override
	public String getReqUrl() {
		return "/payaccount/detail.api";
	}

	@Override
	public Map<String, Object> getReqMap() {
		Map<String, Object> mReqMap = new HashMap<String, Object>();
		// Both go in as boxed ints, so an unset one is 0.
		mReqMap.put("page", page);
		mReqMap.put("size", size);
		return mReqMap;
	}

	@Override
	public String getId() {
		return "";
	}

}
