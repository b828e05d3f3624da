/*
 * Transaction detail response: parse turns jsonArray, not jsonObj, into a list of
 * PTransactionDetailEntity stored in mList.
 */
package com.mivator.http.rsp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivator.entity.PTransactionDetailEntity;
import com.mivator.http.base.RspBaseEntity;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易明细接口的应答实体类
 * 
 */

public class RspTransactionDetailEntity extends RspBaseEntity{
	
	private static final long serialVersionUID = 1L;
	public List<PTransactionDetailEntity> mList;
	
	
	@Override
	public void parse(JSONObject jsonObj, JSONArray jsonArray) {
		Gson gson=new Gson();
		// The anonymous TypeToken subclass keeps the List element type that erasure would drop, so
		// Gson builds PTransactionDetailEntity items instead of generic maps.
		Type type=new TypeToken<List<PTransactionDetailEntity>>(){}.getType();
		mList=gson.fromJson(jsonArray.toString(), type);
	}

}
