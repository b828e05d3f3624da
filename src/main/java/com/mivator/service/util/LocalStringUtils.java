/*
 * Checks strings for emptiness and cuts them to a GBK byte budget.
 */
package com.mivator.service.util;

import java.nio.charset.Charset;

/**
 * 字符串工具
 */
public class LocalStringUtils {

	public static boolean isEmpty(String str) {
		// Strings containing only whitespace count as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 截取不超过 maxByteCount 个字节 (GBK) 的前缀
	 */
	public static String subStringByMaxByteCount(String str, int maxByteCount) {
		if (str == null) {
			return "";
		}
		Charset gbk = Charset.forName("GBK");
		int count = 0;
		for (int i = 0; i < str.length(); i++) {
			// Each char is measured on its own; in GBK, ASCII takes 1 byte and Chinese takes 2.
			// With limit 3, "a中b" sums to 1, 3, 4, so the cut happens at index 2 and gives "a中".
			count += String.valueOf(str.charAt(i)).getBytes(gbk).length;
			if (count > maxByteCount) {
				return str.substring(0, i);
			}
		}
		return str;
	}
}
