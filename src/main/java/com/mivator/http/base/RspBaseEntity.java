/*
 * Base for typed responses. TaskCommon creates subclasses by reflection, so each needs a
 * no-argument constructor. It fills code, desc and data, then calls parse with the unwrapped
 * payload.
 */
package com.mivator.http.base;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract  class RspBaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	protected final String TAG = getClass().getName();
	public boolean isSucc;
	public int code;
	public String desc; // 描述信息
	public RspBaseDataEntity data;

	/**
	 * Receives either the unwrapped object or array, or the raw outer object if unwrapping failed.
	 */
	public abstract void parse(JSONObject jsonObj, JSONArray jsonArray);
}
