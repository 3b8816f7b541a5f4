package com.evrorex.tp005.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers. All times are in milliseconds.
 */
public class DateUtils {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private DateUtils() {
	}

	/** Date and time, e.g. 2017-05-09 14:30. */
	public static String getDateToString(long milliSeconds) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		return sf.format(new Date(milliSeconds));
	}

	/** Date only, e.g. 2017-05-09. */
	public static String getDateToStringdate(long milliSeconds) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return sf.format(new Date(milliSeconds));
	}

	/** Parses "yyyy-MM-dd" to milliseconds; 0 when the text is not a date. */
	public static long getStringToDate1(String time) {
		if (time == null) {
			return 0;
		}
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		try {
			return sf.parse(time.trim()).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** How long ago the time was: 刚刚, N分钟前, N小时前, N天前, or the date after 30 days. */
	public static String getDiffTime(long milliSeconds) {
		long diff = System.currentTimeMillis() - milliSeconds;
		if (diff < MINUTE) {
			// also covers times slightly in the future (clock skew)
			return "刚刚";
		} else if (diff < HOUR) {
			return diff / MINUTE + "分钟前";
		} else if (diff < DAY) {
			return diff / HOUR + "小时前";
		} else if (diff < 30 * DAY) {
			return diff / DAY + "天前";
		}
		return getDateToStringdate(milliSeconds);
	}
}
