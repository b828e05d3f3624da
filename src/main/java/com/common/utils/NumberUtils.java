/*
 * Drops low decimal digits by integer division, truncating toward zero: toTens(123) is 12,
 * toHundredsString(123) is "1".
 */
package com.common.utils;

public class NumberUtils {

	/**
	 * 去除个位
	 */
	public static int toTens(int src) {
		int tens = src / 10;
		return tens;
	}

	/**
	 * 去除十位和个位
	 */
	public static String toHundredsString(int src) {
		String result = String.valueOf(src / 100);
		return result;
	}

}
