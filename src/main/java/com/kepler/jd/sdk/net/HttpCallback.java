/*
 * Receives either the finished response or a failure code with a message.
 */
package com.kepler.jd.sdk.net;

public interface HttpCallback {
	void onSuccess(HttpResponse response);
	void onFailure(int statusCode,String msg);
}
