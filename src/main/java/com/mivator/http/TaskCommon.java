/*
 * Turns raw JSON replies into typed response objects and hands them to the caller on the main
 * thread. HttpBaseTask calls getResponse with the parsed reply (or null on failure). This class
 * finds the response class registered for the request URL in Common.mMap and instantiates it. It
 * unwraps the nested code/desc/data envelope and lets the entity parse itself. Rsp2Ui then posts
 * the result to the weakly held callback.
 */
package com.mivator.http;

import com.mivator.common.Common;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.http.base.HttpBaseTask;
import com.mivator.http.base.ReqBaseEntity;
import com.mivator.http.base.RspBaseDataEntity;
import com.mivator.http.base.RspBaseEntity;
import com.mivator.http.listener.ICallBack;
import com.mivator.service.util.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskCommon extends HttpBaseTask<ReqBaseEntity, RspBaseEntity> {

	/**
	 * Held weakly, so a queued task does not keep a finished screen alive. If the listener has
	 * been collected, results are silently dropped.
	 */
	private WeakReference<ICallBack<Object>> callBack;

	public TaskCommon(ReqBaseEntity req, ICallBack<Object> listener) {
		super(req);
		callBack = new WeakReference<ICallBack<Object>>(listener);
	}

	/**
	 * Every delivery goes through the main thread, so callbacks may touch views directly.
	 */
	private void Rsp2Ui(final RspBaseEntity rsp, final boolean isSucc, final int errorCode, final int seqNo,
			final int src) {
		ThreadUtils.postToMain(new Runnable() {

			@Override
			public void run() {
				if (callBack != null) {
					ICallBack<Object> call = callBack.get();
					if (call != null) {
						call.getResponse(rsp, isSucc, errorCode, seqNo, src);
					}
				}
			}
		});
	}

	@Override
	public void getResponse(JSONObject jsonObj, JSONArray jsonArray, boolean isSucc, int errorCode, int seqNo, int src) {
		super.getResponse(jsonObj, jsonArray, isSucc, errorCode, seqNo, src);
		ReqBaseEntity req = (ReqBaseEntity) getReq();
		String url = req.getReqUrl();
		// If the URL has no registered response class, nothing is delivered at all, not even a
		// failure.
		Class<?> clazz = Common.mMap.get(url);
		if (clazz != null) {
			try {
				Object obj = clazz.newInstance();
				if (obj instanceof RspBaseEntity) {
					RspBaseEntity rsp = (RspBaseEntity) obj;
					if (isSucc) {
						if (jsonObj != null) {
							try {
								int code = jsonObj.getInt("code");
								String desc = jsonObj.getString("desc");
								rsp.code = code;
								rsp.desc = desc;
								// The envelope has two levels: an outer code of 0 means the call
								// went through, and the inner data.code decides business success.
								// For example, outer 0 with inner 3 gives isSucc false, but the
								// reply is still parsed.
								if (code == 0) {
									JSONObject jsonData = jsonObj.getJSONObject("data");
									if (jsonData != null) {
										RspBaseDataEntity entity = new RspBaseDataEntity();
										rsp.data = entity;
										entity.code = jsonData.getInt("code");

                                        //code为0,服务器业务判定成功
										if(entity.code == 0){
											entity.isSucc = true;
										}else{
											entity.isSucc = false;
											isSucc = false;
										}
										entity.desc = desc;
										// The nested "data" replaces jsonObj or jsonArray, so
										// parse sees only the payload, not the envelope.
										if (!req.isJsonArray) {
											if (jsonData.has("data")) {
												jsonObj = jsonData.getJSONObject("data");
											}
										} else {
											if (jsonData.has("data")) {
												jsonArray = jsonData.getJSONArray("data");
											}
										}
										if (jsonData.has("desc")) {
											jsonData.getString("desc");
										}
									}
								}

							} catch (JSONException e) {
								if (Logger.isJsonDebug()) {
									Logger.e(TAG, e);
								}
							}
						}

						// 如果是列表类型
						if (req.isJsonArray) {
							// 有可能只有data,没有内容信息
							if (jsonArray != null) {
								rsp.parse(jsonObj, jsonArray);
							}
						} else {
							rsp.parse(jsonObj, jsonArray);
						}
					} else {
						// On transport failure the response keeps the task's negative error code
						// and is not parsed.
						rsp.code = errorCode;
					}
					Rsp2Ui(rsp, isSucc, errorCode, seqNo, src);
				} else {
					Logger.e(TAG, "Rsp need extends RspBaseEntity...");
					Rsp2Ui(null, false, errorCode, seqNo, src);
				}
			} catch (InstantiationException e) {
				Logger.e(TAG, e);
				Rsp2Ui(null, false, errorCode, seqNo, src);
			} catch (IllegalAccessException e) {
				Logger.e(TAG, e);
				Rsp2Ui(null, false, errorCode, seqNo, src);
			}
		}
	}

	@Override
	public void recyle() {
		super.recyle();
	}

}
