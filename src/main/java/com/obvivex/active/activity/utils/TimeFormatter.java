package com.obvivex.active.activity.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化 of a time in seconds since 1970: "刚刚", "N分钟前", "N小时前", "昨天 HH:mm", then
 * "MM-dd" this year and "yyyy-MM-dd" before.
 */
public final class TimeFormatter {

	private TimeFormatter() {
	}

	public static String formatTime(long seconds) {
		long millis = seconds * 1000;
		long ago = System.currentTimeMillis() - millis;
		if (ago < 60 * 1000L) {
			return "刚刚";
		}
		if (ago < 3600 * 1000L) {
			return ago / 60000 + "分钟前";
		}
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		if (millis >= today.getTimeInMillis()) {
			return ago / 3600000 + "小时前";
		}
		Date date = new Date(millis);
		if (millis >= today.getTimeInMillis() - 24 * 3600 * 1000L) {
			return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		}
		if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/** The day of a date given as "yyyy-MM-dd..." (e.g. with a time after it): "yyyy-MM-dd", or null when there is none. */
	public static String formatDate(String date) {
		if (date == null || !date.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
			return null;
		}
		String[] parts = date.split("[-T ]");
		return parts[0] + "-" + parts[1] + "-" + parts[2];
	}

	/** The same as formatTime. */
	public static String format(long seconds) {
		return formatTime(seconds);
	}

	/** The same as formatTime. */
	public static String a(long seconds) {
		return formatTime(seconds);
	}
}
