/*
 * Sends a typed request as JSON over HTTP and hands the unwrapped result to a listener. invoke
 * builds an ApiRequest envelope holding the shared client info and, when a token is given, a call
 * id and signature. It then runs invokeInternal on a new thread. invokeInternal stamps the
 * envelope, posts it through ApiHttpCommon and checks the outer and inner status codes. Each kind
 * of failure becomes a distinct listener callback.
 */
package com.mivator.service.api;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivator.service.MivaTorService;
import com.mivator.service.common.XYConfig;
import com.mivator.service.exception.BusinessException;
import com.mivator.service.exception.sys.ApiHttpException;
import com.mivator.service.exception.sys.ApiSystemException;
import com.mivator.service.exception.sys.NetworkConnectionException;
import com.mivator.service.http.ApiHttpCommon;
import com.mivator.service.listener.ApiCompleteListener;
import com.mivator.service.model.vo.base.ApiRequest;
import com.mivator.service.model.vo.base.ApiResponse;
import com.mivator.service.model.vo.base.ApiResultData;
import com.mivator.service.model.vo.base.ApiSystemStatus;
import com.mivator.service.model.vo.base.AppClient;
import com.mivator.main_message.json.DateDeserializer;
import com.mivator.service.util.ChannelUtil;
import com.mivator.service.util.Logger;
import com.mivator.service.util.MD5Util;

import java.io.Reader;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;

/**
 * 
 * 接口处理
 * 
 * @param <REQ>
 *            req
 * @param <RESP>
 *            resp
 */
public class ApiHandler<REQ, RESP> {

	private static final String TAG = ApiHandler.class.getSimpleName();

	/**
	 * One AppClient is shared by every handler and is filled once by initAll when the class loads.
	 */
	private static AppClient client = new AppClient();

	static {
		client.initAll();
	}

	/**
	 * Serializes the request and parses the reply; Date fields are read with DateDeserializer.
	 */
	Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();

	String uri;
	/**
	 * This must describe the whole ApiResponse wrapper, not just RESP, since convertFromResp
	 * parses the entire reply into it.
	 */
	Type type;

	public ApiHandler(String uri, Type t) {
		// The path is appended with no separator, so "user/info" becomes API_Url followed directly
		// by "user/info".
		this.uri = XYConfig.API_Url + uri;
		this.type = t;
	}

	private ApiResponse<RESP> invokeByHttp(String reqStr) throws NetworkConnectionException, ApiHttpException {
		ApiHttpCommon<REQ, RESP> apiHttpAgent = new ApiHttpCommon<REQ, RESP>(uri, reqStr.getBytes(), "application/json");
		// go receives this handler so it can call convertFromResp on the reply stream.
		return apiHttpAgent.go(this);
	}

	/**
	 * 从返回的内容反序列
	 * 
	 * @param reader
	 *            返回的reader
	 * @return 返回的实体
	 */
	public ApiResponse<RESP> convertFromResp(Reader reader) {
		return gson.fromJson(reader, type);
	}

	RESP invokeInternal(ApiRequest<REQ> req) throws NetworkConnectionException, ApiHttpException, ApiSystemException, BusinessException {
		Logger.i("ApiInvoke", String.format("uri: %s", uri));
		// These values overwrite anything the caller set, and plus and ent both get MIVATOR_PLUS.
		req.setPlus(XYConfig.MIVATOR_PLUS);
		req.setEnt(XYConfig.MIVATOR_PLUS);
		req.setChannel(ChannelUtil.getChannelCode(MivaTorService.getInstance().getApplicationContext()));
		String reqStr = gson.toJson(req);

		ApiResponse<RESP> resp = invokeByHttp(reqStr);
		Logger.d(TAG, "server code : " + resp.getCode());
		
		// Code 20 forwards the user level fields to the main side and is then treated as
		// non-failing by both status checks below.
		if (resp.getCode() == 20) { // 等级提升20
			Logger.d(TAG, "server code : " + 20);
			Bundle bundle = new Bundle();
			bundle.putInt("USER_LEVEL", resp.getUserLevel());
			bundle.putInt("USER_NEXT_LEVEL_SCORE", resp.getUserNextLevelScore());
			bundle.putString("LEVEL_UP_MSG", resp.getLevelUpMsg());
			bundle.putString("BIG_LEVEL_NAME", resp.getBigLevelName());
			bundle.putString("LEVEL_NAME", resp.getLevelName());
			MivaTorService.sendToMain("GLOBAL_LEVEL", 0, bundle);
		}

		// Any other non-success outer code throws ApiSystemException carrying whatever inner data
		// arrived, so the listener can still read it.
		if (resp.getCode() != ApiSystemStatus.API_SUCCESS.getValue()) {
			Logger.e(TAG, "Code = " + resp.getCode() + ", Desc = " + resp.getDesc());
			if (resp.getCode() != 20) {
				throw new ApiSystemException(ApiSystemStatus.get(resp.getCode()), getDataFromResp(resp), resp.getDesc());
			}
		}

		ApiResultData<RESP> respData = resp.getData();
		// A successful reply with no data section passes null to success rather than raising an
		// error.
		if (respData == null) {
			return null;
		}

		// The inner code is checked separately and becomes BusinessException unless the outer code
		// was 20.
		if (respData.getCode() != ApiSystemStatus.API_SUCCESS.getValue() && resp.getCode() != 20) {
			throw new BusinessException(respData.getCode(), respData.getDesc(), getDataFromResp(resp));
		}

		return respData.getData();
	}

	private RESP getDataFromResp(ApiResponse<RESP> resp) {
		return resp.getData() == null ? null : resp.getData().getData();
	}

	/**
	 * 
	 * 执行API请求
	 * 
	 * @param req
	 *            请求对象
	 * @param token
	 *            token标识
	 * @param apiCompleteListener
	 *            状态处理实例
	 */
	public void invoke(REQ req, final String token, final ApiCompleteListener<RESP> apiCompleteListener) {
		final ApiRequest<REQ> apiReq = new ApiRequest<REQ>();
		apiReq.setClient(client);
		if (!TextUtils.isEmpty(token)) {
			apiReq.setToken(token);
			// The call id is the current time in milliseconds, so calls made in the same
			// millisecond share one id.
			apiReq.setCallid(String.valueOf(System.currentTimeMillis()));

			// The signature is the MD5 of call id, token and a fixed salt, joined in that order;
			// with no token, none of the three is set.
			String v = MD5Util.md5(new StringBuilder().append(apiReq.getCallid()).append(apiReq.getToken()).append("API_SIGN_SALT_PLACEHOLDER").toString());
			apiReq.setV(v);
		}
		apiReq.setReq(req);

		// Every listener callback runs on this background thread, not on the caller's thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					RESP resp = invokeInternal(apiReq);
					apiCompleteListener.success(resp);
				} catch (NetworkConnectionException e) {
					Logger.e(TAG, " NetworkConnectionException : " + e);
					apiCompleteListener.connectionError(e);
				} catch (ApiHttpException e) {
					Logger.e(TAG, " ApiHttpException : " + e);
					apiCompleteListener.apiHttpError(e);
				} catch (ApiSystemException e) {
					Logger.e(TAG, " ApiSystemException : " + e);
					apiCompleteListener.apiSystemError(e, (RESP) e.getResp());
				} catch (BusinessException e) {
					Logger.e(TAG, " BusinessException : " + e);
					apiCompleteListener.apiBizError(e, (RESP) e.getResp());
				} catch (Exception e) {
					Logger.e(TAG, "invoke", e);
					apiCompleteListener.fail(e);
				}
			}
		}).start();

	}

}
