/*
 * Holds a push message as three mutable fields, an Integer type, a PushTarget and a PushAps, each
 * read and written through plain accessors with no checks.
 */
package com.mivator.service.model.vo.push;

public class PushMsg{

	private Integer type;
	private PushTarget info;
	private PushAps aps;
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public PushTarget getInfo() {
		return info;
	}
	public void setInfo(PushTarget info) {
		this.info = info;
	}
	public PushAps getAps() {
		return aps;
	}
	public void setAps(PushAps aps) {
		this.aps = aps;
	}
	
	
	@Override
	public String toString() {
		// Nested info and aps print through their own toString, and a null field prints as the
		// text null.
		StringBuilder builder = new StringBuilder();
		builder.append("PushMsg [type=").append(type).append(", info=")
				.append(info).append(", aps=").append(aps).append("]");
		return builder.toString();
	}
	
	
	
}
