/*
 * Serializable holder for a Sina access token set. All four values are fixed in the constructor
 * and exposed only through getters, with expiresIn kept as the string it was given.
 */
package com.mivator.service.manager.model;

import java.io.Serializable;

public class SinaAccessTokenModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accessToken;
	private String refreshToken;
	private String expiresIn;
	private String uid;

	public SinaAccessTokenModel(String accessToken, String refreshToken, String expiresIn, String uid) {
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.expiresIn = expiresIn;
		this.uid = uid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getExpiresIn() {
		return expiresIn;
	}

	public String getUid() {
		return uid;
	}
}
