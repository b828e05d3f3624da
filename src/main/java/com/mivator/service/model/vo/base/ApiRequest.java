/*
 * Holds one outgoing request made of a client description, session and call identifiers, several
 * string tags and a typed payload of type T. Every field is written through a setter, and only
 * token and callid can be read back.
 */
package com.mivator.service.model.vo.base;

/**
 * 接口请求体: {client, token, callid, v, plus, ent, channel, req}
 */
public class ApiRequest<T> {

	private AppClient client;
	private String token;
	private String callid;
	private String v;
	private String plus;
	private String ent;
	private String channel;
	private T req;

	/**
	 * Stores the caller's AppClient reference itself, so later changes to that object show up in
	 * this request.
	 */
	public void setClient(AppClient client) {
		this.client = client;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getCallid() {
		return callid;
	}

	public void setCallid(String callid) {
		this.callid = callid;
	}

	public void setV(String v) {
		this.v = v;
	}

	public void setPlus(String plus) {
		this.plus = plus;
	}

	public void setEnt(String ent) {
		this.ent = ent;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setReq(T req) {
		this.req = req;
	}
}
