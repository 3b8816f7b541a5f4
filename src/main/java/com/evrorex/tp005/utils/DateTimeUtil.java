package com.evrorex.tp005.utils;

/**
 * Elapsed-time helpers.
 */
public class DateTimeUtil {

	private DateTimeUtil() {
	}

	/** Whole minutes in the given number of seconds; callers append "分钟前". */
	public static String formatTime(long seconds) {
		return String.valueOf(seconds / 60);
	}
}
