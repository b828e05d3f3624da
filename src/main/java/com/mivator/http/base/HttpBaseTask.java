/*
 * Runs one HTTP request described by a ReqBaseEntity and passes the outcome to getResponse, which
 * subclasses override. doTask may first answer from the on-disk cache (src 101). It then builds
 * either a GET query string or a token-bearing JSON POST body, calls HttpUtils, and answers from
 * the network (src 100). Afterwards it may store the raw reply in the cache. The cache key
 * combines URL, request id and the logged-in user id, so cached data is kept apart per user.
 */
package com.mivator.http.base;

import android.content.Intent;
import android.text.TextUtils;

import com.common.cache.CacheCommon;
import com.common.http.BaseTask;
import com.common.http.HttpUtils;
import com.google.gson.Gson;
import com.mivator.activitys.LoginActivity;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.controller.LoginController;
import com.mivator.http.listener.ITaskListener;
import com.mivator.service.util.Logger;
import com.mivator.utils.SPUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpBaseTask<REQ, RSP> extends BaseTask<REQ> implements ITaskListener {

	protected final String TAG = getClass().getSimpleName();
	private HttpUtils mHttpUtil;

	public HttpBaseTask(REQ req) {
		super(req);
	}

	/**
	 * getResponse can therefore be called twice for one request: once from the cache, then once
	 * from the network.
	 */
	@Override
	public void doTask() {
		byte[] buffer = null;
		if (Logger.isJsonDebug()) {
			Logger.d(TAG, "[doTask]");
		}

		Object obj = getReq();
		if (null == obj) {
			return;
		}
		if (obj instanceof ReqBaseEntity) {

			ReqBaseEntity reqBaseEntity = (ReqBaseEntity) obj;
			String url = reqBaseEntity.getReqUrl();
			if (!TextUtils.isEmpty(url)) {
				// The lowered URL is used only for the HTTP call. Cache keys use the original
				// getReqUrl value.
				url = url.toLowerCase();
			}
			// 如果优先缓存的话，先回调
			if (reqBaseEntity.needCache) {
				String key = getReqKey(reqBaseEntity);
				String val = loadCache(key);
				if (!TextUtils.isEmpty(val)) {
					try {

						JSONObject jsonObj = new JSONObject(val);
						if (jsonObj != null) {
							// The cached reply is reported as a success with code 0. Bad cached
							// JSON is logged and skipped, and the network request still goes
							// ahead.
							getResponse(jsonObj, null, true, 0, reqBaseEntity.seqNo, 101);
						}
					} catch (JSONException e) {
						Logger.e(TAG, e);
					}
				}
			}
			Map<String, Object> mReqMap = reqBaseEntity.getReqMap();

			// A null parameter map is replaced by an empty one, so GET sends just "?" and POST
			// sends an empty req.
			if (null == mReqMap) {
				mReqMap = new HashMap<String, Object>();
			}

			int seqNo = reqBaseEntity.seqNo;
			try {
				ByteArrayEntity bEntity = null;

				// handle Body
				String reqStr = "";
				if (Logger.isJsonDebug()) {
					Logger.d(TAG, "[doTask] req:" + reqStr);
				}

				List<NameValuePair> par = null;
				StringBuilder builder = null;

				if (reqBaseEntity.isPostReq) {
					par = new ArrayList<NameValuePair>();

				} else {
					builder = new StringBuilder();
					builder.append("?");
				}

				for (Map.Entry<String, Object> entry : mReqMap.entrySet()) {
					String key = entry.getKey();
					Object val = entry.getValue();
					if (reqBaseEntity.isPostReq) {
						par.add(new BasicNameValuePair(key, "" + val));
					} else {
						// Only values are URL-encoded as UTF-8; keys are appended as they are.
						builder.append(entry.getKey()).append("=").append(URLEncoder.encode("" + entry.getValue(), "UTF-8"));
						builder.append("&");
					}
				}
				// Drops the trailing '&': "?a=1&" becomes "?a=1". A bare "?" (length 1) is left
				// alone.
				if (!reqBaseEntity.isPostReq && builder.toString().length() > 2) {
					builder.deleteCharAt(builder.length() - 1);
				}

				if (reqBaseEntity.isPostReq) {
					ReqDataEntity reqData = new ReqDataEntity(mReqMap);

					// 先取登录控制器中保存的token,没有的话，就从SharePreference中取一份，
					// 如果两个都没有的话，那么将直接跳到登录界面
					String token = LoginController.getInstance().getToken();
					if(!TextUtils.isEmpty(token)){
						reqData.token = token;
					}else{
						reqData.token = SPUtil.getString("TOKEN", null);
					}

					// With no token, the login screen is started from the application context.
					// NEW_TASK is required there. The request is still sent without a token.
					if(TextUtils.isEmpty(reqData.token)){
						//开启登录界面
						Intent intent=new Intent(ThreadUtils.getAppContext(),LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ThreadUtils.getAppContext().startActivity(intent);
					}
					Gson gson = new Gson();
					String strPara = gson.toJson(reqData);

					bEntity = new ByteArrayEntity(strPara.getBytes());
					if (Logger.isJsonDebug()) {
						// 日志中不输出token
						String logPara = TextUtils.isEmpty(reqData.token) ? strPara : strPara.replace(reqData.token, "***");
						Logger.d(TAG, "[doTask] strPara:" + logPara);
					}
				}
				mHttpUtil = new HttpUtils();
				if (reqBaseEntity.isPostReq) {
					buffer = mHttpUtil.postJsonV2(url, bEntity, reqBaseEntity.useAllUrl);
				} else {
					buffer = mHttpUtil.getJson(url, builder.toString(), reqBaseEntity.useAllUrl);
				}

				// A reply of two bytes or fewer is treated as empty and reported as error -100.
				if (buffer != null && buffer.length > 2) {
					String responseStr = new String(buffer, "UTF-8");

					JSONObject jsonObj = new JSONObject(responseStr);
					JSONArray jsonArray = null;
					if (Logger.isJsonDebug()) {
						String tempStr = jsonObj.toString();
						if (Logger.isDebug()) {
							Logger.d(TAG, "[doTask] rsp str:" + tempStr);
						}
					}
					getResponse(jsonObj, jsonArray, true, 0, seqNo, 100);

					// 如果需要缓存的话,或者策略为存网络，保存缓存
					if (reqBaseEntity.needCache || reqBaseEntity.cacheStrategy == ReqBaseEntity.CACHE_STRATEGY_REFRESH_SAVE) {
						String key = getReqKey(reqBaseEntity);
						saveCache(key, responseStr);
					}
				} else {
					getResponse(null, null, false, -100, seqNo, 100);
				}
			} catch (UnsupportedEncodingException e) {
				if (Logger.isJsonDebug()) {
					Logger.e(TAG, e);
				}
				getResponse(null, null, false, -103, seqNo, 100);
			} catch (JSONException e) {
				if (Logger.isJsonDebug()) {
					Logger.e(TAG, e);
				}
				getResponse(null, null, false, -104, seqNo, 100);
			} catch (Exception e) {
				if (Logger.isJsonDebug()) {
					Logger.e(TAG, e);
				}
				getResponse(null, null, false, -102, seqNo, 100);
			}
		}
	}

	@Override
	public void recyle() {

	}

	@Override
	public int getReqSeqNo() {
		Object obj = getReq();
		// Returns -1 when the request is not a ReqBaseEntity, matching the default seqNo.
		int seqNo = -1;
		if (obj instanceof ReqBaseEntity) {
			ReqBaseEntity reqBaseEntity = (ReqBaseEntity) obj;
			seqNo = reqBaseEntity.seqNo;
		}
		return seqNo;
	}

	@Override
	public void disConnect() {
		if (mHttpUtil != null) {
			mHttpUtil.disConnect();
		}
	}

	/**
	 * Empty hook. TaskCommon overrides it to build and deliver typed responses.
	 */
	@Override
	public void getResponse(JSONObject jsonObj, JSONArray jsonArray, boolean isSucc, int errorCode, int seqNo, int src) {
	}

	@Override
	public Object getReq() {
		return req;
	}

	protected String loadCache(String key) {
		CacheCommon mCache = new CacheCommon();
		String content = mCache.getContents(key);
		return content;
	}

	protected int saveCache(String key, String val) {
		CacheCommon mCache = new CacheCommon();
		return mCache.saveContents(key, val);
	}

	/**
	 * For example, URL "u", id "7" and a logged-out user give "u_7_".
	 */
	private String getReqKey(ReqBaseEntity req) {
		String uid = "";
		if (LoginController.getInstance().isLogin()) {
			uid = LoginController.getInstance().getUserId();
		}
		return req.getReqUrl() + "_" + req.getId() + "_" + uid;
	}
}
