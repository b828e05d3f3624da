/*
 * Runs one HTTP GET on a new background thread with Apache HttpClient and reports the result
 * through an HttpCompleteListener. A 200 response yields code 0 and the body text. Any other
 * status or exception yields -1 and an empty string.
 */
package com.mivator.service.http;

import android.util.Log;

import com.mivator.service.listener.HttpCompleteListener;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpGetCommon {
	private String mUrl;
	private HttpCompleteListener mCompleteListener;

	public HttpGetCommon(String url, HttpCompleteListener httpCompleteL) {
		mUrl = url;
		mCompleteListener = httpCompleteL;
	}

	public void start() {
		// Each call starts another thread running the same Runnable, so calling it repeatedly runs
		// requests concurrently.
		new Thread(getRunable).start();
	}

	private Runnable getRunable = new Runnable() {
		@Override
		public void run() {
			// Stays -1, with empty data, unless the response status is exactly 200.
			int errCode = -1;
			String dataString = "";
			try {
				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet(mUrl);
				// Both the connect and socket-read timeouts are 15000 ms.
				client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
				client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
				HttpResponse response = client.execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					dataString = EntityUtils.toString(response.getEntity());
					errCode = 0;
				} else {
					Log.i("CommonHttpGet", String.valueOf(response.getStatusLine().getStatusCode()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The callback runs on the worker thread in every outcome, including after an
			// exception, so callers must switch threads themselves when needed.
			if (mCompleteListener != null) {
				mCompleteListener.HttpComplete(errCode, dataString);
			}
		}
	};

}
