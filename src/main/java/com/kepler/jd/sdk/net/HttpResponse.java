package com.kepler.jd.sdk.net;

import java.util.Map;

/**
 * Carries the decoded body, status code and a header map keyed by HeaderKey, whose values are null
 * when the server sent no such header.
 */
public class HttpResponse {
	private String body;
	private int statusCode;
	private Map<HeaderKey, String> headers;

	public HttpResponse(String body, Map<HeaderKey, String> headers,
			int statusCode) {
		this.body = body;
		this.headers = headers;
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getBody() {
		return body;
	}

	public enum HeaderKey {
		MIME, ENCODING
	}
}
