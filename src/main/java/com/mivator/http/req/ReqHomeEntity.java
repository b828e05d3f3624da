/*
 * Describes the request for /index/recomm.api, which supplies no parameter map and a null id.
 */
package com.mivator.http.req;

import com.mivator.http.base.ReqBaseEntity;

import java.util.Map;

public class ReqHomeEntity extends ReqBaseEntity {

	@Override
	public String getReqUrl() {
		return "/index/recomm.api";
	}

	@Override
	public Map<String, Object> getReqMap() {
		return null;
	}

	@Override
	public String getId() {
		return null;
	}
	
}
