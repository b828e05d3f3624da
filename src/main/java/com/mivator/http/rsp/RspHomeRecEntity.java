/*
 * Response entity for the home request; its parse only logs the received JSON object and keeps no
 * data.
 */
package com.mivator.http.rsp;

import com.mivator.http.base.RspBaseEntity;
import com.mivator.service.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RspHomeRecEntity extends RspBaseEntity {
	private static final long serialVersionUID = 1L;

	public RspHomeRecEntity(){
		
	}
	
	@Override
	public void parse(JSONObject jsonObj, JSONArray jsonArray) {
		Logger.d(TAG, "[parse] jsonObj:" + jsonObj);
	}

}
