/*
 * Income response: parse converts jsonObj into a PMyIncomeEntity with a default Gson instance and
 * keeps it in mEntity, ignoring jsonArray.
 */
package com.mivator.http.rsp;

import com.google.gson.Gson;
import com.mivator.entity.PMyIncomeEntity;
import com.mivator.http.base.RspBaseEntity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收益接口的应答实体
 * 
 */

public class RspMyIncomeEntity extends RspBaseEntity{
	
	private static final long serialVersionUID = 1L;
	
	public PMyIncomeEntity mEntity;
	
	
	@Override
	public void parse(JSONObject jsonObj, JSONArray jsonArray) {
		Gson gson=new Gson();
		// A null jsonObj throws a NullPointerException at toString.
		mEntity=gson.fromJson(jsonObj.toString(), PMyIncomeEntity.class);
	}

}
