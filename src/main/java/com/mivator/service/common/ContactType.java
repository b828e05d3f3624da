/*
 * Integer codes for contact kinds: single, group, recent, DASHANG and personal homepage.
 */
package com.mivator.service.common;

public class ContactType {
	
	public static final int SINGLE=1;
	
	public static final int GROUP=2;
	
	public static final int RECENT=3;
	/**
	 * 打赏
	 */
	public static final int DASHANG=4;
	/**
	 * 个人首页
	 */
	public static final int PERSONALHOMEPAGE=5;

}
