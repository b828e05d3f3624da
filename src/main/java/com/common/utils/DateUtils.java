/*
 * Formats durations as HH:MM:SS, timestamps as fixed Chinese-locale date patterns and elapsed time
 * as relative labels. It also renders today's date as watermark tokens for a TextView. Each
 * formatter builds a new SimpleDateFormat per call, so no formatter instance is shared between
 * callers.
 */
package com.common.utils;

import com.mivator.service.util.Logger;

import android.text.SpannableString;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Below one hour the hour field is padTwoDigits(-1), which gives "00": 125 seconds is 2
     * minutes, so the result is "00:02:05". Otherwise 3725 seconds gives 62 minutes, which is 1
     * hour and 2 minutes, and 3725-3600-120 = 5 seconds, so "01:02:05". More than 99 hours is
     * capped at "99:59:59".
     */
    public static String formatDuration(int seconds) {
		if(seconds <= 0) {
			return "00:00:00";
		}
		
		int minutes = seconds / 60;
		if(minutes < 60) {
		    StringBuilder duration = new StringBuilder();
		    duration.append(padTwoDigits(-1));
			duration.append(":");
			duration.append(padTwoDigits(minutes));
			duration.append(":");
			duration.append(padTwoDigits(seconds % 60));
			return duration.toString();
		} else {
			int hours = minutes / 60;
			if(hours > 99) {
				return "99:59:59";
			}
			minutes = minutes % 60;
			StringBuilder duration = new StringBuilder();
			duration.append(padTwoDigits(hours));
			duration.append(":");
			duration.append(padTwoDigits(minutes));
			duration.append(":");
			duration.append(padTwoDigits(seconds - (hours * 60 * 60) - (minutes * 60)));
			return duration.toString();
		}
	}
	
	/**
	 * Negative input gives "00", 0 to 9 get a leading zero, and larger values print unchanged, so
	 * 100 yields three digits.
	 */
	public static String padTwoDigits(int val) {
	    if(val < 0) {
	        return "00";
	    } else if(val >= 0 && val < 10) {
	        return "0" + Integer.toString(val);
	    } else {
	        return "" + val;
	    }
	}

    public static String formatMonthDayTime(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        String dateString = formatter.format(milliSeconds);
        return dateString;
    }
    
    public static String formatMonthDayTimeSlash(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/ HH:mm", Locale.CHINA);
        String dateString = formatter.format(milliSeconds);
        return dateString;
    }
    
    public static String formatDotDate(long milliSeconds) { 
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        String dateString = formatter.format(milliSeconds);
        return dateString;
    }
    
    public static String formatFullDateTime(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        String dateString = formatter.format(milliSeconds);
        return dateString;
    }
    
    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        String dateString = formatter.format(date);
        return dateString;
    }
    
    /**
     * Works in whole seconds. A future or same-second timestamp gives the 1-second label, 90 gives
     * 1 minute and 7200 gives 2 hours. Past 48 hours the slash date is shown, and from 372 days on
     * the full date.
     */
    public static String formatRelativeTime(long milliSeconds) {
        String result = "";
        long now = System.currentTimeMillis();
        long during = (now - milliSeconds) / 1000; //转化成秒
        Logger.i("during", during+"");
        if(during < 1) { //小于1秒
            result = "1秒前";
        } else if(during >= 1 && during < 60) {//大于1秒小于1分钟
            result = during +"秒前";
        } else if(during >= 60 && during < 3600) { //大于等于1分钟小于1小时
            result = (during / 60) + "分钟前";
        } else if(during >= 3600 && during < 24 * 3600) { //大于等于1小时小于1天
            result = (during / 3600) + "小时前";
        } else if(during >= 24 * 3600 && during < 48 * 3600) { //大于等于1天小于2天
            result =(during / (24 * 3600)) + "天前";
        } else if(48 * 3600 < during && during < 372 * 24 * 3600) { //大于2天小于1年
            result = formatMonthDayTimeSlash(milliSeconds);
        } else if(during >= 372 * 24 * 3600) { //大于等于1年
            result = formatFullDateTime(milliSeconds);
        }
        return result;
    }

    /**
     * Turns today's yyyy.MM.dd string into tokens: digit d becomes [shuiyin_d] and the dot becomes
     * [shuiyin_10], so '7' becomes [shuiyin_7]. WatermarkHelper then builds them into the text,
     * using the view's text size as the height.
     */
    public static void setWatermarkText(TextView textView,int index) {
        String text=formatDotDate(System.currentTimeMillis());
        String content="";
        int type=-1;
        for (int i=0;i<text.length();i++) {
            char c = text.charAt(i);
            if (".".equals(String.valueOf(c))) {
                type=10;
            } else {
                try {
                    type = Integer.parseInt(String.valueOf(c));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (type!=-1) {
                content += "[shuiyin_" + type + "]";
            }
        }
        SpannableString spannableString=new SpannableString(content);
        int height = (int) textView.getTextSize();
        textView.setText(WatermarkHelper.getInstance().applyWatermark(spannableString,height,true));
    }
}
