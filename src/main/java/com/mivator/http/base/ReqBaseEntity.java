/*
 * Abstract description of one request. Subclasses supply the URL, an id used in cache keys, and
 * the parameter map. The public flags tell HttpBaseTask whether to POST or GET, whether to answer
 * from cache first, and whether the reply is a list.
 */
package com.mivator.http.base;

import java.util.Map;

public abstract class ReqBaseEntity {
	protected final String TAG = getClass().getSimpleName();
	public boolean isPostReq = true;
	public boolean useAllUrl = false;// 是否使用全部url作为请求url
	public boolean needCache = false;
	// 缓存网络数据只到内存中
	public boolean needMemCache = false;

	public boolean isJsonArray = false;
	/**
	 * Stays -1 until ProtocalManager.addTask assigns a number.
	 */
	public int seqNo = -1;

	public static final int CACHE_TRATRGY_NORMAL = 0;// 普通的缓存策略
	// xy缓存策略:请求网络后刷新缓存
	public static final int CACHE_STRATEGY_REFRESH_SAVE = 1;
	public int cacheStrategy;

	public abstract String getId();

	public abstract String getReqUrl();

	public abstract Map<String, Object> getReqMap();

}
