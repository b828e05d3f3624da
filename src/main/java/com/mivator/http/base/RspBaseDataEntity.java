/*
 * Holds the inner envelope's code and description, and whether that code was 0.
 */
package com.mivator.http.base;

public class RspBaseDataEntity {
	public boolean isSucc;
	public int code;
	public String desc; // 描述信息
}
