/*
 * Sends an HTTP or HTTPS POST on a background thread and reports the outcome to a listener. The
 * constructor stores the target, body, content type and listener, and start() runs the request. On
 * status 200 the response lines are joined into one string and passed on with code 0; any other
 * status or exception passes -1 and "". Cookies from a 200 response are kept in mCookie and sent
 * by later start() calls on the same instance.
 */
package com.mivator.service.http;

import android.util.Log;

import com.mivator.service.listener.HttpCompleteListener;
import com.mivator.service.util.LocalStringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public class HttpPostCommon {
	private String mUrl;
	private String mContentType;
	private HttpCompleteListener mPostCompleteListener;
	private String mCookie;
	private byte[] mData;
	private TrustManager[] xtmArray = new XYTmArry[] { new XYTmArry() };
	private HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	};

	/**
	 * Nothing is sent until start(); a null dataBytes means no body is written.
	 */
	public HttpPostCommon(String url, byte[] dataBytes, String contentType, HttpCompleteListener postCompleteL) {
		mUrl = url;
		mContentType = contentType;
		mPostCompleteListener = postCompleteL;
		mData = dataBytes;
	}

	/**
	 * Each call starts a new thread that shares this instance's fields, including the cookie from
	 * an earlier 200 response.
	 */
	public void start() {
		new Thread(getRunable).start();
	}

	private Runnable getRunable = new Runnable() {
		@Override
		public void run() {
			try {
				// Stays -1 unless the status is exactly 200.
				int errCode = -1; // default error
				String dataStr = "";
				URL url = new URL(mUrl);
				HttpURLConnection http;
				if (url.getProtocol().toLowerCase(Locale.getDefault()).equals("https")) {
					http = (HttpsURLConnection) url.openConnection();
				} else {
					http = (HttpURLConnection) url.openConnection();
				}
				http.setConnectTimeout(15 * 1000);
				http.setReadTimeout(15 * 1000);
				http.setRequestMethod("POST");
				http.setDoInput(true);
				http.setDoOutput(true);
				if (!LocalStringUtils.isEmpty(mContentType)) {
					http.setRequestProperty("Content-Type", mContentType);
				}
				if (mCookie != null && mCookie.trim().length() > 0) {
					http.setRequestProperty("Cookie", mCookie);
				}
				if (mData != null) {
					DataOutputStream out = new DataOutputStream(http.getOutputStream());
					// A CRLF pair goes out before the body, so the server receives two extra bytes
					// ahead of mData.
					out.writeBytes("\r\n");
					out.write(mData);
					out.flush();
					out.close();
				}
				if (http.getResponseCode() == 200) {
					getCookie(http);
					BufferedReader in = new BufferedReader(new InputStreamReader(http.getInputStream()));
					// readLine drops line terminators, so a response "a\nb" becomes "ab".
					String tmp = in.readLine();
					StringBuilder sb = new StringBuilder();
					while (tmp != null) {
						sb.append(tmp);
						tmp = in.readLine();
					}
					dataStr = sb.toString();
					in.close();
					errCode = 0;
				} else {
					Log.i("...............", String.valueOf(http.getResponseCode()));
				}
				http.disconnect();
				// The listener runs on the worker thread, not the thread that called start().
				mPostCompleteListener.HttpComplete(errCode, dataStr);
			} catch (Exception e) {
				e.printStackTrace();
				mPostCompleteListener.HttpComplete(-1, "");
			}
		}
	};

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
	 * Starts at index 1 because index 0 is the status line, and stops at the first null key. Only
	 * the text before the first ';' is kept: "id=7; Path=/" adds "id=7;". mCookie becomes "" when
	 * no Set-Cookie header is present.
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
