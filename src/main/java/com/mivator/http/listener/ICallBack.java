package com.mivator.http.listener;

/**
 * 逻辑层回调事件
 * 
 */

public interface ICallBack<RSP> {
	
	/**
	 * datas 数据
	 * isCache 是否从缓存中获取
	 * srcType 此属性备用
	 * requestId 属性备用
	 * errCode 系统错误
	 */
	void getResponse(RSP datas, boolean isCache, int srcType, int requestId, int errCode);
	
}
