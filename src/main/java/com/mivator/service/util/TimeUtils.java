/*
 * Gives the timeline's date text by passing the date to XyDateUtil.getInterval.
 */
package com.mivator.service.util;

import java.util.Date;

/**
 * 时间线上的日期文字
 */
public class TimeUtils {

	public static String getTimelineDateString(Date date) {
		return XyDateUtil.getInterval(date);
	}
}
