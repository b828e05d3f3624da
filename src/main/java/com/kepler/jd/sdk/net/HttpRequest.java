package com.kepler.jd.sdk.net;

import java.util.HashMap;

/**
 * Holds the URL, method, body, cookie and headers HttpConnector reads; only cookie has a setter,
 * so the rest keep their defaults (no headers, "get", no body) unless assigned directly.
 */
public class HttpRequest {
	protected HashMap<String, String> headers;

	protected String url;
	protected String method = "get";
	protected byte[] body;
	protected String cookie;

	public HttpRequest(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setCookie(String c) {
		cookie = c;
	}

	public String getMethod() {
		return method;
	}

	public byte[] getBody() {
		return body;
	}

	public String getCookie() {
		return cookie;
	}


	public HashMap<String, String> getHeaders() {
		return headers;
	}
}
