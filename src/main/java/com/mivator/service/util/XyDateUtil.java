/*
 * Formats dates for display. The relative and pattern formats are handed to DateUtils, and the
 * class decides itself whether a date falls on today or yesterday in the device's default
 * calendar. getMsgTime picks one of three patterns by comparing calendar year and day of year.
 */
package com.mivator.service.util;

import com.mivator.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间显示工具
 */
public class XyDateUtil {

	public static String getInterval(Date date) {
		return DateUtils.getTimeString(date.getTime());
	}

	public static String getDynamicDate(Date date) {
		return DateUtils.getTimeStringIOS(date.getTime());
	}

	public static String getFormatTime(Date date, String format) {
		return DateUtils.dateToString(date, format);
	}

	public static boolean isYesterday(Date date) {
		Calendar day = Calendar.getInstance();
		// Adding -1 to the day of year also rolls the year, so on January 1 the date compared is
		// December 31 of the year before.
		day.add(Calendar.DAY_OF_YEAR, -1);
		return isSameDay(day, date);
	}

	/**
	 * 聊天时间: 今天 HH:mm, 昨天 HH:mm, 其他 yyyy-MM-dd HH:mm
	 */
	public static String getMsgTime(Date date) {
		if (isSameDay(Calendar.getInstance(), date)) {
			return getFormatTime(date, "HH:mm");
		}
		if (isYesterday(date)) {
			return "昨天 " + getFormatTime(date, "HH:mm");
		}
		return getFormatTime(date, "yyyy-MM-dd HH:mm");
	}

	private static boolean isSameDay(Calendar day, Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
	}
}
