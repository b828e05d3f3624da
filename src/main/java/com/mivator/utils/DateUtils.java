/*
 * Formats epoch-millisecond timestamps as fixed-pattern strings, parses strings back to millis or
 * Dates, and builds relative "time ago" labels. Each call builds its own SimpleDateFormat, so no
 * formatter is shared between calls. getTimeString compares calendar-day strings from formatDate
 * for now and the input, uses getDateBefore to test for yesterday and the day before, and
 * otherwise falls back to formatDateAndTime. getTimeStringIOS works only on elapsed seconds, with
 * fixed 31-day months and 372-day years.
 */
package com.mivator.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {

	public static String formatTimeSimple(long lefttime){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",Locale.CHINA);
		String sDateTime = sdf.format(lefttime);
		return sDateTime;
	}

	public static String formatTime(long lefttime){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss",Locale.CHINA);
		String sDateTime = sdf.format(lefttime);
		return sDateTime;
	}
	
	public static String formatDateAndTime(long lefttime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm",Locale.CHINA);
		String sDateTime = sdf.format(lefttime);
		return sDateTime;
	}
	
	public static String formatDateAllTime(long lefttime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
		String sDateTime = sdf.format(lefttime);
		return sDateTime;
	}
	
	public static String formatDate(long lefttime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
		String sDateTime = sdf.format(lefttime);
		return sDateTime;
	}

	/**
	 * Parses with the given pattern. On a ParseException it prints the stack trace and returns 0.
	 * The Calendar round trip yields the same millis as the parsed Date.
	 */
	public static long formatToLong(String time, String template) {
		SimpleDateFormat sdf = new SimpleDateFormat(template,Locale.CHINA);
		try {
			Date d = sdf.parse(time);
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			return c.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Formats a single field and parses it back to an int. For example, "MM" in March gives "03",
	 * which becomes 3.
	 */
	public static int formatYear(long lefttime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy",Locale.CHINA);
		String sDateTime = sdf.format(lefttime);
		int i = Integer.parseInt(sDateTime);
		return i;
	}
	
	public static int formatMonth(long lefttime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM",Locale.CHINA);
		String sDateTime = sdf.format(lefttime);
		int i = Integer.parseInt(sDateTime);
		return i;
	}
	
	public static int formatDay(long lefttime) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd",Locale.CHINA);
		String sDateTime = sdf.format(lefttime);
		int i = Integer.parseInt(sDateTime);
		return i;
	}
	
	/**
	 * <p>Title: getTimeString</p>
	 * <p>Description: 将时间戳转换为刚刚/xx前/昨天/前天或日期  </p>
	 */
	public static String getTimeString(String lefttime){
		// Null or empty input returns null. Non-numeric text makes Long.parseLong throw
		// NumberFormatException.
		if (TextUtils.isEmpty(lefttime)) {
			return null;
		}
		return getTimeString(Long.parseLong(lefttime));
	}

	/**
	 * <p>Title: getTimeStringIOS</p>
	 * <p>Description: 将时间戳转换为xx前  </p>
	 */
	public static String getTimeStringIOS(String lefttime){
		if (TextUtils.isEmpty(lefttime)) {
			return null;
		}
		return getTimeStringIOS(Long.parseLong(lefttime));
	}

	public static String getTimeStringIOS(long lefttime) {
		String retureTime = "";
		long now = System.currentTimeMillis();
		// Whole seconds, truncated. A timestamp in the future gives a negative value, which falls
		// into the first branch.
		long during = (now - lefttime) / 1000;
		if (during < 1) {
			retureTime = "1秒前";
		} else if (during >= 1 && during < 60) {
			retureTime = during + "秒前";
		} else if (during >= 60 && during < 3600) {
			retureTime = during / 60 + "分钟前";
		} else if (during >= 3600 && during < 24 * 3600) {
			retureTime = during / 3600 + "小时前";
		} else if (during >= 24 * 3600 && during < 31 * 24 * 60 * 60) {
			// For example, 90000 s / 86400 = 1, giving "1天前".
			retureTime = during / (24 * 3600) + "天前";
		} else if (during >= 31 * 24 * 60 * 60 && during < 12 * 31 * 24 * 60 * 60) {
			// A month is counted as 31 days (2678400 s), so 5000000 s gives "1月前".
			retureTime = during / (31 * 24 * 3600) + "月前";
		} else if (during >= 12 * 31 * 24 * 60 * 60) {
			// A year is 12 such months (32140800 s).
			retureTime = during / (12 * 31 * 24 * 60 * 60) + "年前";
		}

		return retureTime;
	}

	/**
	 * Today means the same yyyy-MM-dd string, not the last 24 hours. Under an hour it shows whole
	 * minutes, and 0 minutes shows "刚刚". For example, 150000 ms gives "2分钟前" and 7200000 ms gives
	 * "2小时前".
	 */
	public static String getTimeString(long lefttime){
		//获取当前时间
		long now = System.currentTimeMillis();
		String nowDay = formatDate(now);
		String leftDay = formatDate(lefttime);
		//判断是否是今天
		if (nowDay.equals(leftDay)){
			// 小于一小时
			if ((now - lefttime) < 60 * 60 * 1000) {
				//获取相差的分钟数
				return ((now - lefttime) / (60 * 1000))==0?"刚刚":Long.toString((now - lefttime) / (60 * 1000)) + "分钟前";
			}else{
				//获取相差的小时数
				return Long.toString((now - lefttime) / (60 * 60 * 1000)) + "小时前";
			}
		}else if (formatDate(getDateBefore(new Date(now), 1).getTime()).equals(leftDay)){
			//是否是昨天
			return "昨天";
		}else if (formatDate(getDateBefore(new Date(now), 2).getTime()).equals(leftDay)){
			//是否是前天
			return "前天";
		}else{
			//是其他日期
			return formatDateAndTime(lefttime);
		}
	}
	
	public static Date getDateBefore(Date d, int n){

		  Calendar now =Calendar.getInstance();

	      now.setTime(d);
	      // Relies on Calendar's lenient default to roll into the previous month. For example,
	      // March 1 minus 1 becomes the last day of February. Time of day is kept.
	      now.set(Calendar.DATE,now.get(Calendar.DATE)-n);
	      return now.getTime();
	}
	
	/**
	 * Formatting and then reparsing drops every field the pattern omits. For example, "yyyy-MM-dd"
	 * returns midnight of that day.
	 */
	public static Date longToDate(long currentTime, String formatType) 
	        throws ParseException {  
	    Date dateOld = new Date(currentTime);
	    String sDateTime = dateToString(dateOld, formatType); 
	    Date date = stringToDate(sDateTime, formatType); 
	    return date;  
	}
		  
	public static Date stringToDate(String strTime, String formatType) 
	        throws ParseException {  
	    // Uses the default locale, unlike the Locale.CHINA formatters above.
	    SimpleDateFormat formatter = new SimpleDateFormat(formatType); 
	    Date date = null;  
	    date = formatter.parse(strTime); 
	    return date; 
	}
	
	public static String dateToString(Date data, String formatType) {  
	    return new SimpleDateFormat(formatType).format(data);  
	}
	
}
