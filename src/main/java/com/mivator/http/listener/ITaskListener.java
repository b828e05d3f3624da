package com.mivator.http.listener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTP请求回调接口
 * 
 */

public interface ITaskListener {
	
	//获取数据来源:网络  
	int TYPE_SRC_NET = 100;
	
	//获取数据来源:缓存
	int TYPE_SRC_CACHE = 101;
	
	/**
	 * Data source code for results served from memory, alongside network and cache.
	 */
	int TYPE_SRC_MEM = 102;
	
	/**
	 * 
	 * jsonObj 数据
	 * jsonArray 列表
	 * isCache 是否从缓存中获取
	 * reqSource 此属性备用
	 * requestCode 属性备用
	 * errCode 系统错误
	 */
	void getResponse(final JSONObject jsonObj, final JSONArray jsonArray, final boolean isCache, final int reqSource, final int requestCode, final int errCode);
	
	/**
	 * Called to release what the listener holds once the request is done.
	 */
	void recyle();
	
	/**
	 * Returns the request object this listener was created for.
	 */
	Object getReq();
	
}
