/*
 * X509TrustManager whose two check methods return without throwing for any chain and auth type,
 * and which reports an empty array of accepted issuers.
 */
package com.mivator.service.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 信任所有证书的 TrustManager (ApiHttpCommon.trustAllHosts)
 */
public class XYTmArry implements X509TrustManager {

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
