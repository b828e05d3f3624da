/*
 * Performs one blocking HTTP request described by an HttpRequest and turns the reply into an
 * HttpResponse. execute opens a plain or TLS connection by URL prefix, sets the cookie and custom
 * headers, and writes the body for POST. readResponse then reads the status, content type,
 * encoding and whole body, decodes it by the content type's charset, and disconnects. Everything
 * runs on the calling thread, which is why HttpTask calls it from a worker thread.
 */
package com.kepler.jd.sdk.net;

import android.text.TextUtils;

import com.kepler.jd.sdk.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpConnector {

	private HttpRequest request;

	public HttpConnector(HttpRequest request) {
		this.request = request;
	}

	private HttpURLConnection openConnection(String url) throws IOException,
			KeyManagementException, NoSuchAlgorithmException {
		// new URL runs before the prefix check, so an empty or malformed URL fails with
		// MalformedURLException, an IOException.
		URL u = new URL(url);
		if (!TextUtils.isEmpty(url) && url.startsWith("https://")) {
			return openSecure(u);
		} else {
			return openPlain(u);
		}
	}

	public HttpResponse execute() throws IOException, KeyManagementException,
			NoSuchAlgorithmException {
		HttpURLConnection urlConnection = openConnection(request.getUrl());
		if (request != null) {
			// openPlain sets the same Cookie for plain connections; setRequestProperty replaces
			// the earlier value, so one Cookie header is sent.
			String cookie = request.getCookie();
			if (cookie != null)
				urlConnection.setRequestProperty("Cookie", request.getCookie());
		}
		// Headers must be set before writePost or readResponse, since both open the connection and
		// request properties can't change after that.
		HashMap<String, String> headers = request.getHeaders();
		if (headers != null) {
			Set<Entry<String, String>> entries = headers.entrySet();
			for (Entry<String, String> key : entries) {
				urlConnection.setRequestProperty(key.getKey(), key.getValue());
			}

		}

		// The comparison is exact and lowercase, so only "post" writes a body; HttpRequest
		// defaults to "get", and any other value is sent as GET.
		if ("post".equals(request.getMethod())) {
			writePost(urlConnection, request.getBody());
		}

		return readResponse(urlConnection);
	}

	protected HttpResponse readResponse(HttpURLConnection connection)
			throws IOException {
		HashMap<HttpResponse.HeaderKey, String> headers = new HashMap<HttpResponse.HeaderKey, String>();
		String body = null;
		int statusCode = 0;

		try {
			// getResponseCode sends the request if it hasn't gone yet. For codes 400 and up,
			// getInputStream below throws IOException, so such replies surface as an exception
			// rather than a response.
			statusCode = connection.getResponseCode();
			String contentType = connection.getContentType();
			headers.put(HttpResponse.HeaderKey.MIME, contentType);

			String contentEncoding = connection.getContentEncoding();
			headers.put(HttpResponse.HeaderKey.ENCODING, contentEncoding);

			// The charset comes from the content type; the content encoding names a compression.
			String charset = contentType == null || !contentType.contains("charset=") ? null
					: contentType.substring(contentType.indexOf("charset=") + 8);
			// Takes everything after "charset=", e.g. "text/html; charset=ISO-8859-1" gives
			// "ISO-8859-1"; with no charset, decode falls back to UTF-8.
			body = decode(readAll(connection.getInputStream()), charset);
		} finally {
			// Runs even when reading fails; the exception still propagates to execute's caller.
			if (connection != null)
				connection.disconnect();
		}
		return new HttpResponse(body, headers, statusCode);
	}

	public String decode(byte[] data, String encoding)
			throws UnsupportedEncodingException {
		// An unknown charset name throws UnsupportedEncodingException rather than falling back.
		return new String(data, StringUtils.isEmpty(encoding) ? "UTF-8"
				: encoding);
	}

	protected HttpURLConnection writePost(HttpURLConnection connection,
			byte[] data) throws IOException {
		// Method and output flag must be set before getOutputStream opens the connection; with
		// null data no body is written, but the request still goes as POST.
		connection.setRequestMethod("POST");
		connection.setUseCaches(false);
		connection.setDoInput(true);
		connection.setDoOutput(true);

		if (data != null) {
			DataOutputStream wr = new DataOutputStream(
					connection.getOutputStream());
			wr.write(data);
			wr.flush();
			wr.close();
		}

		return connection;
	}

	protected HttpURLConnection openPlain(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (request != null) {
            String cookie = request.getCookie();
            if (cookie != null){
                connection.setRequestProperty("Cookie", request.getCookie());
            }
        }
        return connection;
    }

	public byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream output = null;
		try {
			output = new ByteArrayOutputStream();
			// Reads 1024-byte chunks until read returns -1, keeping the whole body in memory.
			byte[] buf = new byte[1024];

			int count = -1;
			while ((count = is.read(buf)) != -1) {
				output.write(buf, 0, count);
			}
			return output.toByteArray();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

	protected HttpsURLConnection openSecure(URL u) throws IOException,
			KeyManagementException, NoSuchAlgorithmException {
		SSLContext ctx = SSLContext.getInstance("TLS");
		// Null key and trust managers mean the platform defaults are used.
		ctx.init(null, null, new SecureRandom());
		// Changes the factory for every HttpsURLConnection created afterwards in the process, and
		// a new context is built on each call.
		HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
		return (HttpsURLConnection) u.openConnection();
	}
}
