/*
 * Sends a POST request with a byte body through HttpURLConnection and hands the response reader to
 * an ApiHandler, which turns it into an ApiResponse. A status other than 200 raises
 * ApiHttpException. Any other exception raises NetworkConnectionException and increments a counter
 * shared by all instances, which resets to zero after a 200. Cookies from Set-Cookie headers of a
 * successful response are kept in the instance and sent with its next go() call.
 */
package com.mivator.service.http;

import android.annotation.SuppressLint;
import android.util.Log;

import com.mivator.service.api.ApiHandler;
import com.mivator.service.exception.sys.ApiHttpException;
import com.mivator.service.exception.sys.NetworkConnectionException;
import com.mivator.service.model.vo.base.ApiResponse;
import com.mivator.service.util.LocalStringUtils;

import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public class ApiHttpCommon<REQ,RESP> {
	private String mUrl;
	private String mContentType;
	private String mCookie;
	private byte[] mData;
	private TrustManager[] xtmArray = new XYTmArry[] { new XYTmArry() };
	private HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		public boolean verify(String hostname, SSLSession session) {return true;}};
	
	/**
	 * Static, so every instance shares it. It counts go() calls since the last 200 that failed
	 * with an exception other than ApiHttpException.
	 */
	public static int connFailTimes = 0;

	public ApiHttpCommon(String url, byte[] dataBytes,String contentType) {
		mUrl = url;
		mContentType = contentType;
		mData = dataBytes;
	}

	@SuppressLint("DefaultLocale")
	public ApiResponse<RESP> go(ApiHandler<REQ,RESP> handler) throws NetworkConnectionException, ApiHttpException {
		HttpURLConnection http = null;
		// This sets a process-wide system property, so it affects every connection in the process,
		// not only this one.
		System.setProperty("http.keepAlive", "true");
		int httpRespCode = 0;
		String dataStr = "";
		try {
			URL url = new URL(mUrl);
			if (url.getProtocol().toLowerCase().equals("https")) {
				http = (HttpsURLConnection) url.openConnection();
			} else {
				http = (HttpURLConnection) url.openConnection();
			}
			http.setConnectTimeout(15 * 1000);
			http.setReadTimeout(15 * 1000);
			http.setRequestMethod("POST");
			http.setDoOutput(true);
			http.setDoInput(true);
			http.setFixedLengthStreamingMode(mData.length);
			// When LocalStringUtils.isEmpty reports the given type empty, the body is labelled as
			// UTF-8 JSON.
			if (!LocalStringUtils.isEmpty(mContentType)) {
				http.setRequestProperty("Content-Type", mContentType);
			}else{
				http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			}
			// A cookie is only present after an earlier successful go() on this same instance; a
			// blank or whitespace-only value is not sent.
			if (mCookie != null && mCookie.trim().length() > 0) {
				http.setRequestProperty("Cookie", mCookie);
			}
			http.connect();
			if (mData != null) {
				DataOutputStream out = new DataOutputStream(http.getOutputStream());
				out.write(mData);
				out.flush();
				out.close();
			}
			httpRespCode = http.getResponseCode();
			// Only exactly 200 succeeds; for example, 204 or 302 also throws ApiHttpException,
			// carrying the code and an empty string.
			if (httpRespCode != 200) {
				Log.d("ApiHttpCommon",String.valueOf(httpRespCode));
				throw new ApiHttpException(httpRespCode, dataStr);
			}
			// Cookies are read only after a 200, so a failed response keeps the cookie from the
			// previous call.
			getCookie(http);
			connFailTimes=0;
			// The finally block disconnects after this returns, so convertFromResp must finish
			// reading the stream before it returns.
			return handler.convertFromResp(new InputStreamReader(http.getInputStream()));
		} catch (ApiHttpException e) {
			// HTTP status errors are passed on as they are, not counted as network failures
			throw e;
		} catch (Exception e) {
			Log.e("ApiHttpCommon", "network error", e);
			// ApiHttpException was rethrown above, so only errors such as a bad URL, a timeout or
			// I/O failure raise the count.
			connFailTimes++;
			throw new NetworkConnectionException(e);
		} finally {
			if (http != null) {
				http.disconnect();
			}
		}
	}

	private void trustAllHosts() {
        try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, xtmArray, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	        HttpsURLConnection.setDefaultHostnameVerifier(DO_NOT_VERIFY);
        } catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * Rebuilds mCookie from scratch by scanning header indexes from 1 until a key is null, keeping
	 * only the part before the first ';' of each Set-Cookie value. For example, "a=1; Path=/" and
	 * "b=2" give "a=1;b=2;". With no Set-Cookie header, mCookie becomes "", which go() then skips.
	 */
	private void getCookie(HttpURLConnection http) {
		mCookie = "";
		int i = 1;
		while (true) {
			String key = http.getHeaderFieldKey(i);
			if (key == null) {
				break;
			}
			if (key.equalsIgnoreCase("set-cookie")) {
				String cookieVal = http.getHeaderField(i);
				int end = cookieVal.indexOf(";");
				if (end >= 0) {
					cookieVal = cookieVal.substring(0, end);
				}
				mCookie = mCookie + cookieVal + ";";
			}
			i++;
		}
	}
}
