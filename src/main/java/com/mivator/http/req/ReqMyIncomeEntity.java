/*
 * Describes the income request for /payaccount/income.api; its parameter map is always empty and
 * its id is an empty string, not null.
 */
package com.mivator.http.req;

import com.mivator.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 收益接口实体类
 * 
 */

public class ReqMyIncomeEntity extends ReqBaseEntity{
	
	public String token;
	
	@Override
	public String getReqUrl() {
		return "/payaccount/income.api";
	}

	@Override
	public Map<String, Object> getReqMap() {
		Map<String, Object> mReqMap = new HashMap<String, Object>();
		
		return mReqMap;
	}

	@Override
	public String getId() {
		return "";
	}

}
