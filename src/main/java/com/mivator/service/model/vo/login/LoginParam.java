/*
 * Carries login values: expiry, refresh token, token, type, union id and user id, all as strings.
 */
package com.mivator.service.model.vo.login;

public class LoginParam {

	/**
	 * Kept as a String rather than a number, so the caller must supply it already formatted.
	 */
	private String expires;
	private String refreshToken;
	private String token;
	private String type;
	private String unionid;
	private String userid;

	public void setExpires(String expires) {
		this.expires = expires;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
